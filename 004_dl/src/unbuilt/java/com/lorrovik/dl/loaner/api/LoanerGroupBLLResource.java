/*
 * Declares the JAX-RS endpoints for one agency's loaner groups under /{agencyid}/loanerGroups:
 * listing, fetching by id or by a list of ids, creating, updating, deleting, previewing a delete,
 * and reading or replacing a group's branch rules. Delete, delete preview, rule replacement,
 * create and update carry CREATE_EDIT_LOANER_GROUP, and the others carry only
 * @KeycloakEmployeeAuthenticatedResource. The template spells agencyid in lower case, so every
 * @PathParam here must use that spelling.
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

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Produces("application/json")
@Consumes("application/json")
@Path("/{agencyid}/loanerGroups")
@AgencyWhitelisted
public interface LoanerGroupBLLResource {
    /**
     * DELETE, POST and GET all share the /{loanerGroupId} path, and JAX-RS picks the method by
     * HTTP verb, so giving two of them the same verb would make the match ambiguous.
     */
    @DELETE
    @Path("/{loanerGroupId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    void deleteLoanerGroup(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("loanerGroupId") long loanerGroupId);

    /**
     * Same path as deleteLoanerGroup but reached with POST, and it returns a
     * LoanerGroupDeletePreviewDTO for the group.
     */
    @POST
    @Path("/{loanerGroupId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    LoanerGroupDeletePreviewDTO getDeleteRepercussions(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("loanerGroupId") long loanerGroupId);


    @GET
    @Path("/rules/{loanerGroupId}")
    @KeycloakEmployeeAuthenticatedResource
    List<LoanerGroupBranchRuleDTO> getLoanerGroupBranchRules(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("loanerGroupId") long loanerGroupId);

    /**
     * cascade is a path segment converted to boolean, so /rules/7/true sets it true and
     * /rules/7/yes sets it false. The body is the list of rules, and the response is a list of the
     * same DTO type.
     */
    @PUT
    @Path("/rules/{loanerGroupId}/{cascade}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    List<LoanerGroupBranchRuleDTO> updateLoanerGroupBranchRules(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("loanerGroupId") long loanerGroupId, @PathParam("cascade") boolean cascade, List<LoanerGroupBranchRuleDTO> rules);

    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<LoanerGroupEntity> getLoanerGroups(@PathParam("agencyid") @Library AgencyId agencyId);

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    LoanerGroupEntity createLoanerGroup(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @Valid LoanerGroupEntity loanerGroup);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    LoanerGroupEntity updateLoanerGroup(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @Valid LoanerGroupEntity loanerGroup);

    @PUT
    @KeycloakEmployeeAuthenticatedResource
    @Path("/getByIds")
    List<LoanerGroupEntity> getLoanerGroupsByIds(
            @PathParam("agencyid") @Library AgencyId agencyId,
            List<Long> loanerGroupIds
    );

    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/{loanerGroupId}")
    LoanerGroupEntity getLoanerGroupById(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("loanerGroupId") @NotNull Long loanerGroupId
    );
}
