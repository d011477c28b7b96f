/*
 * Declares the JSON REST contract for agency-scoped economy data: accounts, the periods under an
 * account, and the transactions inside a period. Read methods return lists or paged results. The
 * write methods sit after the marker comment and are annotated with the CREATE_EDIT_ACCOUNT
 * permission rather than the plain employee annotation. Every route starts with the agency id path
 * segment.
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

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{agencyId}/economy")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface EconomyResource {


    /**
     * Interface fields are implicitly public static final, so implementations and clients read
     * this single constant rather than each keeping their own copy.
     */
    String DATE_PATTERN = "yyyy-MM-dd";
			
		
	/**
	 * Lists the agency's open accounts. It differs from the next three methods only by the path
	 * and the subset of accounts it names.
	 */
	@GET
    @Path("/accounts/open/all")
    @KeycloakEmployeeAuthenticatedResource
    List<EconomyAccountEntity> getOpenAccountsByAgency(@PathParam("agencyId") @Library AgencyId agencyId);
	
	/**
	 * The extra "leaf" segment keeps this route distinct from /accounts/open/material below, since
	 * both share the same prefix.
	 */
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
	
	/**
	 * Takes a primitive long, so a non-numeric accountId segment fails parameter conversion before
	 * the method runs. It returns period DTOs instead of the EconomyPeriodEntity objects returned
	 * by the next method.
	 */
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
	 * Uses POST although it only reads, because the unannotated PaginationQuery parameter is bound
	 * from the request body. The query selects the page that is returned in the PaginationResult.
	 */
	@POST
	@Path("/periods/transactions/{periodId}")
    @KeycloakEmployeeAuthenticatedResource
	PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
			                                                                @PathParam("periodId") Long periodId,
			                                                             @NotNull PaginationQuery<?> query);
	
	/**
	 * Overload of the method above that adds two extra path segments, from and to. These are bound
	 * as raw strings, so the route matches any text in those segments.
	 */
	@POST
	@Path("/periods/transactions/{periodId}/{from}/{to}")
    @KeycloakEmployeeAuthenticatedResource
	PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
			                                                                @PathParam("periodId") Long periodId,
			                                                                @Valid @PathParam("from") String from,
			                                                                @Valid @PathParam("to") String to,
			                                                                @NotNull PaginationQuery<?> query);
	
	
	///ALTER
	
	
	@POST
    @Path("/accounts/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
	EconomyAccountEntity deleteAccount(@PathParam("agencyId") @Library AgencyId agencyId, VersionedIdDTO versionedId);
	
	/**
	 * Takes an EconomyAccountEntity from the request body but returns an EconomyAccountInfo, so
	 * callers receive a different shape than they send.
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
                                                                         @Valid EconomyPeriodEntity period);
	
	@PUT
    @Path("/periods/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
	EconomyPeriodEntity updateEconomyPeriod(@PathParam("agencyId") @Library AgencyId agencyId,
                                                                         @Valid EconomyPeriodEntity period);

	/**
	 * Has a void return, so a successful call produces an empty 204 response.
	 */
	@POST
	@Path("/periods/delete/{periodId}")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
	void deleteEconomyPeriod(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("periodId") Long periodId);

	/**
	 * Accepts a transaction paired with a period and returns a pair of the same type.
	 */
	@POST
    @Path("/transactions/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
	EconomyTransactionPeriodPair createEconomyTransaction(@PathParam("agencyId") @Library AgencyId agencyId,
			                                                                           @NotNull EconomyTransactionPeriodPair transactionPeriodPair);

	@PUT
	@Path("/transactions/close")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
	EconomyTransactionPeriodPair closeEconomyTransaction(@PathParam("agencyId") @Library AgencyId agencyId,
			                                                                           @NotNull Long transactionId);

	
	/**
	 * Also void. The period id travels in the path and uses a primitive long, like the periodsdto
	 * route.
	 */
	@PUT
	@Path("/transactions/closeperiod/{periodId}")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ACCOUNT)
	void closeEconomyPeriodAndMoveOpenReservations(@PathParam("agencyId") @Library AgencyId agencyId,
			                            @PathParam("periodId") long periodId);

}
