package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.booking.domain.BookingEntity;

/**
 * Used to get callback when the status of a
 * {@link BookingEntity} has been marked as fulfilled.
 *
 */
public interface BookingFulfilledService {

    /**
     * Handle that the booking has become fulfilled.
     *
     * @param requisitionsTakenCount the requisitions taken count needed to know what caused the fulfilled to be triggered
     * @param booking                the fulfilled booking that should be handled
     */
    void handle(Long requisitionsTakenCount, BookingEntity booking);

}
