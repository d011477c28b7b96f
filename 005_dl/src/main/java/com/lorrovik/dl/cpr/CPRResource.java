/*
 * JAX-RS contract for a POST endpoint under an agency path that takes a CPR number and returns
 * that person's register data as JSON.
 */
package com.lorrovik.dl.cpr;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.cpr.domain.CPRInformationDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("{agencyId}/cpr")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface CPRResource {
	/**
	 * The agency is bound from the {agencyId} path segment, while the unannotated String parameter
	 * is read from the JSON request body, so the CPR number is not part of the URL.
	 */
	@POST
	@KeycloakEmployeeAuthenticatedResource
	public CPRInformationDTO getCPRInformation(@PathParam("agencyId") @Library AgencyId agencyId, String cprNumber);
}
