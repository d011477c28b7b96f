/*
 * Immutable result pairing a count of materials at home and a count of material loans on a booking
 * with a BookingCreateResponse. Jackson builds it through the annotated constructor.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class BookingFulfillResult extends POJO {

    private final long materialsAtHome;
    private final long materialLoansOnBooking;

    @NotNull
    private final BookingCreateResponse bookingCreateResponse;

    /**
     * The third property is read from the JSON key BookingCreateResponse, with a capital B, so
     * incoming JSON must use that exact spelling.
     */
    @JsonCreator
    public BookingFulfillResult(@JsonProperty("materialsAtHome") long materialsAtHome,
                                @JsonProperty("materialLoansOnBooking") long materialLoansOnBooking,
                                @JsonProperty("BookingCreateResponse") BookingCreateResponse bookingCreateResponse) {
        this.materialsAtHome = materialsAtHome;
        this.materialLoansOnBooking = materialLoansOnBooking;
        this.bookingCreateResponse = bookingCreateResponse;
    }

    public long getMaterialsAtHome() {
        return materialsAtHome;
    }

    public long getMaterialLoansOnBooking() {
        return materialLoansOnBooking;
    }

    public BookingCreateResponse getBookingCreateResponse() {
        return bookingCreateResponse;
    }
}
