/*
 * Declares the JAX-RS endpoints under /{agencyid}/configuration, which produce and consume JSON
 * and carry the AgencyWhitelisted annotation at interface level. Two GET reads return either the
 * combined map of all keys or the info for one key. Four PUT writes either set or delete a value
 * at agency (local) or branch level, and each returns a ConfigurationInfoDTO. The reads carry
 * KeycloakEmployeeAuthenticatedResource, while the writes use the RequirePerm variant with
 * CREATE_EDIT_CONFIGURATION.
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

import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.Map;

/**
 * To set or delete configurations you need the CREATE_EDIT_CONFIGURATION permission.
 */
@jakarta.ws.rs.Path("/{agencyid}/configuration")
@jakarta.ws.rs.Produces(MediaType.APPLICATION_JSON)
@jakarta.ws.rs.Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface ConfigurationResource {

    /**
     * Returns every key mapped to its info for the agency named by the {agencyid} path segment.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @jakarta.ws.rs.Path("/complete")
    @KeycloakEmployeeAuthenticatedResource
    public Map<ConfigurationKey, ConfigurationInfoDTO> getCompositeConfiguration(
            @PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Returns the info for the single key named by the {configurationKey} path segment, for the
     * same agency.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @jakarta.ws.rs.Path("/configurationInfo/{configurationKey}")
    @KeycloakEmployeeAuthenticatedResource
    public ConfigurationInfoDTO getConfigurationInfo(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("configurationKey") ConfigurationKey configurationKey);

    /**
     * The unannotated valueAsString parameter is bound to the request body, so the value reaches
     * the service as the raw body string rather than as a parsed object.
     */
    @PUT
    @jakarta.ws.rs.Path("/local/valueAsString/{configurationKey}")
    @jakarta.ws.rs.Consumes(MediaType.APPLICATION_JSON)
    @jakarta.ws.rs.Produces(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public ConfigurationInfoDTO setAgencyValueAsString(@PathParam("agencyid") @Library AgencyId agencyId,
                                                       @PathParam("configurationKey") ConfigurationKey configurationKey,
                                                       String valueAsString);

    /**
     * Branch-level counterpart of the agency write. The branch comes from the branchid query
     * parameter, so a request without that parameter passes id as null.
     */
    @PUT
    @jakarta.ws.rs.Path("/branch/valueAsString/{configurationKey}")
    @jakarta.ws.rs.Consumes(MediaType.APPLICATION_JSON)
    @jakarta.ws.rs.Produces(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public ConfigurationInfoDTO setBranchValueAsString(
            @PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("branchid") BranchId id,
            @PathParam("configurationKey") ConfigurationKey configurationKey,
            String valueAsString);

    @PUT
    @jakarta.ws.rs.Path("/local/deleteKeyValuePair/{configurationKey}")
    @jakarta.ws.rs.Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public ConfigurationInfoDTO deleteKeyValuePairAgency(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("configurationKey") ConfigurationKey configurationKey);

    /**
     * Same as the agency deletion, but it targets the branch given by the branchid query
     * parameter.
     */
    @PUT
    @jakarta.ws.rs.Path("/branch/deleteKeyValuePair/{configurationKey}")
    @jakarta.ws.rs.Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public ConfigurationInfoDTO deleteKeyValuePairBranch(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("branchid") BranchId branchId,
            @PathParam("configurationKey") ConfigurationKey configurationKey);

}
