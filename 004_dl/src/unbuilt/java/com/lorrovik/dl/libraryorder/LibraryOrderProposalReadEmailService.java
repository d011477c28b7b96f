/*
 * Checks an agency's mailbox for order proposals and counts its IMAP messages.
 */
package com.lorrovik.dl.libraryorder;

import com.lorrovik.dl.api.identifiers.AgencyId;

import javax.mail.MessagingException;

public interface LibraryOrderProposalReadEmailService {

    void checkForLibraryOrderProposals(AgencyId agencyId);
    int countImapMessages(AgencyId agencyId) throws MessagingException;
}
