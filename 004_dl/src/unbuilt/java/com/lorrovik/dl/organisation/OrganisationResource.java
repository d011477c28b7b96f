/*
 * Declares the JAX-RS endpoints under /{agencyid}/organisation that return municipalities,
 * agencies and catalogue integration identifiers as JSON, with JPA entities sent directly as
 * response bodies. Every method is a GET guarded by @KeycloakEmployeeAuthenticatedResource, and
 * each binds the path agencyid to an AgencyId marked @Library, on top of the interface-level
 * @AgencyWhitelisted.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/organisation")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface OrganisationResource {

    @GET
    @Path("/municipalities")
    @KeycloakEmployeeAuthenticatedResource
    List<MunicipalityEntity> fetchMunicipalities(@PathParam("agencyid") @Library AgencyId agencyId);
    
    @GET
    @Path("/municipalitiesByAgencyCountry")
    @KeycloakEmployeeAuthenticatedResource
    List<MunicipalityEntity> fetchMunicipalitiesByAgencyCountry(@PathParam("agencyid") @Library AgencyId agencyId);

    @GET
    @Path("/municipality")
    @KeycloakEmployeeAuthenticatedResource
    MunicipalityEntity fetchMunicipalityByCode(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("municipalitycode") String municipalityCode);

    /**
     * The path agencyid names the calling agency, while the query parameter lookupAgencyIsil names
     * the agency to return; both must be convertible from a string by JAX-RS.
     */
    @GET
    @Path("/agency")
    @KeycloakEmployeeAuthenticatedResource
    AgencyEntity fetchAgencyByIsil(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("lookupAgencyIsil") AgencyId lookupAgencyIsil);

    @GET
    @Path("/catalogueIntegrationIdentifier")
    @KeycloakEmployeeAuthenticatedResource
    String fetchCatalogueIntegrationIdentifier(@PathParam("agencyid") @Library AgencyId agencyId);

    @GET
    @Path("/catalogueIntegrationIdentifiers")
    @KeycloakEmployeeAuthenticatedResource
    Map<AgencyId, String> fetchCatalogueIntegrationIdentifiersByAgencyId(@PathParam("agencyid") @Library AgencyId agencyId);
}
