/*
 * Workflow response typed on BookingUpdateResult that also carries a mutable BookingEntity, which
 * stays null until setBookingEntity is called.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.workflow.WorkflowResponse;

public class BookingCreateResponse extends WorkflowResponse<BookingUpdateResult> {
    private BookingEntity bookingEntity;

    public BookingEntity getBookingEntity() {
        return bookingEntity;
    }

    public void setBookingEntity(BookingEntity bookingEntity) {
        this.bookingEntity = bookingEntity;
    }
}
