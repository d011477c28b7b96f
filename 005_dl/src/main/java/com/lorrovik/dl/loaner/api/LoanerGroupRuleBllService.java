/*
 * Declares the service behind loaner group rules. It covers fetching all rules of an agency,
 * creating, updating and deleting one rule, applying rules across an agency, refreshing one
 * group's members, and loading a single rule by id.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;

public interface LoanerGroupRuleBllService
{
    LoanerGroupRulesDTO getLoanerGroupRulesByAgency( AgencyId agencyId );

    LoanerGroupRuleEntity createLoanerGroupRule( AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRuleEntity );

    LoanerGroupRuleEntity updateLoanerGroupRule( AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRuleEntity );

    void deleteLoanerGroupRule( AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRuleEntity );

    void applyLoanerGroupRulesOnAgency( AgencyId agencyId );

    void refreshGroupMembers( LoanerGroupEntity loanerGroupEntity );

    LoanerGroupRuleEntity getLoanerGroupRuleByIdDetached( Long id );
}
