package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.CulrAccountEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerSnapshot;

import java.util.List;

/**
 * Manage access to the local and remote content of the CulrAccount concept.
 */
public interface CulrAccountService
{
   //<editor-fold desc="Retrieve content from external CULR service.">
   /***
    * @param agencyId - Identifies agency and CULR service
    * @return - List of CULR accounts for a given agencyId
    */
   List<CulrAccountEntity> findCulrAccountsOnAgency(final AgencyId agencyId);

   /**
    * Method returns a list of Loaners and their culr account id pairs.
    * @param agencyId - Identifies the agency and the CULR service to fetch content from
    * @return List of LoanerSnapshot objects
    */
   List<LoanerSnapshot> snapshotLoanersOnAgency(AgencyId agencyId);

   /**
    * @param agencyId - Represents the CULR service to fetch content from
    * @param loanerId - Identifies the loaner associated with the fetched culr accounts
    * @return A list of culr accounts for the given agencyId, loanerId pair
    */
   List<CulrAccountEntity> findCulrAccountsForLoaner(AgencyId agencyId, Long loanerId);

   /**
    * Finds the culr accounts for a given loaner, and describes them and their culr ids to the caller
    */
   List<LoanerSnapshot> snapshotLoaner(AgencyId agencyId, Long loanerId);
   //</editor-fold>

   //<editor-fold desc="Interface for communicating changes to the external CULR service.">
   /**
    * Stores the given culr account.
    */
   CulrAccountEntity storeCulrAccount(CulrAccountEntity culrAccount);

   /** Deletes the provided account */
   void deleteCulrAccount(CulrAccountEntity culrAccount);
   //</editor-fold>

   void deleteAllCulrAccountsOnAgency(AgencyId agencyId);

   /**
    * Returns only ids, for bulk work over an agency's accounts.
    */
   List<Long> fetchCulrAccountIdsForAgency(AgencyId agencyId);
}
