package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Reset flow: the token sent in the notification is later passed to updatePassword.
 */
public interface PatronResetPasswordMessageService {

    /**
     * Send notification to the patron to reset their password
     */
    void triggerResetPasswordNotification(AgencyId agencyId, Long patronId);

    /**
     * Update the password based on the token sent in the reset password notification.
     */
    void updatePassword(AgencyId agencyId, String token, String password);
}
