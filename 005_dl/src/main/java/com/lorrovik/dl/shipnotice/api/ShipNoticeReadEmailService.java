/*
 * Declares two per-agency mailbox operations: checking the mailbox for ship notices and counting
 * its IMAP messages.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.mail.MessagingException;

public interface ShipNoticeReadEmailService {

    void checkForShipNotices(AgencyId agencyId);

    int countImapMessages(AgencyId agencyId) throws MessagingException;

}
