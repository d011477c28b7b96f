package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface LoanerGroupService {

    List<LoanerGroupEntity> getLoanerGroups(AgencyId agencyId);

    /**
     * Keyed on the numeric id alone, with no agency argument, so callers must already have checked
     * that the id belongs to their agency.
     */
    LoanerGroupEntity fetchLoanerGroupById(long loanerGroupId);

    /**
     * Runs in its own transaction, so the result does not depend on, or roll back with, the
     * caller's transaction.
     */
    LoanerGroupEntity fetchLoanerGroupByIdInNewTransaction(long loanerGroupId);
    List<LoanerGroupEntity> fetchLoanerGroupByNameAndAgency(AgencyId agencyId, String loanerGroupName);

    /**
     * Given loaner groups, this returns a Set of all the ids of the loaner groups' descendants.
     *
     * @param loanerGroupIds the given loaner groups
     * @return a set of the ids of all descendant loaner groups
     */
    Set<Long> fetchDescendantLoanerGroupIds(Set<Long> loanerGroupIds);

    /**
     * Single-id form of the set-based lookup above.
     */
    Set<Long> fetchDescendantLoanerGroupIds(long loanerGroupId);

    LoanerGroupEntity createLoanerGroup(AgencyId agencyId, LoanerGroupEntity loanerGroup);

    LoanerGroupEntity updateLoanerGroup(AgencyId agencyId, LoanerGroupEntity loanerGroup);

    /**
     * Takes ids only; the remove methods below clear the loaner, loaning profile and tag records
     * that reference the groups.
     */
    void deleteLoanerGroups(List<Long> loanerGroupIds);

    /**
     * Cleans up any records in the Loaner Entity table that reference the loaner groups.
     */
    void removeGroupsFromMembersAndLoaningProfiles(List<Long> loanerGroupId);

    void removeLoanerGroupTagsFromLoanerGroups(List<Long> loanerGroupId);

    void removeLoanersFromLoanerGroup(long loanerGroupId, Collection<Long> loanerIds);


    void addLoanersToLoanerGroups(Map<Long, List<Long>> loanerGroupIdsLoanerIds);

    /**
     * Each agency's groups form a tree under one root group, which this returns.
     */
    LoanerGroupEntity fetchRootGroup(AgencyId agencyId);

    List<LoanerGroupEntity> fetchLoanerGroupsByIds(Collection<Long> groupIds);

    List<String> fetchLoanerGroupNamesByIds(List<Long> groupIds);

    /**
     * Separate from createLoanerGroup so the import path can have its own rules.
     */
    LoanerGroupEntity createLoanerGroupForImport(AgencyId agencyId, LoanerGroupEntity loanerGroup);

    LoanerGroupEntity refreshLoanerGroupEntity(LoanerGroupEntity loanerGroup);

    /**
     * The current date is passed in rather than read from the clock, so callers and tests decide
     * what counts as expired.
     */
    List<LoanerGroupEntity> fetchExpiredLoanerGroups(AgencyId agencyId, LocalDate now);

    Set<LoanerGroupEntity> fetchDescendantLoanerGroupEntities(Collection<Long> groupIds);

    Map<Long,List<String>> findClassGroupNamesForLoaners(Collection<Long> loanerIds);

    Map<Long,List<String>> findGroupNamesForLoaners(Collection<Long> loanerIds);

    /**
     * The suffix "Desc" is kept as the name has it; the order of the returned ids is not shown
     * here.
     */
    List<Long> fetchLoanerGroupIdsForAgencyDesc(AgencyId agencyId);

    void deleteLoanerGroupTags(List<Long> loanerGroupIds);
}
