/*
 * Declares a JAX-RS GET endpoint at /{agencyid}/holding that returns an SRU searchRetrieve
 * response as UTF-8 XML. The agency id from the path must be non-null and valid. The SRU request
 * parameters version, operation, recordSchema and query arrive as raw strings and are null when
 * absent.
 */
package com.lorrovik.dl.ill.holdings;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.generated.srutypes.SearchRetrieveResponseType;
import com.lorrovik.dl.permission.UnSecuredResource;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.xml.bind.JAXBElement;

@Path("/{agencyid}")
@Produces({"application/xml;charset=UTF-8"})
@Consumes({"application/xml", "text/xml"})
public interface MaterialHoldingResource {

    // UnSecuredResource marks this method as exempt from the permission checks applied to other
    // resources.
    @GET
    @Path("/holding")
    @UnSecuredResource
    JAXBElement<SearchRetrieveResponseType> getHoldingInfo(@Valid @NotNull @PathParam("agencyid") AgencyId agencyId, @QueryParam("version") String version, @QueryParam("operation") String operation, @QueryParam("recordSchema") String recordSchema, @QueryParam("query") String query);
}
