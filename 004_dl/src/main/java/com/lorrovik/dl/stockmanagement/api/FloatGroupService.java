/*
 * Declares fetch, create, update and delete operations for FloatGroupEntity. Lookups go by agency,
 * by one id or a set of ids, or by agency plus short name. It also declares two id-list queries
 * per agency and a void operation that takes a BranchId.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;

import java.util.List;
import java.util.Set;

public interface FloatGroupService {
    List<FloatGroupEntity> fetchFloatGroupsByAgencyId(AgencyId agencyId);

    /**
     * Although declared here, it returns placement ids as List<Long>, beside
     * fetchFloatGroupIdsByAgency below, which has the same AgencyId in and List<Long> out.
     */
    List<Long> fetchFloatGroupPlacementIdsByAgency(AgencyId agencyId);

    List<FloatGroupEntity> fetchFloatGroups(Set<Long> floatGroupIds);

    FloatGroupEntity fetchFloatGroup(Long floatGroupId);

	/**
	 * Takes a plain Long id, like fetchFloatGroup above, and returns the same entity type. Only
	 * the name differs.
	 */
	FloatGroupEntity fetchFloatGroupDetatched(Long id);

    FloatGroupEntity fetchFloatGroupByAgencyIdAndShortName(AgencyId domainAgencyIdBySystem, String shortName);

    FloatGroupEntity createFloatGroup(FloatGroupEntity domain);

    FloatGroupEntity updateFloatGroup(FloatGroupEntity domain);

    void deleteFloatGroup(FloatGroupEntity floatGroup);

    /**
     * Takes a BranchId, not a float group, and returns nothing.
     */
    void deleteConnectionsToBranch(BranchId branchIdByAgency);

    List<Long> fetchFloatGroupIdsByAgency(AgencyId agencyId);
}
