package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Set;

/**
 * Online holdings per agency, keyed by numeric record id; the create and remove operations act on
 * whole sets of ids.
 */
public interface OnlineHoldingService {

	boolean hasOnlineHolding(AgencyId agencyId, String recordId);

	Set<Long> fetchRecordIdsWithOnlineHolding(AgencyId holdingAgencyId);

	/**
	 * Creates online holding for all the given records for the given holdingAgencyId.
	 */
	void createOnlineHoldingForRecordIds(AgencyId holdingAgencyId, Set<Long> recordIds);
	
	/**
	 * Removes online holdings for the given records for the given agencyId.
	 */
	void removeOnlineHoldingForRecordIds(AgencyId agencyId, Set<Long> toRemove);
}
