// Stand-in for the library system's server (not part of the code): LoanerGroupBLLResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.loaner.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupDeletePreviewDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.permission.FBSPermission;
import java.util.List;

public class LoanerGroupBLLResourceStandIn extends StandInResource implements LoanerGroupBLLResource {

    public LoanerGroupBLLResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void deleteLoanerGroup(AgencyId agencyid, long loanerGroupId) {
        delete(agencyid, "loanerGroups", loanerGroupId);
    }

    @Override
    public LoanerGroupDeletePreviewDTO getDeleteRepercussions(AgencyId agencyid, long loanerGroupId) {
        throw notSupported();
    }

    @Override
    public List<LoanerGroupBranchRuleDTO> getLoanerGroupBranchRules(AgencyId agencyId, long loanerGroupId) {
        throw notSupported();
    }

    @Override
    public List<LoanerGroupBranchRuleDTO> updateLoanerGroupBranchRules(AgencyId agencyId, long loanerGroupId, boolean cascade, List<LoanerGroupBranchRuleDTO> rules) {
        throw notSupported();
    }

    @Override
    public List<LoanerGroupEntity> getLoanerGroups(AgencyId agencyId) {
        return list(agencyId, "loanerGroups", LoanerGroupEntity.class);
    }

    @Override
    public LoanerGroupEntity createLoanerGroup(AgencyId agencyId, LoanerGroupEntity loanerGroupEntity) {
        return save(agencyId, "loanerGroups", loanerGroupEntity);
    }

    @Override
    public LoanerGroupEntity updateLoanerGroup(AgencyId agencyId, LoanerGroupEntity loanerGroupEntity) {
        return update(agencyId, "loanerGroups", loanerGroupEntity);
    }

    @Override
    public List<LoanerGroupEntity> getLoanerGroupsByIds(AgencyId agencyId, List<Long> id) {
        return store().list(agency(agencyId), "loanerGroups", LoanerGroupEntity.class,
            g -> id != null && id.contains(g.path("id").asLong()));
    }

    @Override
    public LoanerGroupEntity getLoanerGroupById(AgencyId agencyId, Long loanerGroupId) {
        return byId(agencyId, "loanerGroups", loanerGroupId, LoanerGroupEntity.class);
    }
}
