package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.time.LocalDateTime;

/**
 * Activates the service that is responsible of handling items that has been requisitioned, either on a reservation or directly on a lending ticket.
 */
public interface ItemTakenToRequisitionService {

    /**
     * Activates the handling of items that has just been requisitioned on a reservation.
     *
     * @param material    the {@link Material} that has been requisitioned
     * @param reservation then newly created or updated {@link ReservationEntity}, that this {@link Material} was part of
     * @param occuredAt   that the {@link Material} was requisitioned does not necessarily match the createdOrUpdatedOn of the
     *                    {@link Material}. So this is for when the related component knows the exact time of requisition.
     */
    void handle(Material material, ReservationEntity reservation, LocalDateTime occuredAt);

    /**
     * Activates the handling of items that has just been requisitioned directly from a lending ticket, and not on a reservation.
     *
     * @param material  the {@link Material} that has been requisitioned
     * @param booking   then newly created or updated {@link BookingEntity}, that this {@link Material} was part of
     * @param occuredAt that the {@link Material} was requisitioned does not necessarily match the createdOrUpdatedOn of the
     *                  {@link Material}. So this is for when the related component knows the exact time of requisition.
     */
    void handle(Material material, BookingEntity booking, LocalDateTime occuredAt);

}
