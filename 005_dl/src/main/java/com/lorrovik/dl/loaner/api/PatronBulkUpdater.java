package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Applies one BulkLoanerUpdateInfo to many patrons.
 */
public interface PatronBulkUpdater {

    /**
     * Update the given patrons with the fields in the BulkLoanerUpdateInfo.
     */
    void bulkEditPatrons(AgencyId agencyId, BulkLoanerUpdateInfo updateInfo);
}
