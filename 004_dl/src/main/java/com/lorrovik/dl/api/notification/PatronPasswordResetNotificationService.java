package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerPasswordResetEntity;

/**
 * Contract for telling a patron that their password was reset. The boolean result reports whether
 * the send succeeded.
 */
public interface PatronPasswordResetNotificationService {

    /**
     * Notifies the user that their password have been reset.
     *
     * @param agencyId      Invoking agency
     * @param patronReset   Patron Password Reset
     * @return {@code true} if successful
     */
    boolean notifyPatronPasswordReset(AgencyId agencyId, LoanerPasswordResetEntity patronReset);

}
