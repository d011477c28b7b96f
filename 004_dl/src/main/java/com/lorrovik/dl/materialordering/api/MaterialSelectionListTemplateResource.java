/*
 * Declares the JAX-RS HTTP interface for one agency's material selection list templates, with one
 * sub-path per template kind: /cql, /booking and /reservation. Each kind offers a summary listing,
 * fetch by id, create by POST, update by PUT and bulk delete by DELETE. The methods match those of
 * MaterialSelectionListTemplateBllService one to one. Every GET needs only an authenticated
 * employee, while every DELETE, POST and PUT also requires the CREATE_EDIT_MATERIAL_LIST_TEMPLATE
 * permission.
 */
package com.lorrovik.dl.materialordering.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

/**
 * The JSON media types and the {agencyId} path prefix apply to every method below, and every
 * method binds that template variable to an AgencyId parameter.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/materialselectionlisttemplates")
@AgencyWhitelisted
public interface MaterialSelectionListTemplateResource {
    /**
     * Returns summary DTOs rather than full template objects; the booking and cql listings below
     * do the same for their kinds.
     */
    @GET
    @Path("/reservation")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListTemplateDTO> fetchMaterialSelectionListReservationTemplates(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/booking")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListTemplateDTO> fetchMaterialSelectionListBookingTemplates(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/cql")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListTemplateDTO> fetchMaterialSelectionListCQLTemplates(@PathParam("agencyId") @Library AgencyId agencyId);

    @GET
    @Path("/cql/{id}")
    @KeycloakEmployeeAuthenticatedResource
    MaterialSelectionListTemplate fetchMaterialSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("id") @NotNull Long id);

    @GET
    @Path("/booking/{id}")
    @KeycloakEmployeeAuthenticatedResource
    MaterialBookingsSelectionListTemplate fetchMaterialBookingsSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("id") @NotNull Long id);

    /**
     * The ids travel as the JSON request body, which binds to the only unannotated parameter. The
     * path has no id segment, so several templates can be removed in one request.
     */
    @DELETE
    @Path("/reservation")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    void deleteReservationTemplates(@PathParam("agencyId") @Library AgencyId agencyId, List<Long> templateIds);

    @DELETE
    @Path("/booking")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    void deleteBookingTemplates(@PathParam("agencyId") @Library AgencyId agencyId, List<Long> templateIds);

    @DELETE
    @Path("/cql")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    void deleteCQLTemplates(@PathParam("agencyId") @Library AgencyId agencyId, List<Long> templateIds);

    @POST
    @Path("/cql")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    MaterialSelectionListTemplate createMaterialSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid MaterialSelectionListTemplate template);

    @POST
    @Path("/booking")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    MaterialBookingsSelectionListTemplate createMaterialBookingsSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid MaterialBookingsSelectionListTemplate template);

    @PUT
    @Path("/cql")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    MaterialSelectionListTemplate updateMaterialSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @Valid MaterialSelectionListTemplate template);

    @PUT
    @Path("/booking")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    MaterialBookingsSelectionListTemplate updateMaterialBookingsSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @Valid MaterialBookingsSelectionListTemplate template);

    @GET
    @Path("/reservation/{id}")
    @KeycloakEmployeeAuthenticatedResource
    MaterialReservationsSelectionListTemplate fetchMaterialReservationsSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("id") @NotNull Long id);

    @POST
    @Path("/reservation")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    MaterialReservationsSelectionListTemplate createMaterialReservationsSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid MaterialReservationsSelectionListTemplate template);

    @PUT
    @Path("/reservation")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    MaterialReservationsSelectionListTemplate updateMaterialReservationsSelectionListTemplate(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull @Valid MaterialReservationsSelectionListTemplate template);

    /**
     * The path is plural here, so it resolves to
     * /{agencyId}/materialselectionlisttemplates/reservations/priority, not under /reservation.
     * The body is a list of template summary DTOs sent together in one call.
     */
    @PUT
    @Path("/reservations/priority")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    void updateMaterialReservationsSelectionListTemplatePriorities(@PathParam("agencyId") @Library AgencyId agencyId,
                                                                   List<MaterialSelectionListTemplateDTO> materialSelectionListTemplateDTOS);
}
