package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;

import java.util.List;

/**
 * Contract for replies sent to a loaner by e-mail. The address is passed separately from the
 * loaner, so it may differ from the one stored on the loaner.
 */
public interface SMSRenewalNotificationService {

    /**
     * Notifies a patron with a specified e-mail address that a processing error has occurred.
     *
     * @param agencyId the agencyId sending the notification
     * @param email The email address of the loaner
     * @param loaner The loaner
     */
    void notifyProcessingError(AgencyId agencyId, String email, LoanerEntity loaner);

    /**
     * Notifies a patron with a specified e-mail address that the system encountered an internal error.
     *
     * @param agencyId the agencyId sending the notification
     * @param email The e-mail address of the loaner
     * @param loaner The loaner
     * @param messageText The error message text to include in the e-mail
     */
    void notifyInternalError(AgencyId agencyId, String email, LoanerEntity loaner, String messageText);

    /**
     * Notifies a patron with a specified e-mail address that a set of renewal operations has occurred.
     *
     * @param agencyId the agencyId sending the notification
     * @param email The e-mail address of the loaner
     * @param loaner The loaner
     * @param responses The list of renewal operation responses to include in the e-mail
     */
    void notifyRenewResult(AgencyId agencyId, String email, LoanerEntity loaner, List<CheckoutResponse> responses);
}
