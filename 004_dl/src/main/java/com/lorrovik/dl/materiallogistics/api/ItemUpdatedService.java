package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsUpdateNotificationData;
import com.lorrovik.dl.stockmanagement.domain.Material;

/**
 * Activates the service that is responsible of handling items that has been updated for a Reservation, or Lending Ticket.
 *
 */
public interface ItemUpdatedService {

    /**
     * Activates the handling of items that has just been updated, and is part of either a reservation or lending ticket.
     *
     * @param material the {@link Material} that has been updated and might need to be sent to MLS
     * @param materialLogisticsUpdateNotificationData the {@link MaterialLogisticsUpdateNotificationData}
     */
    void handle(Material material, MaterialLogisticsUpdateNotificationData materialLogisticsUpdateNotificationData);

}
