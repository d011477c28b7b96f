// Stand-in for the library system's server (not part of the code): LoanerGroupBLLResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.loaner.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupDeletePreviewDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.permission.FBSPermission;
import java.util.List;
import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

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
        getLoanerGroupById(agencyid, loanerGroupId);
        List<Long> groups = new java.util.ArrayList<>(descendants(agencyid, loanerGroupId));
        int subGroups = groups.size();
        groups.add(loanerGroupId);
        int withLoaners = (int) groups.stream().filter(id -> AdministrationData.count(store(), agency(agencyid), "loaners",
            l -> java.util.stream.StreamSupport.stream(l.path("loanerGroups").spliterator(), false)
                .anyMatch(g -> AdministrationData.is(g.path("id"), id))) > 0).count();
        int sortingRules = (int) AdministrationData.count(store(), agency(agencyid), "sortingRules",
            r -> groups.stream().anyMatch(id -> AdministrationData.is(r.path("loanerGroupId"), id)));
        return new LoanerGroupDeletePreviewDTO(loanerGroupId, withLoaners, 0, subGroups, sortingRules);
    }

    @Override
    public List<LoanerGroupBranchRuleDTO> getLoanerGroupBranchRules(AgencyId agencyId, long loanerGroupId) {
        getLoanerGroupById(agencyId, loanerGroupId);
        return list(agencyId, "branches", BranchEntity.class).stream().map(branch -> store()
            .find(agency(agencyId), BRANCH_RULES, "key", loanerGroupId + "/" + branch.getBranchId(), JsonNode.class)
            .map(rule -> new LoanerGroupBranchRuleDTO(branch, rule.path("id").asLong(), rule.path("allowLoans").asBoolean(),
                rule.path("allowReservations").asBoolean(), rule.path("allowBookings").asBoolean()))
            .orElseGet(() -> new LoanerGroupBranchRuleDTO(branch))).toList();
    }

    @Override
    public List<LoanerGroupBranchRuleDTO> updateLoanerGroupBranchRules(AgencyId agencyId, long loanerGroupId, boolean cascade, List<LoanerGroupBranchRuleDTO> rules) {
        getLoanerGroupById(agencyId, loanerGroupId);
        List<Long> groups = new java.util.ArrayList<>(List.of(loanerGroupId));
        if (cascade) {
            groups.addAll(descendants(agencyId, loanerGroupId));
        }
        for (Long group : groups) {
            for (LoanerGroupBranchRuleDTO rule : rules) {
                String key = group + "/" + rule.getBranch().getBranchId();
                store().delete(agency(agencyId), BRANCH_RULES, "key", key);
                // a branch where everything is allowed needs no rule
                if (!(rule.getAllowLoans() && rule.getAllowReservations() && rule.getAllowBookings())) {
                    store().save(agency(agencyId), BRANCH_RULES, "id", store().mapper().createObjectNode().put("key", key)
                        .put("allowLoans", rule.getAllowLoans()).put("allowReservations", rule.getAllowReservations())
                        .put("allowBookings", rule.getAllowBookings()));
                }
            }
        }
        return getLoanerGroupBranchRules(agencyId, loanerGroupId);
    }

    /** Branch rules ("loanerGroupBranchRules") are kept per group and branch, under "groupId/branchId". */
    private static final String BRANCH_RULES = "loanerGroupBranchRules";

    /** The ids of the subgroups, their subgroups and so on. */
    List<Long> descendants(AgencyId agencyId, long loanerGroupId) {
        List<Long> result = new java.util.ArrayList<>();
        for (JsonNode group : list(agencyId, "loanerGroups", JsonNode.class)) {
            JsonNode parent = group.hasNonNull("parentId") ? group.path("parentId") : group.path("parent").path("id");
            if (AdministrationData.is(parent, loanerGroupId)) {
                result.add(group.path("id").asLong());
                result.addAll(descendants(agencyId, group.path("id").asLong()));
            }
        }
        return result;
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
