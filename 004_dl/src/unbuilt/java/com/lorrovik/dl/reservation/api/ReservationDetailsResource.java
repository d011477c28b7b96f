/*
 * Declares the JAX-RS contract for endpoints that act on one reservation under
 * /{agencyid}/reservationdetails, all exchanging JSON. Each method binds the agencyid path segment
 * to an AgencyId marked @Library. Other inputs come from a query parameter, an extra path segment,
 * or an unannotated parameter that the runtime fills from the JSON request body. Only
 * getReservationDetails carries @KeycloakEmployeeAuthenticatedResource; every other method asks
 * for FBSPermission.CREATE_EDIT_RESERVATIONS instead. The interface holds no state, and an
 * implementing class supplies the behaviour.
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
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyid}/reservationdetails")
@AgencyWhitelisted
public interface ReservationDetailsResource {

    @GET
    @KeycloakEmployeeAuthenticatedResource
    ReservationDetails getReservationDetails(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("id") long reservationId);

    /**
     * updateReservation and deleteReservation both take the whole ReservationEntity from the body
     * and share the class-level path, so they differ only in HTTP method.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void updateReservation(@PathParam("agencyid") @Library AgencyId agencyId, ReservationEntity reservationEntity);

    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void deleteReservation(@PathParam("agencyid") @Library AgencyId agencyId, ReservationEntity reservationEntity);

    /**
     * touch and revive read the reservation id as a bare JSON number in the request body, not as a
     * query or path parameter.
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
     * The group id comes from the path as a String and the new reservation from the body. The
     * result is a single ReservationCreateResponse, the type the bulk create endpoint returns in a
     * list.
     */
    @POST
    @Path("addParallelReservation/{parallelReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationCreateResponse addNewReservationToParallelReservation(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                     @PathParam("parallelReservationId") String parallelReservationId,
                                                                     ReservationEntity reservation);

    @POST
    @Path("addSerialReservation/{serialReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationCreateResponse addNewReservationToSerialReservation(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                   @PathParam("serialReservationId") String serialReservationId,
                                                                   ReservationEntity reservation);

    @POST
    @Path("updateSerialReservationChain/{serialReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void updateSerialReservationChain(@PathParam("agencyid") @Library AgencyId agencyId,
                                      @PathParam("serialReservationId") String serialReservationId,
                                      UpdateSerialReservationChainRequest request);

    /**
     * Takes the group id from the path and a JSON array of VersionedIdDTO from the body; an empty
     * array binds to an empty list.
     */
    @POST
    @Path("updateParallelReservations/{parallelReservationId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void updateParallelReservations(@PathParam("agencyid") @Library AgencyId agencyId,
                                    @PathParam("parallelReservationId") String parallelReservationId,
                                    List<VersionedIdDTO> ids);
}
