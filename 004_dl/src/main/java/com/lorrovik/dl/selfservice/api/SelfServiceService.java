/*
 * Checks a user's name and password against an agency.
 */
package com.lorrovik.dl.selfservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface SelfServiceService {
	boolean isIdentityValid(AgencyId id, String userName, String password);
}
