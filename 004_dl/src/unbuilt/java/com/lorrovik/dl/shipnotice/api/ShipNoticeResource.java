/*
 * JAX-RS contract that exposes ship notice search for one agency as JSON, returning ShipNoticeDTO
 * rather than entities.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/shipnotice")
@AgencyWhitelisted
public interface ShipNoticeResource {

    /**
     * Served as POST to /{agencyId}/shipnotice/search. The agency comes from the path and the
     * criteria from the JSON body, the same pair that ShipNoticeService.fetchShipNotices takes.
     */
    @POST
    @Path("/search")
    @KeycloakEmployeeAuthenticatedResource
    List<ShipNoticeDTO> fetchShipNotices(@PathParam("agencyId") @Library AgencyId agencyId, ShipNoticeSearchParameters shipNoticeSearchParameters);

}
