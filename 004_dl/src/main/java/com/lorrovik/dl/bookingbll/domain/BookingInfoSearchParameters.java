package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingSearchParameters;

/**
 * Filters for finding bookings. Each field left null applies no restriction, and the nested
 * parameters start as an empty instance, not null.
 */
public class BookingInfoSearchParameters extends POJO {

    /**
     * When loanerNumber is set, only bookings for this loaner will be returned
     */
    private String loanerNumber;

    /**
     * When bookingNumber is set, only bookings with that reference number will be returned
     */
    private String bookingNumber;


    /**
     * Search for all bookings for the given material, regardless of placement
     **/
    private String faustNumber;


    /**
     * A setter call with null replaces this default, and callers must then handle null.
     */
    private BookingSearchParameters bookingSearchParameters = new BookingSearchParameters();
    
    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public BookingSearchParameters getBookingSearchParameters() {
        return bookingSearchParameters;
    }

    public void setBookingSearchParameters(BookingSearchParameters bookingSearchParameters) {
        this.bookingSearchParameters = bookingSearchParameters;
    }

    /**
     * Matches bookings for the material across all placements.
     */
    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }
}
