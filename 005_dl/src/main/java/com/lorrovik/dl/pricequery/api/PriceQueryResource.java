/*
 * Declares a JAX-RS endpoint that takes a JSON price query for one agency, named by the first path
 * segment, and answers with JSON.
 */
package com.lorrovik.dl.pricequery.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.pricequery.domain.PriceQueryDTO;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.Map;

/**
 * I metodi di questa interfaccia permettono di ottenere il prezzo di un materiale
 */
@AgencyWhitelisted
@Path("/{agencyid}/pricequery")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface PriceQueryResource
{
	/**
	 * Handles POST /{agencyid}/pricequery/price. The body is read into the query DTO, and the
	 * framework binds the agencyid segment to agencyId. The meaning of the string keys in the
	 * returned map is left to the implementation.
	 */
	@POST
	@Path("/price")
	@KeycloakEmployeeAuthenticatedResource
	public Map<String, MaterialPrice> fetchPrice(@PathParam("agencyid") final @Library AgencyId agencyId,
				final PriceQueryDTO priceQueryDTO);
	
}
