/*
 * JAX-RS interface that exposes economy accounts, periods and transactions as JSON under
 * /{agencyId}/economy, and the whole type is marked @AgencyWhitelisted. The six GET listings and
 * the two paged transaction queries need only an authenticated employee; each of the other nine
 * endpoints also requires FBSPermission.CREATE_EDIT_ACCOUNT. Method names, bodies and results
 * closely mirror EconomyAccountBllService, with small differences in parameters noted below.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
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

import java.util.List;

@Path("/{agencyId}/economy")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface EconomyResource {

    String DATE_PATTERN = "yyyy-MM-dd";

    @GET
    @Path("/accounts/open/all")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyAccountEntity> getOpenAccountsByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/accounts/open/material/leaf")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyAccountEntity> getAllOpenMaterialLeafAccountsByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/accounts/all")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyAccountEntity> getAllAccountsByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/accounts/open/material")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyAccountEntity> getAllMaterialAccountsByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/accounts/{accountId}/periodsdto")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyPeriodDTO> getPeriodsDtoByAccount(@PathParam("agencyId") @Library AgencyId agencyId,
                                                  @PathParam("accountId") long accountId);

    @GET
    @Path("/accounts/{accountId}/periods")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyPeriodEntity> getPeriodsByAccount(@PathParam("agencyId") @Library AgencyId agencyId,
                                                  @PathParam("accountId") @NotNull Long accountId);

    /**
     * This is POST rather than GET because the PaginationQuery travels as the JSON request body.
     * The agencyId path value arrives here, although the service's getTransactionsByPeriod takes
     * only the period id.
     */
    @POST
    @Path("/periods/transactions/{periodId}")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
                                                                       @PathParam("periodId") Long periodId,
                                                                       @NotNull PaginationQuery<?> query);

    /**
     * Adds from and to as path segments. They reach this method as raw strings, while the matching
     * service overload takes LocalDate bounds, so they have to be converted in between.
     */
    @POST
    @Path("/periods/transactions/{periodId}/{from}/{to}")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
                                                                       @PathParam("periodId") Long periodId,
                                                                       @Valid @PathParam("from") String from,
                                                                       @Valid @PathParam("to") String to,
                                                                       @NotNull PaginationQuery<?> query);

    /**
     * The body is a VersionedIdDTO, whereas the service's deleteAccount takes a VersionedId, so
     * the two need converting.
     */
    @POST
    @Path("/accounts/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyAccountEntity deleteAccount(@PathParam("agencyId") @Library AgencyId agencyId,
                                       VersionedIdDTO accountId);

    /**
     * Create and update both return EconomyAccountInfo, so the response can list further accounts
     * besides the one sent.
     */
    @POST
    @Path("/accounts/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyAccountInfo createAccount(@PathParam("agencyId") @Library AgencyId agencyId,
                                     EconomyAccountEntity account);

    @PUT
    @Path("/accounts/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyAccountInfo updateAccount(@PathParam("agencyId") @Library AgencyId agencyId,
                                     EconomyAccountEntity account);

    @POST
    @Path("/periods/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyPeriodEntity createEconomyPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
                                            @Valid EconomyPeriodEntity economyPeriod);

    /**
     * The service's updateEconomyPeriod takes an extra boolean that this endpoint gives clients no
     * way to supply.
     */
    @PUT
    @Path("/periods/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyPeriodEntity updateEconomyPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
                                            @Valid EconomyPeriodEntity economyPeriod);

    @POST
    @Path("/periods/delete/{periodId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    void deleteEconomyPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
                             @PathParam("periodId") Long periodId);

    @POST
    @Path("/transactions/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyTransactionPeriodPair createEconomyTransaction(@PathParam("agencyId") @Library AgencyId agencyId,
                                                          @NotNull EconomyTransactionPeriodPair pair);

    @PUT
    @Path("/transactions/close")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    EconomyTransactionPeriodPair closeEconomyTransaction(@PathParam("agencyId") @Library AgencyId agencyId,
                                                         @NotNull Long transactionId);

    /**
     * The service counterpart, closePeriodAndMoveOpenReservations, takes only the period id and no
     * agency.
     */
    @PUT
    @Path("/transactions/closeperiod/{periodId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
    void closeEconomyPeriodAndMoveOpenReservations(@PathParam("agencyId") @Library AgencyId agencyId,
                                                   @PathParam("periodId") long periodId);

}
