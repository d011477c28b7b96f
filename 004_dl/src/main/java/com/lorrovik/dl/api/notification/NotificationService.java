package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.notification.datamodel.NewBalanceNotificationTemplateDataModel;
import com.lorrovik.dl.api.notification.datamodel.balancestatement.BalanceStatementTemplateDataModel;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

/**
 * Contract for general loaner notifications that sit outside the booking, reservation and loan
 * services.
 */
public interface NotificationService {

    /**
     * Sends a notifications to a loaner informing them that the given reservation can't be shipped to the pickup branch
     *
     * @param agencyId    Invoking agency
     * @param reservation Reservation that is being shipped
     */
    void notifyMaterialNotDeliverable(AgencyId agencyId, ReservationEntity reservation);

    /**
     * Send balance statement notification.
     *
     * @param agencyId                  The agency id
     * @param loaner                    The loaner
     * @param balanceStatementDataModel The balance statement data model containing fees, compensations etc.
     * @return {@code true} if successful
     */
    boolean sendBalanceStatement(AgencyId agencyId, LoanerEntity loaner, BalanceStatementTemplateDataModel balanceStatementDataModel);

    /**
     * Send new balance notification.
     *
     * @param agencyId                                The agency id
     * @param loaner                                  The loaner
     * @param newBalanceNotificationTemplateDataModel The account data model containing fees, compensations etc.
     * @return {@code true} if successful
     */
    boolean sendNewBalanceNotification(AgencyId agencyId, LoanerEntity loaner, NewBalanceNotificationTemplateDataModel newBalanceNotificationTemplateDataModel);

    /**
     * Sends notification of DECEASED status to loaner
     * @param agencyId the agency id
     * @param loanerStatus loaner status object containing loaner ID and status info
     * @return {@code true} if send was successful
     */
    boolean sendDeceasedStatus(AgencyId agencyId, LoanerStatus loanerStatus);
}
