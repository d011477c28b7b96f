/*
 * Declares a JAX-RS endpoint, POST /{agencyId}/shipnotice/search, which exchanges JSON and returns
 * the ship notices of an agency.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * Search interface for the ship notices of an agency.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/shipnotice")
@AgencyWhitelisted
public interface ShipNoticeResource {


    /**
     * The JSON body is read into ShipNoticeSearchParameters, and the path segment is bound to
     * agencyId. Results come back as ShipNoticeDTO objects, whereas the message search returns
     * entities.
     */
    @POST
    @Path("/search")
    @KeycloakEmployeeAuthenticatedResource
    List<ShipNoticeDTO> fetchShipNotices(@PathParam("agencyId") @Library final AgencyId agencyId,
                                         final ShipNoticeSearchParameters searchParameters
    );

}
