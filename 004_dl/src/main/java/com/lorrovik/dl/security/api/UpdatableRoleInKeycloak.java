/*
 * Describes a role to be written to Keycloak: implementors supply the role entity, composite role
 * names, previous name and allowed composite roles, and the default methods read the name, prefix,
 * agency id, its full id as ISIL and a version string from that entity.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.RoleEntity;
import com.lorrovik.dl.permission.KeycloakRepresented;

import java.util.Set;

public interface UpdatableRoleInKeycloak extends KeycloakRepresented {

	RoleEntity getRoleEntity();

	Set<String> getCompositeRoles();

	String getPreviousName();

	Set<String> getAllAllowedCompositeRoles();

	default String getName() {
		return getRoleEntity().getName();
	}

	default String getPrefixInKeycloak() {
		return getRoleEntity().getPrefixInKeycloak();
	}

	default String getAgencyIsil() {
		return getRoleEntity().getAgencyId().getFullId();
	}

	default AgencyId getAgencyId() {
		return getRoleEntity().getAgencyId();
	}

	default String getLmsVersion() {
		return String.valueOf(getRoleEntity().getVersion());
	}
}
