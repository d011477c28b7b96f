// Stand-in for the library system's server (not part of the code): BalanceCompensationVerificationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balancebll.api.BalanceCompensationVerificationResource;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.util.ArrayList;
import java.util.List;

/** Marks compensation balances of the store collection "balances" as verified; other balances are refused. */
public class BalanceCompensationVerificationResourceStandIn extends StandInResource implements BalanceCompensationVerificationResource {

    public BalanceCompensationVerificationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<BalanceCompensationEntity> markCompensationsAsVerified(AgencyId agencyId, List<Long> balanceIds) {
        List<BalanceCompensationEntity> verified = new ArrayList<>();
        for (Long id : balanceIds) {
            BalanceSearchResult result = byId(agencyId, BalanceSearchResourceStandIn.BALANCES, id, BalanceSearchResult.class);
            if (!(result.getBalance() instanceof BalanceCompensationEntity compensation)) {
                throw new LibraryException(ErrorType.INVALID_PARAMETER, "Balance " + id + " is not a compensation");
            }
            compensation.setVerified(true);
            update(agencyId, BalanceSearchResourceStandIn.BALANCES, result);
            verified.add(compensation);
        }
        return verified;
    }
}
