/*
 * Supplies the logic behind lookupILL and saveILL, and maps a configured identity plus a branch to
 * the ordered-from branch string.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

public interface ILLUpdateService {

    public ILLDetailDTO lookupILL(AgencyId agencyId, Long id);

    public String getOrderedFromBranch(String identityAsKnownFromConfig, BranchEntity branchEntity);

    public ILLDetailDTO saveILL(AgencyId agencyId, SaveILLRequest request);
}
