/*
 * Immutable payload pairing a booking entity with two counts: material loans on the booking and
 * materials at home. Jackson creates it from the properties bookingEntity, materialLoansOnBooking
 * and materialsAtHome.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BookingInfoUpdateDTO extends POJO {

    private final BookingEntity bookingEntity;
    private final long materialLoansOnBooking;
    private final long materialsAtHome;

    /**
     * The counts are primitive longs, so they can never be null and callers read them without null
     * checks.
     */
    @JsonCreator
    public BookingInfoUpdateDTO(@JsonProperty("bookingEntity") BookingEntity bookingEntity,
                                @JsonProperty("materialLoansOnBooking") long materialLoansOnBooking,
                                @JsonProperty("materialsAtHome") long materialsAtHome) {
        this.bookingEntity = bookingEntity;
        this.materialLoansOnBooking = materialLoansOnBooking;
        this.materialsAtHome = materialsAtHome;
    }

    public BookingEntity getBookingEntity() {
        return bookingEntity;
    }

    public long getMaterialLoansOnBooking() {
        return materialLoansOnBooking;
    }

    public long getMaterialsAtHome() {
        return materialsAtHome;
    }
}
