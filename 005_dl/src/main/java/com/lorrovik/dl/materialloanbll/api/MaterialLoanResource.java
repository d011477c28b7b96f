/*
 * Declares the JAX-RS endpoints under "{agencyId}/loans" for circulating materials: evaluating and
 * checking out materials, check-in scanning, looking up loans, renewing and extending loan
 * periods, replaying operations recorded offline, and listing loans by loaner group. Every method
 * binds the agency from the path and marks it @Library, and the class-level @AgencyWhitelisted
 * covers them all. Bodies are JSON in and out; only fetchMaterialLoanInfo overrides this to take
 * form fields. Endpoints that change loans require the CREATE_EDIT_LOAN permission, while
 * evaluateMaterial(s), fetchNotReturnedByMaterialId and findMaterialLoans only require an
 * authenticated employee.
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

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

import java.util.Collection;
import java.util.List;

import static jakarta.ws.rs.core.MediaType.APPLICATION_FORM_URLENCODED;
import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Path("{agencyId}/loans")
@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@AgencyWhitelisted
public interface MaterialLoanResource {

    /**
     * Returns a single CheckoutResponse for the request. The optional "branch" query parameter is
     * null when absent, because BranchId is a reference type with no default value.
     */
    @Path("evaluateMaterial")
    @POST
    @KeycloakEmployeeAuthenticatedResource
    CheckoutResponse evaluateMaterial(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("branch") BranchId branch,
            @Valid @NotNull CheckoutRequest checkoutRequest);

    /**
     * Takes the same CheckoutRequest as evaluateMaterial but returns a collection of responses.
     */
    @Path("evaluateMaterials")
    @POST
    @KeycloakEmployeeAuthenticatedResource
    Collection<CheckoutResponse> evaluateMaterials(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("branch") BranchId branch,
            @Valid @NotNull CheckoutRequest checkoutRequest);

    /**
     * Unlike the evaluate endpoints, this one requires CREATE_EDIT_LOAN and returns an ordered
     * List of responses.
     */
    @Path("checkout")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    List<CheckoutResponse> checkoutMaterials(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("branch") BranchId branch,
            @Valid @NotNull CheckoutRequest checkoutRequest);

    /**
     * Takes the scan input as the JSON body and returns the check-in outcome. No branch parameter
     * is taken here.
     */
    @Path("checkinAndProcess")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    MaterialScanOutput scanMaterial(
            @PathParam("agencyId") @Library AgencyId agencyId,
            MaterialScanInput materialScanInput);

    @Path("fetchMaterialLoanInfo")
    @POST
    @Consumes(APPLICATION_FORM_URLENCODED)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    MaterialLoanInfo getMaterialLoanInfo(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @FormParam("material") @NotNull String material);

    @Path("fetchNotReturnedByMaterialId")
    @GET
    @KeycloakEmployeeAuthenticatedResource
    MaterialLoanEntity fetchNotReturnedByMaterialId(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("materialId") @NotNull Long materialId);

    @Path("renew")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    List<CheckoutResponse> renew(
            @PathParam("agencyId") @Library @NotNull AgencyId agencyId,
            @QueryParam("branch") BranchId branch,
            @Valid @NotNull RenewLoanInput input);

    @Path("extendloanperiod")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    ExtendLoanPeriodOutput extendLoanPeriod(
            @PathParam("agencyId") @Library @NotNull AgencyId agencyId,
            @Valid @NotNull ExtendLoanPeriodInput input);

    /**
     * The void return makes JAX-RS answer with 204 No Content when the call succeeds.
     */
    @Path("extendmultipleloansperiod")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    void extendMultipleLoansPeriod(
            @PathParam("agencyId") @Library @NotNull AgencyId agencyId,
            @Valid @NotNull ExtendMultipleLoansPeriodInput input);

    /**
     * The body is the list of operations to replay. The returned list carries the sync errors.
     */
    @Path("syncofflineoperations")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOAN)
    List<OfflineSyncError> synchronizeOfflineOperations(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("branch") BranchId branchId,
            List<OfflineOperation> offlineOperations);

    /**
     * JAX-RS ignores the leading slash, so this still resolves under "{agencyId}/loans". A
     * repeated "loanerGroup" parameter fills the list, and a missing boolean flag defaults to
     * false.
     */
    @Path("/loanlisting")
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<LoanerGroupLoans> findMaterialLoans(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @QueryParam("loanerGroup") List<Long> loanerGroupIds,
            @QueryParam("includeLongTermLoans") boolean includeLongTermLoans,
            @QueryParam("recalledLoansOnly") boolean recalledLoansOnly);
}
