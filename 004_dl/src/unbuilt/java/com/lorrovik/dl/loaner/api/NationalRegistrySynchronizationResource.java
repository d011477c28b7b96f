/*
 * Declares three POST endpoints under /{agencyId}/NationalRegistrySynchronization, marked
 * @AuditLog, that each carry only @KeycloakEmployeeAuthenticatedResource and return no body. Two
 * take a LoanerEntity body and one takes a ConsentChangeDTO.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.ConsentChangeDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.util.AuditLog;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Produces("application/json")
@Consumes("application/json")
@Path("/{agencyId}/NationalRegistrySynchronization")
@AuditLog
public interface NationalRegistrySynchronizationResource {
    @POST
    @Path("/addConsent")
    @KeycloakEmployeeAuthenticatedResource
    void insertAddingConsentAction(@PathParam("agencyId") @Library AgencyId agencyId, LoanerEntity loaner);

    /**
     * The Java name removePreviousUnprocessedEntries differs from its /removeConsent path, so HTTP
     * callers must use the path, not the method name.
     */
    @POST
    @Path("/removeConsent")
    @KeycloakEmployeeAuthenticatedResource
    void removePreviousUnprocessedEntries(@PathParam("agencyId") @Library AgencyId agencyId, LoanerEntity loaner);

    @POST
    @Path("/syncActionForConsentChange")
    @KeycloakEmployeeAuthenticatedResource
    void handleConsentChange(@PathParam("agencyId") @Library AgencyId agencyId, ConsentChangeDTO consentChangeDTO);
}
