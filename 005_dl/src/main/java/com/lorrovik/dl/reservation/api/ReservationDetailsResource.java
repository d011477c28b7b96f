/*
 * Declares the JAX-RS endpoints under /{agencyid}/reservationdetails for reading and editing one
 * reservation and for touching or reviving one by id. They also add new reservations to parallel
 * or serial groups and update those groups. All calls exchange JSON. Each endpoint carries a
 * Keycloak employee authentication annotation, and every method except the GET also names the
 * CREATE_EDIT_RESERVATIONS permission.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/reservationdetails")
@AgencyWhitelisted
public interface ReservationDetailsResource {

    /**
     * The reservation id comes from the id query parameter; because it is a primitive long, a
     * request without id binds 0 instead of failing to bind.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    ReservationDetails getReservationDetails(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("id") long id);

    /**
     * The reservation arrives as the JSON body. The force query parameter maps to
     * updateEvenIfAlreadyWaitingForPickup and, as a primitive boolean, is false when absent; for
     * example, ?force=true sets it.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationsUpdateResult updateReservation(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @QueryParam("force") boolean updateEvenIfAlreadyWaitingForPickup,
        ReservationEntity reservation
    );

    /**
     * The reservation to delete is read from the request body, not from a path or query parameter.
     */
    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void deleteReservation(@PathParam("agencyid") @Library AgencyId agencyId, ReservationEntity reservation);

    /**
     * Touch and revive both take the bare reservation id as the JSON body instead of as a query
     * parameter; for example, a body of 42 names reservation 42.
     */
    @POST
    @Path("touch")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void touchReservation(@PathParam("agencyid") @Library AgencyId agencyId, Long reservationId);

    @POST
    @Path("revive")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void reviveReservation(@PathParam("agencyid") @Library AgencyId agencyId, Long reservationId);

    /**
     * The parallel group is named by a String path segment, and the new reservation comes in the
     * body; the reply is a ReservationCreateResponse.
     */
    @POST
    @Path("addParallelReservation/{parallelReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationCreateResponse addNewReservationToParallelReservation(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @PathParam("parallelReservationId") String linkToParallelReservationId,
        ReservationEntity reservation
    );

    /**
     * Same shape as the parallel variant, but links the body reservation to the serial group named
     * in the path.
     */
    @POST
    @Path("addSerialReservation/{serialReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationCreateResponse addNewReservationToSerialReservation(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @PathParam("serialReservationId") String linkToSerialReservationId,
        ReservationEntity reservation
    );

    /**
     * Applies the UpdateSerialReservationChainRequest from the body to the serial chain named in
     * the path and returns nothing.
     */
    @POST
    @Path("updateSerialReservationChain/{serialReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void updateSerialReservationChain(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @PathParam("serialReservationId") String updateSerialReservationChainId,
        UpdateSerialReservationChainRequest updateChainRequest
    );

    /**
     * Names the reservations of the parallel group by VersionedIdDTO values instead of full
     * entities.
     */
    @POST
    @Path("updateParallelReservations/{parallelReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void updateParallelReservations(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @PathParam("parallelReservationId") String updateParallelReservationsId,
        List<VersionedIdDTO> reservations
    );

}
