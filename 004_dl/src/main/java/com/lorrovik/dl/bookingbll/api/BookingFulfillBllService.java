/*
 * Declares the fulfilment side of bookings: listing the loans on a booking, fulfilling bookings at
 * a branch, auto-forwarding a booking's loans, and checking materials out or in against a booking.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.AutoForwardMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInputDTO;
import com.lorrovik.dl.bookingbll.domain.BookingInfoUpdateDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.lorrovik.dl.bookingbll.domain.CheckinMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingInput;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutRandomMaterialsResponse;

import java.util.List;

public interface BookingFulfillBllService {
    
    /**
     * Takes the booking id as a boxed Long, while the check-in methods use a primitive long.
     */
    public List<BookingMaterialLoanInfoDTO> getMaterialLoanInfosOnBooking(AgencyId agencyId, Long bookingId);
    
    public List<CheckoutRandomMaterialsResponse> fulfillBookings(AgencyId agencyId, BranchId branchId, BookingFulfillInputDTO input);
    
    public AutoForwardMaterialLoansOnBookingResponseDTO autoForwardLoansInBooking(AgencyId agencyId, BookingEntity booking);
    
    /**
     * Checks in a count of materials for a given loaner; checkinMaterialNumbersOnBooking instead
     * names each material and takes no loaner.
     */
    public BookingInfoUpdateDTO checkinNumberOfMaterialsOnBooking(AgencyId agencyId, BranchId branchId, long bookingId, long numberOfMaterials, long loanerId);

    CheckinMaterialLoansOnBookingResponseDTO checkinMaterialNumbersOnBooking(AgencyId agencyId, BranchId branchId, long bookingId, List<String> materialNumbers);

    /**
     * Checkout also needs the branch, which is passed separately from the input object.
     */
    CheckoutMaterialOnBookingResponseDTO checkoutMaterialOnBooking(AgencyId agencyId, BranchId branchId, CheckoutMaterialOnBookingInput input);
}
