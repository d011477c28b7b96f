package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsItemReadyForPickupNotificationData;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

/**
 * Activates the service that is responsible of handling items that has been checked in as available
 * and has just been skimmed on a reservation.
 */
public interface ItemReadyForPickupService {

    /**
     * Activates the handling of items that has been checked in as available
     * and has just been skimmed on a reservation.
     *
     * @param material                                  the {@link Material} that is ready for pickup
     * @param reservation                               then newly created or updated {@link ReservationEntity}, that this {@link Material} was part of
     * @param materialLogisticsUpdateNotificationData the {@link MaterialLogisticsItemReadyForPickupNotificationData}
     */
    void handle(Material material, ReservationEntity reservation, MaterialLogisticsItemReadyForPickupNotificationData materialLogisticsUpdateNotificationData);

}
