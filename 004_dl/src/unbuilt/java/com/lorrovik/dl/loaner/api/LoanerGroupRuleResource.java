/*
 * Declares JAX-RS endpoints under /{agencyId}/loanerGroupRules for an agency's loaner group rules.
 * A GET on the base path returns a LoanerGroupRulesDTO for the agency. Create, update and delete
 * each take a LoanerGroupRuleEntity body and are annotated with CREATE_EDIT_LOANER_GROUP, as is
 * the member refresh, which takes a LoanerGroupEntity instead.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Produces("application/json")
@Consumes("application/json")
@Path("/{agencyId}/loanerGroupRules")
@AgencyWhitelisted
public interface LoanerGroupRuleResource {
    @GET
    @KeycloakEmployeeAuthenticatedResource
    LoanerGroupRulesDTO getLoanerGroupRulesByAgency(
            @PathParam("agencyId") @Library AgencyId agencyId
    );

    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    LoanerGroupRuleEntity createLoanerGroupRule(@PathParam("agencyId") @Library AgencyId agencyId, @Valid @NotNull LoanerGroupRuleEntity loanerGroupRule);

    @PUT
    @Path("/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    LoanerGroupRuleEntity updateLoanerGroupRule(@PathParam("agencyId") @Library AgencyId agencyId, @Valid @NotNull LoanerGroupRuleEntity loanerGroupRule);

    @POST
    @Path("/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    void deleteLoanerGroupRule(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid LoanerGroupRuleEntity loanerGroupRule);

    @POST
    @Path("/refreshMembers")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER_GROUP)
    void refreshGroupMembers(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid LoanerGroupEntity loanerGroup);

}
