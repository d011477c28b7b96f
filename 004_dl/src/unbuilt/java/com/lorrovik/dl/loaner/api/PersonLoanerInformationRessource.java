/*
 * Declares one JAX-RS GET endpoint, /{agencyid}/personloanerinformation/{personIdentifier},
 * annotated @KeycloakEmployeeAuthenticatedResource, which returns a PersonLoanerInformationDTO for
 * the person identifier taken from the path.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/{agencyid}/personloanerinformation")
@Produces("application/json")
@Consumes("application/json")
public interface PersonLoanerInformationRessource {

    /**
     * The person identifier sits in the URL path itself rather than in a request body.
     */
    @GET
    @Path("/{personIdentifier}")
    @KeycloakEmployeeAuthenticatedResource
    PersonLoanerInformationDTO findPersonLoanerInformation(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("personIdentifier") String personIdentifier);
}
