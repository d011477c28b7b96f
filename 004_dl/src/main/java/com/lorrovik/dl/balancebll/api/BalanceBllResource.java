/*
 * Declares the JAX-RS endpoints for an agency's balances under /{agencyId}/balancebll, exchanging
 * JSON. Every endpoint takes the agency from the path, and the interface carries
 * @AgencyWhitelisted. Endpoints that create, update, cancel, pay, reimburse, write off or move
 * balances to or from collection also require the CREATE_EDIT_BALANCE permission, while the reads,
 * the payment receipt and the export need only an authenticated employee.
 */
package com.lorrovik.dl.balancebll.api;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.UpdateCompensationsWithNoMaterialCostResult;
import com.lorrovik.dl.balancebll.domain.PaymentReceiptRequestDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;
import java.util.Map;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyId}/balancebll")
@AgencyWhitelisted
public interface BalanceBllResource {

    /**
     * Creation and update of compensations and fees take the whole balance as the JSON body and
     * return a balance of the same type.
     */
    @POST
    @Path("/compensation")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceCompensation createCompensation(@PathParam("agencyId") @Library AgencyId agencyId,
                                           BalanceCompensation compensation);

    @POST
    @Path("/fee")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceFee createFee(@PathParam("agencyId") @Library AgencyId agencyId, BalanceFee fee);

    /**
     * Cancels one balance; the reason is an optional query parameter that arrives as null when
     * omitted, and the result is a BalanceInfo rather than the single balance.
     */
    @POST
    @Path("/cancel/{balanceId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceInfo cancelBalance(  @PathParam("agencyId") @Library AgencyId agencyId,
                                @PathParam("balanceId") Long balanceId,
                                @QueryParam("reason") String reason);

    @PUT
    @Path("/compensation")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceCompensation updateCompensation(@PathParam("agencyId") @Library AgencyId agencyId,
                                           BalanceCompensation balanceCompensation);

    @PUT
    @Path("/fee")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceFee updateFee(@PathParam("agencyId") @Library AgencyId agencyId, BalanceFee balanceFee);

    /**
     * loanerId is a primitive long, so a non-numeric path segment fails parameter conversion,
     * which JAX-RS reports as 404.
     */
    @GET
    @Path("/balances/{loanerId}")
    @KeycloakEmployeeAuthenticatedResource
    BalanceInfo getBalancesByLoanerId(
          @PathParam("agencyId") @Library AgencyId agencyId,
          @PathParam("loanerId") long loanerId);

    /**
     * Loaner ids come as repeated query parameters, e.g. ?loanerIds=7&loanerIds=9; omitting them
     * binds an empty list.
     */
    @GET
    @Path("/activeBalancesByLoanerIds")
    @KeycloakEmployeeAuthenticatedResource
    Map<Long, BalanceInfo> getActiveBalancesByLoanerIds(
          @PathParam("agencyId") @Library AgencyId agencyId,
          @QueryParam("loanerIds") List<Long> loanerIds);

    /**
     * Reimburses a compensation, with an optional reason in the query string.
     */
    @POST
    @Path("/compensation/reimburse/{balanceId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceCompensation reimburseCompensation(@PathParam("agencyId") @Library AgencyId agencyId,
                                              @PathParam("balanceId") Long balanceId,
                                              @QueryParam("reason") String reason);

    /**
     * Pays the balances described by the PayBalancesArgs body, whereas payPartial below takes the
     * balance id from the path and the amount as a bare Money body.
     */
    @POST
    @Path("/balances/payFull")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceInfo payBalances(@PathParam("agencyId") @Library AgencyId agencyId, PayBalancesArgs payBalancesArgs);

    @POST
    @Path("/balances/payPartial/{balanceId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceInfo payBalance(@PathParam("agencyId") @Library AgencyId agencyId,
                           @PathParam("balanceId") Long balanceId, Money amountToPay);

