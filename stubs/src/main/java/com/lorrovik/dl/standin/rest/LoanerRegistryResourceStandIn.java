// Stand-in for the library system's server (not part of the code): LoanerRegistryResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.loanerregistry.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import java.util.ArrayList;
import java.util.List;

public class LoanerRegistryResourceStandIn extends StandInResource implements LoanerRegistryResource {

    public LoanerRegistryResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public LoanerEntity fetchLoanerByLoanerId(AgencyId agencyId, Long loanerId) {
        return new LoanerDeskData(store(), agency(agencyId)).existingLoaner(loanerId);
    }

    @Override
    public Long numberOfLoanersInLoanerGroupIncludingDescendants(AgencyId agencyId, long loanerGroupId) {
        List<Long> groups = new ArrayList<>(new LoanerGroupBLLResourceStandIn(context).descendants(agencyId, loanerGroupId));
        groups.add(loanerGroupId);
        return new LoanerDeskData(store(), agency(agencyId)).loaners(l -> true).stream()
            .filter(l -> l.getLoanerGroups().stream().anyMatch(g -> groups.contains(g.getId()))).count();
    }

    @Override
    public List<LocalizedData> getBlockingReasons(AgencyId agencyId) {
        return list(agencyId, "blockingReasons", LocalizedData.class);
    }
}
