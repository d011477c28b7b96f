/*
 * Defines the JAX-RS contract for reading and changing configuration values of one agency, all
 * under /{agencyid}/configuration and gated by @AgencyWhitelisted. Two GET endpoints return the
 * info for all keys or for one key to authenticated employees; four PUT endpoints set or delete a
 * value at agency or branch level and additionally require the CREATE_EDIT_CONFIGURATION
 * permission. Each write answers with a ConfigurationInfoDTO for the key it touched.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/configuration")
@AgencyWhitelisted
/**
 * An API for interacting with configurations.
 *
 *
 * GET /{agencyid}/configuration/complete
 * GET /{agencyid}/configuration/configurationInfo/{configurationKey}
 */
public interface ConfigurationResource
{

	/**
	 * Answers with a map keyed by ConfigurationKey for the agency named in the path.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/complete")
	@KeycloakEmployeeAuthenticatedResource
	public Map<ConfigurationKey, ConfigurationInfoDTO> getCompositeConfiguration(@Library @PathParam("agencyid") AgencyId agencyId);


	/**
	 * The {configurationKey} segment arrives as text, so JAX-RS needs a way to convert it into a
	 * ConfigurationKey, such as a ParamConverter or a static valueOf or fromString method.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/configurationInfo/{configurationKey}")
	@KeycloakEmployeeAuthenticatedResource
	public ConfigurationInfoDTO getConfigurationInfo(@Library @PathParam("agencyid") AgencyId agencyId,
													@PathParam("configurationKey") ConfigurationKey key);

	/**
	 * The unannotated String parameter receives the request body as the new agency-level value.
	 */
	@PUT
	@Path("/local/valueAsString/{configurationKey}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
	public ConfigurationInfoDTO setAgencyValueAsString(@Library @PathParam("agencyid") AgencyId agencyId,
										@PathParam("configurationKey") ConfigurationKey key, String value);

	/**
	 * branchid is a query parameter, so a request without it passes null as branchId.
	 */
	@PUT
	@Path("/branch/valueAsString/{configurationKey}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
	public ConfigurationInfoDTO setBranchValueAsString(@Library @PathParam("agencyid") AgencyId agencyId,
													@QueryParam("branchid") BranchId branchId,
													@PathParam("configurationKey") ConfigurationKey key,
													String value);

	/**
	 * Deletion goes through PUT with no request body; only the path and, for branches, the query
	 * identify what to remove.
	 */
	@PUT
	@Path("/local/deleteKeyValuePair/{configurationKey}")
	@Consumes(MediaType.APPLICATION_JSON)
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
	public ConfigurationInfoDTO deleteKeyValuePairAgency(@Library @PathParam("agencyid") AgencyId agencyId,
														 @PathParam("configurationKey") ConfigurationKey key);

	@PUT
	@Path("/branch/deleteKeyValuePair/{configurationKey}")
	@Consumes(MediaType.APPLICATION_JSON)
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
	public ConfigurationInfoDTO deleteKeyValuePairBranch(@Library @PathParam("agencyid") AgencyId agencyId,
														 @QueryParam("branchid") BranchId branchId,
														 @PathParam("configurationKey") ConfigurationKey key);
}
