/*
 * JAX-RS contract for pricing. A POST to /{agencyid}/pricequery/price takes a PriceQueryDTO as
 * JSON and answers with a map from String keys to MaterialPrice.
 */
package com.lorrovik.dl.pricequery.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.pricequery.domain.PriceQueryDTO;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/pricequery")
@Produces(MediaType.APPLICATION_JSON)
@Consumes({MediaType.APPLICATION_JSON})
@AgencyWhitelisted
public interface PriceQueryResource {

    // Requires an authenticated employee but no named permission, and the agency path segment is
    // bound as an AgencyId marked @Library.
    @KeycloakEmployeeAuthenticatedResource
    @POST
    @Path("/price")
    Map<String, MaterialPrice> fetchPrice(@PathParam("agencyid") @Library AgencyId agencyId, PriceQueryDTO priceQueryDTO);

}
