// Stand-in for the library system's server (not part of the code): LoanerGroupRuleResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.api.LoanerGroupRuleResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.organisation.MunicipalityEntity;

/** The rules that put patrons in groups ("loanerGroupRules"), with the agency's municipalities. */
public class LoanerGroupRuleResourceStandIn extends StandInResource implements LoanerGroupRuleResource {
    static final String RULES = "loanerGroupRules";

    public LoanerGroupRuleResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public LoanerGroupRulesDTO getLoanerGroupRulesByAgency(AgencyId agencyId) {
        return new LoanerGroupRulesDTO(list(agencyId, RULES, LoanerGroupRuleEntity.class),
            list(agencyId, "municipalities", MunicipalityEntity.class));
    }

    @Override
    public LoanerGroupRuleEntity createLoanerGroupRule(AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRule) {
        group(agencyId, loanerGroupRule.getLoanerGroup());
        return save(agencyId, RULES, loanerGroupRule);
    }

    @Override
    public LoanerGroupRuleEntity updateLoanerGroupRule(AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRule) {
        group(agencyId, loanerGroupRule.getLoanerGroup());
        return update(agencyId, RULES, loanerGroupRule);
    }

    @Override
    public void deleteLoanerGroupRule(AgencyId agencyId, LoanerGroupRuleEntity loanerGroupRule) {
        delete(agencyId, RULES, loanerGroupRule.getId());
    }

    /** The stand-in keeps no computed memberships: it only checks that the group exists. */
    @Override
    public void refreshGroupMembers(AgencyId agencyId, LoanerGroupEntity loanerGroupEntity) {
        group(agencyId, loanerGroupEntity);
    }

    private void group(AgencyId agencyId, LoanerGroupEntity group) {
        if (group == null) {
            throw notFound("Loaner group");
        }
        byId(agencyId, "loanerGroups", group.getId(), LoanerGroupEntity.class);
    }
}
