/*
 * Declares a JAX-RS endpoint that answers GET /{agencyid}/holding with an XML search/retrieve
 * response wrapped in a JAXBElement. The path segment is bound to an AgencyId that must be present
 * and must pass Bean Validation. The four query parameters are plain strings.
 */
package com.lorrovik.dl.ill.holdings;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.generated.srutypes.SearchRetrieveResponseType;
import com.lorrovik.dl.permission.UnSecuredResource;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.xml.bind.JAXBElement;

@Path("/{agencyid}")
@Produces(MediaType.APPLICATION_XML + ";charset=UTF-8")
@Consumes({MediaType.APPLICATION_XML, MediaType.TEXT_XML})
public interface MaterialHoldingResource{


    // The query parameters have no validation or defaults, so any the client leaves out reach the
    // implementation as null. The method is marked UnSecuredResource.
    @GET()
    @Path("/holding")
    @UnSecuredResource
    JAXBElement<SearchRetrieveResponseType> getHoldingInfo(
            @Valid @NotNull @PathParam("agencyid") AgencyId reqparam_agncyid,
            @QueryParam("version") String param_Version,
            @QueryParam("operation") String operation,
            @QueryParam("recordSchema") String recordSchema,
            @QueryParam("query") String query);

}
