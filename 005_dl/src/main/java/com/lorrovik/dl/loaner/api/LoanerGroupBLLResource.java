/*
 * JAX-RS contract for the loaner groups of one agency under /{agencyid}/loanerGroups. It covers
 * listing, fetching by one id or a list of ids, creating, updating, previewing a delete and
 * deleting, and reading or replacing a group's per-branch rules. Plain reads need only an
 * authenticated employee. Every change, and also the delete preview, needs
 * CREATE_EDIT_LOANER_GROUP.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupDeletePreviewDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces( MediaType.APPLICATION_JSON )
@Consumes( MediaType.APPLICATION_JSON )
@Path( "/{agencyid}/loanerGroups" )
@AgencyWhitelisted
public interface LoanerGroupBLLResource
{

    /**
     * DELETE, POST and GET all share /{loanerGroupId}; only the HTTP method picks the endpoint.
     * For example, DELETE /5 removes group 5, POST /5 returns its delete preview, and GET /5 reads
     * it.
     */
    @Path( "/{loanerGroupId}" )
    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    void deleteLoanerGroup( @PathParam( "agencyid" ) @Library AgencyId agencyid,
            @PathParam( "loanerGroupId" ) long loanerGroupId );

    /**
     * Although this is a POST, it takes no body and only returns a preview of what deleting the
     * group would affect.
     */
    @Path( "/{loanerGroupId}" )
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    LoanerGroupDeletePreviewDTO getDeleteRepercussions( @PathParam( "agencyid" ) @Library AgencyId agencyid,
            @PathParam( "loanerGroupId" ) long loanerGroupId );

    /**
     * Returns the branch rules of one group.
     */
    @Path( "/rules/{loanerGroupId}" )
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<LoanerGroupBranchRuleDTO> getLoanerGroupBranchRules( @PathParam( "agencyid" ) @Library AgencyId agencyId,
            @PathParam( "loanerGroupId" ) long loanerGroupId );

    /**
     * cascade is a path segment converted to boolean, as in /rules/7/true. The rule list is the
     * request body, and the updated list is returned.
     */
    @Path( "/rules/{loanerGroupId}/{cascade}" )
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    List<LoanerGroupBranchRuleDTO> updateLoanerGroupBranchRules( @PathParam( "agencyid" ) @Library AgencyId agencyId,
            @PathParam( "loanerGroupId" ) long loanerGroupId, @PathParam( "cascade" ) boolean cascade,
                                                                 List<LoanerGroupBranchRuleDTO> rules );

    /**
     * With no method path, GET on the collection root lists every group of the agency.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<LoanerGroupEntity> getLoanerGroups( @PathParam( "agencyid" ) @Library AgencyId agencyId );

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    LoanerGroupEntity createLoanerGroup( @PathParam( "agencyid" ) @Library AgencyId agencyId,
            @Valid LoanerGroupEntity loanerGroupEntity );

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    LoanerGroupEntity updateLoanerGroup( @PathParam( "agencyid" ) @Library AgencyId agencyId,
            @Valid LoanerGroupEntity loanerGroupEntity );

    /**
     * Fetches groups by a list of ids sent as the JSON body of a PUT, yet it needs only an
     * authenticated employee.
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResource
    @Path( "/getByIds" )
    List<LoanerGroupEntity> getLoanerGroupsByIds( @PathParam( "agencyid" ) @Library AgencyId agencyId, List<Long> id );

    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path( "/{loanerGroupId}" )
    LoanerGroupEntity getLoanerGroupById( @PathParam( "agencyid" ) @Library AgencyId agencyId, @PathParam( "loanerGroupId" ) @NotNull Long loanerGroupId );
}
