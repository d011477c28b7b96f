/*
 * JAX-RS contract for saved CQL searches, scoped to the agency given in the path, with calls to
 * list, add and delete them. The agency whitelist check is declared on the interface, so it covers
 * every call. Every call also needs an authenticated employee, and add and delete additionally
 * require the create/edit CQL search permission. Request and response bodies are JSON, and bodies
 * are validated with @Valid.
 */
package com.lorrovik.dl.searches.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;

import java.util.List;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("searches/{agencyId}/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SavedSearchResource {

    /**
     * Uses POST so the filter object can travel in the request body, and any authenticated
     * employee may call it.
     */
    @Path("fetch")
    @POST
    @KeycloakEmployeeAuthenticatedResource
    List<CQLSearchEntity> fetch(@PathParam("agencyId") @Library AgencyId agencyId, @Valid SavedSearchFetchParametersDTO savedSearchCreateParametersDTO);

    @Path("add")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CQLSEARCH)
    CQLSearchEntity add(@PathParam("agencyId") @Library AgencyId agencyId, @Valid CQLSearchEntity savedSearchCreateParametersDTO);

    /**
     * The entity id is the path segment after the agency; the method is void, so no response body
     * is sent.
     */
    @Path("{entityId}")
    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CQLSEARCH)
    void delete(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("entityId") Long id);

}
