/*
 * Declares a JSON REST interface under /{agencyid}/loanerregistry for fetching one loaner,
 * counting the loaners in a loaner group together with its descendants, and listing localized
 * blocking reasons. The class annotation applies the agency whitelist check to every method, and
 * each method also requires Keycloak employee authentication.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/loanerregistry")
@AgencyWhitelisted
public interface LoanerRegistryResource {

    @GET
    @Path("byid/{loanerid}")
    @KeycloakEmployeeAuthenticatedResource
    LoanerEntity fetchLoanerByLoanerId(@PathParam("agencyid") @Library AgencyId agencyId,
                                       @PathParam("loanerid") @NotNull Long loanerId);

    @GET
    @Path("/loanergroup")
    @KeycloakEmployeeAuthenticatedResource
    Long numberOfLoanersInLoanerGroupIncludingDescendants(@PathParam("agencyid") @Library AgencyId agencyId,
                                         @QueryParam("loanerGroupId") long loanerGroupId);

    @GET
    @Path("/blockingreasons")
    @KeycloakEmployeeAuthenticatedResource
    List<LocalizedData> getBlockingReasons(@PathParam("agencyid") @Library AgencyId agencyId);
}
