/*
 * Declares two JSON GET endpoints under /{agencyid}/bibliographicrecords/discogs, both marked
 * KeycloakEmployeeAuthenticatedResource and taking the agency as a @Library path parameter: one
 * returns a DiscogsRelease for a release id, the other a DiscogsSearchResult for a catalogueNumber
 * query value.
 */
package com.lorrovik.dl.bibliographicrecord.api.discogs;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/bibliographicrecords/discogs")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface DiscogsResource {
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/{releaseId}")
    DiscogsRelease getReleaseById(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("releaseId") String releaseId);

    /**
     * JAX-RS prefers templates with more literal characters, so a request to /search reaches this
     * method and is not read as a release id by the /{releaseId} template.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/search")
    DiscogsSearchResult searchDiscogs(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("catalogueNumber") String catNum);
}
