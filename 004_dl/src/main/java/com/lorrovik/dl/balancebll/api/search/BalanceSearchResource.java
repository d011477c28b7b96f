/*
 * Declares the JAX-RS contract for balance search under /{agencyId}/balancebll/search, consuming
 * and producing JSON. Both calls are limited to whitelisted agencies and Keycloak-authenticated
 * employees, and both the agency path parameter and the main input are required.
 */
package com.lorrovik.dl.balancebll.api.search;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceSearchParameters;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/balancebll/search")
@AgencyWhitelisted
public interface BalanceSearchResource {

  /**
   * POST with a paginated query whose content is BalanceSearchParameters; returns one page of
   * balance results.
   */
  @POST
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<BalanceSearchResult> searchBalances(
      @NotNull
      @PathParam("agencyId") @Library AgencyId agencyId,
      @NotNull PaginationQuery<BalanceSearchParameters> query);

  /**
   * GET of a single balance by the balanceId query parameter, returned in the same shape as a
   * search hit.
   */
  @GET
  @KeycloakEmployeeAuthenticatedResource
  BalanceSearchResult getBalanceAsBalanceSearchResult(
      @NotNull
      @PathParam("agencyId") @Library AgencyId agencyId,
      @QueryParam("balanceId") @NotNull Long balanceId);
}
