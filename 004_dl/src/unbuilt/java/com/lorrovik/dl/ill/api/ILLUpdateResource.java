package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Reads need only an authenticated employee; both PUT endpoints also require the
 * CREATE_EDIT_INTERLIBRARYLOAN permission.
 */
@Path("/{agencyid}/illupdate")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public interface ILLUpdateResource {

    /**
     Henter det fjernlån med det angivne Id
     * @param agencyId Id på agency
     * @param id fjernlån id
     * @return Fjernlånets DetailDTO
     */
    @KeycloakEmployeeAuthenticatedResource
    @GET
    @Path("/ill/{id}")
    ILLDetailDTO lookupILL(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, @PathParam("id") @NotNull Long id);

    /**
     * Gemmer detail-data på et et fjernlån
     * @param agencyId agency ID
     * @param request DTO til opdatering af fjernlån
     */
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_INTERLIBRARYLOAN)
    @PUT
    @Path("/ill")
    ILLDetailDTO saveILL(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, SaveILLRequest request);

    /**
     Send en statusrequest med det angivne id.
     * @param agencyId agency ID
     * @param id på fjernlån
     * @return  true hvis det lykkedes for statusrequesten blev sendt.
     */
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_INTERLIBRARYLOAN)
    @PUT
    @Path("/statusrequest")
    boolean sendStatusRequest(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, Long id);
}