    /**
     * Removes only the newest payment on the balance.
     */
    @DELETE
    @Path("/balances/{balanceId}/newestPayment")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceInfo deleteLastPayment(@PathParam("agencyId") @Library AgencyId agencyId,
                                  @PathParam("balanceId") Long balanceId);

    /**
     * Unlike writeOff, the balance id here is the raw JSON body, not a path segment.
     */
    @POST
    @Path("/balance/closeCollection")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceInfo closeCollectionOnBalance(@PathParam("agencyId") @Library AgencyId agencyId,
                                         Long balanceId);

    /**
     * The JSON body is an array of ids, bound to batchIds.
     */
    @POST
    @Path("/balance/sendToCollection")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    BalanceInfo setSendToCollectionOnBalances(@PathParam("agencyId") @Library AgencyId agencyId,
                                              List<Long> batchIds);

    @POST
    @Path("/balance/writeOff/{balanceId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    Balance writeOffBalance(@PathParam("agencyId") @Library AgencyId agencyId,
                            @PathParam("balanceId")  Long balanceId,
                            @QueryParam("reason") String reason);

    /**
     * Although a POST, it needs only an authenticated employee, not the edit permission, and
     * returns a String.
     */
    @POST
    @Path("/payments/paymentReceipt")
    @KeycloakEmployeeAuthenticatedResource
    String generatePaymentReceipt(@PathParam("agencyId") @Library AgencyId agencyId,
                                  PaymentReceiptRequestDTO paymentReceiptRequestDTO);

    @GET
    @Path("/compensation/cost")
    @KeycloakEmployeeAuthenticatedResource
    CompensationCost getCompensationCost(@NotNull @PathParam("agencyId") @Library AgencyId agencyId,
                                 @QueryParam("itemNumber") String itemNumber,
                                 @QueryParam("patronId") Long patronId);

    @GET
    @Path("/balance/{balanceId}")
    @KeycloakEmployeeAuthenticatedResource
    BalanceMaterialInfo getBalanceMaterialInfoByBalanceId(
          @PathParam("agencyId") @Library AgencyId agencyId,
          @PathParam("balanceId") long balanceId);

    /**
     * Takes no body; acts on the agency in the path and reports through
     * UpdateCompensationsWithNoMaterialCostResult.
     */
    @POST
    @Path("/compensations/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    UpdateCompensationsWithNoMaterialCostResult updateCompensationsWithNoMaterialCost(
          @NotNull @PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Answers with a bare JSON boolean for one loaner and item number, both taken from the path.
     */
    @GET
    @Path("/compensations/compensationMaxAgeOfLoans/{loanerId}/{itemNumber}")
    @KeycloakEmployeeAuthenticatedResource
    boolean isCompensationCreationLegal(
          @NotNull @PathParam("agencyId") @Library AgencyId agencyId,
          @PathParam("loanerId") Long loanerId,
          @PathParam("itemNumber") String itemNumber
    );

    /**
     * The balance is chosen by query parameter, so omitting it passes null.
     */
    @GET
    @Path("/transactions")
    @KeycloakEmployeeAuthenticatedResource
    List<BalanceTransaction> getBalanceTransactionsForBalance(
          @NotNull @PathParam("agencyId") @Library AgencyId agencyId,
          @QueryParam("balanceId") Long balanceId
    );

    /**
     * Takes the balance ids as a JSON array body and returns a String; only authentication is
     * required.
     */
    @POST
    @Path("/export")
    @KeycloakEmployeeAuthenticatedResource
    String exportExpandedDataFromBalances(
            @PathParam("agencyId") @Library AgencyId agencyId,
            List<Long> balanceIds
    );

    @GET
    @Path("/balanceSubtypes")
    @KeycloakEmployeeAuthenticatedResource
    List<BalanceSubtype> getActivatedSubtypesFor(@NotNull @PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/block-configuration-balances-subtypes")
    @KeycloakEmployeeAuthenticatedResource
    List<BalanceSubtype> getBlockConfigurationBalancesSubtypes(@PathParam("agencyId") @Library AgencyId agencyId);
}
