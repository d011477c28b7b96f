/*
 * Declares the JAX-RS endpoints under /{agencyid}/organisation, which return municipality and
 * agency data as JSON. The whitelisting annotation on the interface applies to every method. Each
 * method also carries the employee authentication annotation and marks the agency id from the path
 * with @Library.
 */
package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;
import java.util.Map;

@Path("/{agencyid}/organisation")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface OrganisationResource {

  @GET
  @Path("/municipalities")
  @KeycloakEmployeeAuthenticatedResource
  List<MunicipalityEntity> fetchMunicipalities(@PathParam("agencyid") @Library final AgencyId agencyId);

  @GET
  @Path("/municipalitiesByAgencyCountry")
  @KeycloakEmployeeAuthenticatedResource
  List<MunicipalityEntity> fetchMunicipalitiesByAgencyCountry(@PathParam("agencyid") @Library final AgencyId agencyId);

  /**
   * The code comes from the query string; when the municipalitycode parameter is absent, JAX-RS
   * passes null.
   */
  @GET
  @Path("/municipality")
  @KeycloakEmployeeAuthenticatedResource
  MunicipalityEntity fetchMunicipalityByCode(
      @PathParam("agencyid") @Library final AgencyId agencyId,
      @QueryParam("municipalitycode") final String municipalityCode);

  /**
   * The route matches exactly "/agency".
   */
  @GET
  @Path("/agency")
  @KeycloakEmployeeAuthenticatedResource
  AgencyEntity fetchAgencyByIsil(
      @PathParam("agencyid") @Library final AgencyId agencyId,
      @QueryParam("lookupAgencyIsil") final AgencyId agencyIsil);

  /**
   * Takes only the path agency id and returns that agency's single identifier.
   */
  @GET
  @Path("/catalogueIntegrationIdentifier")
  @KeycloakEmployeeAuthenticatedResource
  String fetchCatalogueIntegrationIdentifier(@PathParam("agencyid") @Library final AgencyId agencyId);

  /**
   * Returns a map keyed by agency id. The path agency id is still needed for routing and for the
   * annotations that act on it.
   */
  @GET
  @Path("/catalogueIntegrationIdentifiers")
  @KeycloakEmployeeAuthenticatedResource
  Map<AgencyId, String> fetchCatalogueIntegrationIdentifiersByAgencyId(
      @PathParam("agencyid") @Library final AgencyId agencyId);
}
