/*
 * Declares the JAX-RS endpoints under {agencyId}/loans, which exchange JSON by default: evaluating
 * and checking out materials, scanning for check-in, looking up loan info, renewing and extending
 * loans, syncing offline operations and listing loans by loaner group. Each method takes the
 * agency id from the path and marks it @Library, and five of them also read a branch query
 * parameter. The two evaluate endpoints and the two GET endpoints use the annotation with no
 * permission value, and all the others require CREATE_EDIT_LOAN.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.materialloanbll.domain.ExtendMultipleLoansPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.RenewLoanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.materialloanbll.domain.listings.LoanerGroupLoans;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.Collection;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("{agencyId}/loans")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface MaterialLoanResource {
    /**
     * Takes the same CheckoutRequest body as checkout, and an absent branch query parameter
     * arrives as null.
     */
    @POST
    @Path("evaluateMaterial")
    @KeycloakEmployeeAuthenticatedResource
    CheckoutResponse evaluateMaterial(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @QueryParam("branch") BranchId accessedFrom,
            @NotNull @Valid CheckoutRequest req);

    /**
     * Plural form of evaluateMaterial with an identical body, returning a Collection of responses.
     */
    @POST
    @Path("evaluateMaterials")
    @KeycloakEmployeeAuthenticatedResource
    Collection<CheckoutResponse> evaluateMaterials(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @QueryParam("branch") BranchId accessedFrom,
            @NotNull @Valid CheckoutRequest req);

    @POST
    @Path("checkout")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    List<CheckoutResponse> checkoutMaterials(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @QueryParam("branch") BranchId accessedFrom,
            @NotNull @Valid CheckoutRequest req);

    /**
     * Reads only the path and the body, with no branch query parameter.
     */
    @POST
    @Path("checkinAndProcess")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    MaterialScanOutput scanMaterial(
            @Library @PathParam("agencyId") AgencyId agencyId, MaterialScanInput input);

    @POST
    @Path("fetchMaterialLoanInfo")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    MaterialLoanInfo getMaterialLoanInfo(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @FormParam("material") @NotNull String materialBarcode);

    @GET
    @Path("fetchNotReturnedByMaterialId")
    @KeycloakEmployeeAuthenticatedResource
    MaterialLoanEntity fetchNotReturnedByMaterialId(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @QueryParam("materialId") @NotNull Long materialId);

    @POST
    @Path("renew")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    List<CheckoutResponse> renew(@Library @PathParam("agencyId") @NotNull AgencyId agencyId,
                                 @QueryParam("branch") BranchId accessedFrom,
                                 @Valid @NotNull RenewLoanInput req);

    @POST
    @Path("extendloanperiod")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    ExtendLoanPeriodOutput extendLoanPeriod(
            @Library @PathParam("agencyId") @NotNull AgencyId agencyId,
            @Valid @NotNull ExtendLoanPeriodInput input);

    /**
     * A void resource method returns an empty body, which JAX-RS sends as 204 No Content.
     */
    @POST
    @Path("extendmultipleloansperiod")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    void extendMultipleLoansPeriod(
            @Library @PathParam("agencyId") @NotNull AgencyId agencyId,
            @Valid @NotNull ExtendMultipleLoansPeriodInput input);

    /**
     * Takes the offline operations as a JSON array body.
     */
    @POST
    @Path("syncofflineoperations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    List<OfflineSyncError> synchronizeOfflineOperations(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @QueryParam("branch") BranchId accessedFrom,
            List<OfflineOperation> operations);

    /**
     * The leading slash is ignored, so the path resolves to {agencyId}/loans/loanlisting. Repeated
     * loanerGroup parameters build the list, so loanerGroup=3&loanerGroup=7 gives [3, 7], an
     * absent one gives an empty list, and an absent boolean flag is false.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/loanlisting")
    List<LoanerGroupLoans> findMaterialLoans(
            @Library @PathParam("agencyId") AgencyId agencyId,
            @QueryParam("loanerGroup") List<Long> loanerGroupIds,
            @QueryParam("includeLongTermLoans") boolean includeLongTermLoans,
            @QueryParam("recalledLoansOnly") boolean recalledLoansOnly);
}
