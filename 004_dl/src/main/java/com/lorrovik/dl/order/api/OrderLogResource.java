/*
 * Declares a read-only REST endpoint, GET /{agencyid}/orders/{orderid}/log, that returns one
 * order's log entries as JSON; the agency comes from the path and is marked @Library, and the
 * caller must be an authenticated employee.
 */
package com.lorrovik.dl.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.order.domain.OrderLogEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/orders/{orderid}/log")
@AgencyWhitelisted
public interface OrderLogResource {

    /**
     * Get the Order Log entries for the given Order id.
     *
     * @param agencyId
     * @param orderId
     * @return
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    List<OrderLogEntity> getOrderLogEntries(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("orderid") @NotNull Long orderId);
}
