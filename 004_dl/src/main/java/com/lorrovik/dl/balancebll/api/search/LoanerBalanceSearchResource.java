/*
 * Declares the JAX-RS endpoints for finding loaners through their balances under
 * /{agencyId}/balancebll/loanersearch. Each endpoint is a JSON POST that returns one page of
 * LoanerBalanceSearchResult and requires a whitelisted agency and a Keycloak-authenticated
 * employee.
 */
package com.lorrovik.dl.balancebll.api.search;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/balancebll/loanersearch")
@AgencyWhitelisted
public interface LoanerBalanceSearchResource {

  /**
   * Searches by loaner number, passed as the plain string content of the paginated query.
   */
  @POST
  @Path("/loanerNumber")
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<LoanerBalanceSearchResult> loanerNumberSearch(
      @NotNull
      @PathParam(value = "agencyId") @Library AgencyId agencyId,
      @NotNull PaginationQuery<String> query
  );

  /**
   * Same shape as loanerNumberSearch, with a material number as the query string.
   */
  @POST
  @Path("/materialNumber")
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<LoanerBalanceSearchResult> materialNumberSearch(
      @NotNull
      @PathParam(value = "agencyId") @Library AgencyId agencyId,
      @NotNull PaginationQuery<String> query
  );

  /**
   * Same shape again, with a bill number as the query string.
   */
  @POST
  @Path("/billNumber")
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<LoanerBalanceSearchResult> billNumberSearch(
      @NotNull
      @PathParam(value = "agencyId") @Library AgencyId agencyId,
      @NotNull PaginationQuery<String> query
  );

  /**
   * Takes CombinationSearchParameters instead of a single string, so that several criteria can be
   * sent together.
   */
  @POST
  @Path("/combination")
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<LoanerBalanceSearchResult> combinationSearch(
      @NotNull
      @PathParam(value = "agencyId") @Library AgencyId agencyId,
      @NotNull PaginationQuery<CombinationSearchParameters> query
  );

}
