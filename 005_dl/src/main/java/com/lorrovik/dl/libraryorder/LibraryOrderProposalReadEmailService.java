/*
 * Declares two per-agency operations: a check for library order proposals, and an IMAP message
 * count that may throw MessagingException.
 */
package com.lorrovik.dl.libraryorder;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.mail.MessagingException;

public interface LibraryOrderProposalReadEmailService {

  void checkForLibraryOrderProposals(AgencyId agencyId);

  int countImapMessages(AgencyId agencyId) throws MessagingException;
}
