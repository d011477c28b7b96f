/*
 * Input carrying a list of booking entities and a flag that allows less than a minimum. Jackson
 * deserializes it through the annotated constructor, and neither field has a setter.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;

public class BookingFulfillInputDTO extends POJO {

    @Valid
    private List<BookingEntity> bookingEntities;
    private boolean allowLessThanMinimum;

    @JsonCreator
    public BookingFulfillInputDTO(@JsonProperty("bookingEntities") List<BookingEntity> bookingEntities,
                       @JsonProperty("allowLessThanMinimum") boolean allowLessThanMinimum) {
        super();
        this.bookingEntities = bookingEntities;
        this.allowLessThanMinimum = allowLessThanMinimum;
    }

    public List<BookingEntity> getBookingEntities() {
        return bookingEntities;
    }
    public boolean isAllowLessThanMinimum() {
        return allowLessThanMinimum;
    }
}
