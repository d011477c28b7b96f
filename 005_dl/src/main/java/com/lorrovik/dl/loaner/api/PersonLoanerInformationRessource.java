/*
 * A single GET endpoint returns a PersonLoanerInformationDTO for the person identifier taken from
 * the path, scoped by the agency segment.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Path("/{agencyid}/personloanerinformation")
@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
public interface PersonLoanerInformationRessource {
    @GET
    @Path("/{personIdentifier}")
    @KeycloakEmployeeAuthenticatedResource
    PersonLoanerInformationDTO findPersonLoanerInformation(@PathParam("agencyid") @Library AgencyId agencyId,
                                                           @PathParam("personIdentifier") String personIdentifier);
}
