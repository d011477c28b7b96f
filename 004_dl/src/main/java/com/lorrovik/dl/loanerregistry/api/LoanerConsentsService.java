package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerConsentEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerConsentType;

import java.util.List;
import java.util.Map;

/**
 * Stores and reads loaner consents per agency.
 */
public interface LoanerConsentsService
{
   void createLoanerConsent(LoanerConsentEntity storedConsent);

   /**
    * Returns a map of loaner ID to that loaner's consents, keyed by consent type
    */
   Map<Long, Map<LoanerConsentType, LoanerConsentEntity>> getConsentsByLoanerIds(AgencyId agencyId, List<Long> loanerIds);

   /**
    * Returns ids only, for bulk work on an agency's consents.
    */
   List<Long> fetchIdsOfAllConsentsByAgencyId(AgencyId agencyId);
}
