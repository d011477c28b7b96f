/*
 * Declares three POST endpoints under /{agencyId}/NationalRegistrySynchronization that read a JSON
 * body, either a LoanerEntity or a ConsentChangeDTO, and return nothing.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.ConsentChangeDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.util.AuditLog;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyId}/NationalRegistrySynchronization")
@AuditLog
public interface NationalRegistrySynchronizationResource {

    @POST
    @Path("/addConsent")
    @KeycloakEmployeeAuthenticatedResource
    void insertAddingConsentAction(@PathParam("agencyId") @Library AgencyId agencyId, LoanerEntity patron);

    @POST
    @Path("/removeConsent")
    @KeycloakEmployeeAuthenticatedResource
    void removePreviousUnprocessedEntries(@PathParam("agencyId") @Library AgencyId agencyId, LoanerEntity patron);

    /**
     * Unlike the two endpoints above, this one takes a ConsentChangeDTO rather than the patron
     * entity.
     */
    @POST
    @Path("/syncActionForConsentChange")
    @KeycloakEmployeeAuthenticatedResource
    void handleConsentChange(@PathParam("agencyId") @Library AgencyId agencyId, ConsentChangeDTO consentChangeDTO);
}
