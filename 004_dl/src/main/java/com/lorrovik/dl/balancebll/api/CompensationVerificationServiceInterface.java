/*
 * Declares one operation that marks the given compensation ids of an agency as verified and
 * returns the affected entities.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;

import java.util.Collection;
import java.util.List;

public interface CompensationVerificationServiceInterface {

    List<BalanceCompensationEntity> markCompensationsAsVerified(AgencyId agencyId, Collection<Long> compensationIds);

}
