package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;
import java.util.Set;

public interface BookingLoanerBllService {

	/**
	 * Applies to the listed loaners within the given agency only.
	 */
	void anonymizeBookingsForLoaners(AgencyId agencyId, List<Long> loanerIds);

	/**
	 * evaluates a loaner eligible to create new bookings.
	 * The current state of the loan can make the person not eligible for new bookings,
	 * eg over due return dates.
	 * 
	 * @param loanerEntity to be evaluated.
	 * @return if true is returned, then the loanerEntity is eligible for creating bookings
	 */
	boolean evaluateLoanerForCreateBookings(LoanerEntity loanerEntity);

	/**
	 * Returns the subset of the given loaner ids that still have active bookings.
	 */
	Set<Long> fetchLoanersWithActiveBookings(AgencyId agencyId, List<Long> loanerIds);

	List<BookingEntity> fetchActiveBookingsForLoaners(AgencyId agencyId, List<Long> loanerIds);
}
