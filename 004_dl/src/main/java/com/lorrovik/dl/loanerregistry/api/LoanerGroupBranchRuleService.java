/*
 * Contract for branch rules attached to loaner groups. Rules can be fetched by one group, by
 * several groups, by a list of groups combined with one branch, or by agency. Rules can be created
 * one at a time and deleted per list of groups or per branch.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupBranchRuleEntity;

import java.util.List;
import java.util.Map;

public interface LoanerGroupBranchRuleService
{
   Map<Long, LoanerGroupBranchRuleEntity> fetchLoanerGroupBranchRules(long loanerGroupId);

   Map<Long, Map<Long, LoanerGroupBranchRuleEntity>> fetchLoanerGroupBranchRulesForGroups(List<Long> loanerGroupIds);

   void createLoanerGroupBranchRule(LoanerGroupBranchRuleEntity loanerGroupBranchRuleEntity);

   void deleteAllLoanerGoupBranchRulesForGroups(List<Long> loanerGroupIds);

   List<LoanerGroupBranchRuleEntity> fetchLoanerGroupBranchRulesByLoanerGroupsAndBranch(List<Long> loanerGroupIds, Long branchId);

   void deleteLoanerGroupBranchRulesForBranch(Long id);

   List<LoanerGroupBranchRuleEntity> fetchLoanerGroupBranchRulesByAgency(AgencyId agencyId);

   List<Long> fetchLoanerGroupBranchRuleIdsByAgency(AgencyId agencyId);
}
