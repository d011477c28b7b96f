package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Interface to be implemented by those resources that must be related to a single Agency.
 */
public interface IsAgencyResource {
	/**
	 * Returns the id of the agency the resource is assigned to. It either returns a not <b>null</b> value or is expected to be an instance of {@link
	 * IsGloballyShareableAgencyResource}.
	 *
	 * @return the agency the resource is assigned to; maybe <b>null</b>
	 */
	AgencyId getAgencyId();

	void setAgencyId(AgencyId agencyId);
}
