/*
 * Declares per-agency storage of patron authentication attempts. It covers logging one attempt
 * with loaner, card number, time, outcome and super-user flag, listing stored ids, and anonymizing
 * attempts relative to a timestamp.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;

import java.time.LocalDateTime;
import java.util.List;

public interface PatronAuthenticationAttemptStatisticsDataService {

    void createPatronAuthenticationAttemptLog(AgencyId agencyId, Long loanerId, String cardNumber,
                                              LocalDateTime authenticatedAt, LoanerAuthenticateStatus authenticatedStatus, boolean superUserPatron);

    List<Long> fetchAuthenticationAttemptsIdsForAgency(AgencyId agencyId);

    void anonymizePatronAuthenticationAttempts(AgencyId agencyId, LocalDateTime timestamp);

}
