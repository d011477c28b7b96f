/*
 * JAX-RS contract for reading ship notice messages as JSON under a per-agency path;
 * ShipNoticeMessageService declares the same lookup.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeMessageEntity;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/shipnoticemessage")
@AgencyWhitelisted
public interface ShipNoticeMessageResource {

    /**
     * Served as POST to /{agencyId}/shipnoticemessage/search. agencyId comes from the path, and
     * the unannotated id is read from the JSON request body.
     */
    @POST
    @Path("/search")
    @KeycloakEmployeeAuthenticatedResource
    List<ShipNoticeMessageEntity> fetchShipNoticeMessages(@PathParam("agencyId") @Library AgencyId agencyId, Long id);
}
