/*
 * JAX-RS contract for loaner group rules under /{agencyId}/loanerGroupRules. Its method names and
 * parameters match LoanerGroupRuleBllService, except that applyLoanerGroupRulesOnAgency and
 * getLoanerGroupRuleByIdDetached have no endpoint here. Reading needs only an authenticated
 * employee; every change needs CREATE_EDIT_LOANER_GROUP.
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

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces( MediaType.APPLICATION_JSON )
@Consumes( MediaType.APPLICATION_JSON )
@Path( "/{agencyId}/loanerGroupRules" )
@AgencyWhitelisted
public interface LoanerGroupRuleResource
{
    /**
     * GET on the root returns all rules of the agency as one LoanerGroupRulesDTO.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    LoanerGroupRulesDTO getLoanerGroupRulesByAgency( @PathParam( "agencyId" ) @Library AgencyId agencyId );

    @POST
    @Path( "/create" )
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    LoanerGroupRuleEntity createLoanerGroupRule( @PathParam( "agencyId" ) @Library AgencyId agencyId, @Valid @NotNull LoanerGroupRuleEntity loanerGroupRule );

    @PUT
    @Path( "/update" )
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    LoanerGroupRuleEntity updateLoanerGroupRule( @PathParam( "agencyId" ) @Library AgencyId agencyId, @Valid @NotNull LoanerGroupRuleEntity loanerGroupRule );

    @POST
    @Path( "/delete" )
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    void deleteLoanerGroupRule( @PathParam( "agencyId" ) @Library AgencyId agencyId, @Valid @NotNull LoanerGroupRuleEntity loanerGroupRule );

    /**
     * Refresh takes the whole group entity as a validated, non-null body and returns nothing.
     */
    @POST
    @Path( "/refreshMembers" )
    @KeycloakEmployeeAuthenticatedResourceRequirePerm( FBSPermission.CREATE_EDIT_LOANER_GROUP )
    void refreshGroupMembers( @PathParam( "agencyId" ) @Library AgencyId agencyId,
            @Valid @NotNull LoanerGroupEntity loanerGroupEntity );
}
