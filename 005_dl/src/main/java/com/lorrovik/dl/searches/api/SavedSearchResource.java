package com.lorrovik.dl.searches.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * The Interface SavedSearchResource.
 */
@Path("searches/{agencyId}/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SavedSearchResource {

	/**
	 * Find saved searches via SavedSearchFetchParameters.
	 *
	 * @param agencyId the agency id
	 * @param savedSearchFetchParameters the saved search fetch parameters
	 * @return the list
	 */
	@Path("fetch")
	@POST
	@KeycloakEmployeeAuthenticatedResource
	public List<CQLSearchEntity> fetch(
			@PathParam("agencyId") @Library AgencyId agencyId,
			@Valid SavedSearchFetchParametersDTO savedSearchFetchParameters);

	/**
	 * Adds the saved search.
	 *
	 * @param agencyId the agency id
	 * @param savedSearch the saved search
	 * @return the cql search entity
	 */
	@Path("add")
	@POST
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CQLSEARCH)
	public CQLSearchEntity add(
			@PathParam("agencyId") @Library AgencyId agencyId,
			@Valid CQLSearchEntity savedSearch);

	/**
	 * Delete saved search.
	 *
	 * @param agencyId the agency id
	 * @param entityId the entity id
	 */
	@Path("{entityId}")
	@DELETE
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CQLSEARCH)
	public void delete(
			@PathParam("agencyId") @Library AgencyId agencyId,
			@PathParam("entityId") Long entityId);
}
