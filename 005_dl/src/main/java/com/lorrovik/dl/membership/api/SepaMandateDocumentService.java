package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Service handling the generation of SEPA mandate documents for memberships.
 */
public interface SepaMandateDocumentService {

    /**
     * Creates the SEPA membership mandate document.
     *
     * @param agencyId               - The agency of the requested document.
     * @param loanerMembershipId            - The membership record the document belongs to
     * @param sepaMandateDocumentType - The kind of document (Create, Update, Cancel)
     * @return location of the new document
     */
    String getSepaMandateDocument(AgencyId agencyId, Long loanerMembershipId, SepaMandateDocumentType sepaMandateDocumentType);
}
