/*
 * Declares per-agency mailbox work: checking for ship notices, and counting IMAP messages, which
 * may throw MessagingException.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import javax.mail.MessagingException;

public interface ShipNoticeReadEmailService {

    void checkForShipNotices(AgencyId agencyId);

    int countImapMessages(AgencyId agencyId) throws MessagingException;
}
