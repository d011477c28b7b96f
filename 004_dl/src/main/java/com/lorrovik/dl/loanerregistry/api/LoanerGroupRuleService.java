/*
 * Contract for loaner group rules within an agency. It creates, updates and deletes single rules,
 * bulk-deletes rules by group ids, and queries them by agency, by loaner type or by group. It can
 * also apply the rules to one loaner.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;

import java.util.List;
import java.util.Set;

public interface LoanerGroupRuleService
{
   List<LoanerGroupRuleEntity> fetchLoanerGroupRulesByAgency(AgencyId agencyId);

   LoanerGroupRuleEntity createLoanerGroupRule(AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRuleEntity);

   LoanerGroupRuleEntity updateLoanerGroupRule(AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRuleEntity);

   void deleteLoanerGroupRule(AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRuleEntity);

   void deleteAllLoanerGroupRulesForGroups(List<Long> loanerGroupIds);

   List<LoanerGroupRuleEntity> fetchLoanerGroupRulesByAgencyAndLoanerType(AgencyId agencyId, LoanerType loanerType);

   /**
    * Returns nothing, so any effect of applying the rules lands on the given loaner entity or in
    * storage.
    */
   void applyLoanerGroupRulesToLoaner(AgencyId agencyId, LoanerEntity loaner);

   List<LoanerGroupRuleEntity> fetchLoanerGroupRulesByLoanerGroup(LoanerGroupEntity loanerGroupEntity);

   List<Long> fetchLoanerGroupRuleIdsByAgency(AgencyId agencyId);

   LoanerGroupRuleEntity fetchLoanerGroupRuleByIdDetached(Long id);

   /**
    * Returns a set, so each blocked reason appears once however many rules use it.
    */
   Set<String> fetchAllInUseBlockedReasons(AgencyId agencyId);
}
