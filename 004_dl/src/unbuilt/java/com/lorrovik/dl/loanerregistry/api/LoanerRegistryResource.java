/*
 * Declares a JAX-RS resource producing and consuming JSON under /{agencyid}/loanerregistry. It has
 * three GET endpoints: one loaner by id, the loaner count for a group including descendants, and
 * the blocking reasons. The agency path segment is bound to an AgencyId parameter in each method.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Produces("application/json")
@Consumes("application/json")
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
