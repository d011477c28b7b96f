/*
 * Declares a JAX-RS endpoint, POST /{agencyId}/shipnoticemessage/search, which exchanges JSON and
 * returns the messages of one ship notice for an agency.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeMessageEntity;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * Search interface for the messages belonging to a ship notice of an agency.
 *
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/shipnoticemessage")
@AgencyWhitelisted
public interface ShipNoticeMessageResource {


    /**
     * The request body is a bare JSON number that is read as the ship notice id. The response is a
     * list of message entities rather than DTOs.
     */
    @POST
    @Path("/search")
    @KeycloakEmployeeAuthenticatedResource
    List<ShipNoticeMessageEntity> fetchShipNoticeMessages(
            @PathParam("agencyId") @Library final AgencyId agencyId,
            Long shipNoticeId);

}
