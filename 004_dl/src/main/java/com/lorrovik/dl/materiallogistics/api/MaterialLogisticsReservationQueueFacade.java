package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;

import java.util.Collection;

/**
 * Enqueues updates of reservations for bibliographic records.
 */
public interface MaterialLogisticsReservationQueueFacade {

    /**
     * Enqueues an update of the reservations for the given bibliographic record.
     *
     * @param newBibliographicRecord the {@link HasPeriodicalAttributesAndRecordId} whose reservations should be updated.
     *
     */
    void updateReservationsForBibliographicRecord(HasPeriodicalAttributesAndRecordId newBibliographicRecord);

    /**
     * Enqueues updates of the reservations for the given bibliographic records.
     *
     * @param newBibliographicRecords       the {@link HasPeriodicalAttributesAndRecordId}s whose reservations should be updated.
     *
     */
    void updateReservationsForBibliographicRecords(Collection<? extends HasPeriodicalAttributesAndRecordId> newBibliographicRecords);

}
