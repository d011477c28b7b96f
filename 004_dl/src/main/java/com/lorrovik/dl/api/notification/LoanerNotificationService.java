package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.notification.datamodel.NotificationDataModel;
import com.lorrovik.dl.domain.notification.NotificationCategory;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;

/**
 * The interface for notifications sent to loaners.
 */
public interface LoanerNotificationService {

    /**
     * Notifies a loaner informing them that a new loaner has been created.
     *
     * @param agencyId The agency id
     * @param loaner   The loaner that has just been created
     */
    void notifyNewLoaner(AgencyId agencyId, LoanerEntity loaner);

    /**
     * Notifies a loaner with the given category.
     *
     * @param loaner    The loaner to be notified.
     * @param category  The notification category.
     * @param dataModel The notification message.
     */
    void notifyLoaner(LoanerEntity loaner, NotificationCategory category, NotificationDataModel dataModel);

    /**
     * Send custom loaner notifications
     *
     * @param agencyId      The requesting agency
     * @param loaners       Set of loaners
     * @param subject       Should be set for email messages
     * @param message       Message
     * @param protocolsList Comma-separated list of protocols to notify on
     */
    void sendCustomLoanerNotifications(AgencyId agencyId, List<LoanerEntity> loaners, String subject, String message, String protocolsList);

    /**
     * Sends a notification regarding service messages
     *
     * @param agencyId Agency
     * @param loaners  Loaners to send service message notifications to
     * @param subject  Should be set for email messages
     * @param message  Message
     */
    void sendServiceMessageNotifications(AgencyId agencyId, List<LoanerEntity> loaners, String subject, String message);
}
