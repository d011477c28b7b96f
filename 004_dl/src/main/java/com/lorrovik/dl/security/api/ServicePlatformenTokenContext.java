/*
 * Holds an agency id, cvr, entity id and client id as one value, with final fields set once in the
 * constructor. Equality and hash code cover all four fields, so two contexts built from the same
 * values match as keys.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Objects;

public final class ServicePlatformenTokenContext {

	private final AgencyId agencyId;
	private final String cvr;
	private final String entityId;
	private final String clientId;

	public ServicePlatformenTokenContext(AgencyId agencyId, String cvr, String entityId, String clientId) {
		this.agencyId = agencyId;
		this.cvr = cvr;
		this.entityId = entityId;
		this.clientId = clientId;
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public String getCvr() {
		return cvr;
	}

	public String getEntityId() {
		return entityId;
	}

	public String getClientId() {
		return clientId;
	}

	@Override
	public boolean equals(Object object) {
		// The class is final, so this check rejects only null and other types; any field may be
		// null, since Objects.equals treats two nulls as equal.
		if (object == null || this.getClass() != object.getClass()) {
			return false;
		}

		ServicePlatformenTokenContext that = (ServicePlatformenTokenContext) object;

		return Objects.equals(agencyId, that.agencyId) && Objects.equals(cvr, that.cvr) && Objects.equals(entityId, that.entityId) && Objects.equals(clientId, that.clientId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(agencyId, cvr, entityId, clientId);
	}
}
