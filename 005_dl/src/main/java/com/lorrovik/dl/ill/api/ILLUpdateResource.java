/*
 * Declares endpoints under /{agencyid}/illupdate for reading one ILL's details, saving an ILL and
 * sending a status request. Reading needs only an authenticated employee. Both PUT endpoints also
 * need the CREATE_EDIT_INTERLIBRARYLOAN permission.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/illupdate")
public interface ILLUpdateResource {

    @GET
    @Path("/ill/{id}")
    @KeycloakEmployeeAuthenticatedResource
    public ILLDetailDTO lookupILL(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            @NotNull @PathParam("id") Long id);

    @PUT
    @Path("/ill")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_INTERLIBRARYLOAN)
    public ILLDetailDTO saveILL(@NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId, SaveILLRequest request);


    /**
     * The body is a bare Long, so the client sends just the numeric ILL id as JSON. The reply is a
     * boolean, not a DTO.
     */
    @PUT
    @Path("/statusrequest")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_INTERLIBRARYLOAN)
    public boolean sendStatusRequest(@NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId, Long illNumericalId);


}
