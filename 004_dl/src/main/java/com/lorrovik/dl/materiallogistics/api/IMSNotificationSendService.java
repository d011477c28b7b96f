package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * The service providing functions to send IMS notifications.
 */
public interface IMSNotificationSendService {

    /**
     * Sends all IMS notifications for the provided {@link AgencyId}.
     *
     * @param agencyId The {@link AgencyId} to send all IMS notifications for
     */
    void sendAllIMSNotificationsForAgency(AgencyId agencyId);

}
