/*
 * Declares lookup of loaner ids held under a cache cookie, and sending a bulk update command for
 * one agency.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface BulkLoanerUpdateService {

    List<Long> getCachedLoanerIds(String cacheCookie);

    void sendLoanerBulkUpdateCommand(AgencyId agency, BulkLoanerUpdateInfo bulkLoanerUpdateInfo);

}
