/*
 * Exposes two JSON endpoints under /{agencyid}/cataloging/edm, both guarded by agency whitelisting
 * at type level and by Keycloak employee authentication on each method. The agency comes from the
 * path, marked with @Library, and the other input comes from a query parameter or the request
 * body.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/{agencyid}/cataloging/edm")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface CiceroCatalogueEDMResource {
    /**
     * Answers a request such as GET /{agencyid}/cataloging/edm/valuesOfValueSet?valueSetId=X with
     * the values of set X as a JSON list.
     */
    @GET
    @Path("valuesOfValueSet")
    @KeycloakEmployeeAuthenticatedResource
    List<ValueOfValueSet> fetchValuesOfValueSet(@PathParam("agencyid")
                                                @Library AgencyId agencyId,
                                                @QueryParam("valueSetId") String valueSetId);

    /**
     * The JSON body is bound to ShelfmarkFields, and the shelfmark built from the agency's
     * template comes back as a single string.
     */
    @POST
    @Path("shelfmarkFromTemplate")
    @KeycloakEmployeeAuthenticatedResource
    String getShelfmarkFromTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                                    ShelfmarkFields shelfmarkFields);
}
