/*
 * Declares the JAX-RS endpoints under /{agencyid}/reservations for creating and evaluating
 * reservations, and for listing active reservations for a record or periodical issue. They also
 * cover pickup lists, batch updates and per-loaner and per-record queries. All traffic is JSON.
 * The read queries, including the two sent as PUT with a body, carry only the employee
 * authentication annotation. The create, evaluate, mark and update calls also name
 * CREATE_EDIT_RESERVATIONS.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLReservationSearchResult;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/reservations")
@AgencyWhitelisted
public interface ReservationResource {

    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    List<ReservationCreateResponse> createReservations(@PathParam("agencyid") @Library AgencyId agencyId, @Valid ReservationCreateRequest reservationCreateRequest);

    @POST
    @Path("/evaluate")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    List<ReservationCreateResponse> evaluateReservations(@PathParam("agencyid") @Library AgencyId agencyId, List<ReservationEntity> reservationEntities);

    /**
     * Each query parameter that is left out binds as null, including the three periodical strings.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<ReservationInfo> fetchActiveReservationInfos(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @QueryParam("recordid") RecordId recordId,
        @QueryParam("periodicalyear") String periodicalYear,
        @QueryParam("periodicalvolume") String periodicalVolume,
        @QueryParam("periodicalnumber") String periodicalNumber
    );

    /**
     * The search criteria travel as the PUT body instead of as query parameters.
     */
    @PUT
    @Path("/pickupList")
    @KeycloakEmployeeAuthenticatedResource
    List<PickupListSearchResult> fetchReservationsPickupList(@PathParam("agencyid") @Library AgencyId agencyId,
                                                        PickupListSearchCriteria pickupListSearchCriteria
    );

    /**
     * Clients must call the path exactly as written, markbeingprocesed; the body is a list of
     * reservation ids.
     */
    @PUT
    @Path("/markbeingprocesed")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void markReservationsBeingProcessed(@PathParam("agencyid") @Library AgencyId agencyId, List<Long> reservationId);

    /**
     * Here force is a path segment, not a query parameter as in
     * ReservationDetailsResource.updateReservation, so a call looks like PUT
     * .../updateReservations/true with the entities in the body.
     */
    @PUT
    @Path("/updateReservations/{forced}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationsUpdateResult updateReservations(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @PathParam("forced") boolean updateEvenIfAlreadyWaitingForPickup,
        List<ReservationEntity> reservationEntities
    );

    /**
     * A PaginationQuery of Long in the body selects the page, and the reply pages
     * CCLReservationSearchResult entries.
     */
    @PUT
    @Path("filterRecordsByNumberOfReservations")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<CCLReservationSearchResult> fetchReservationsCountByRecord(
        @PathParam("agencyid") @Library AgencyId agencyId,
        PaginationQuery<Long> paginationQuery
    );

    /**
     * Because loanerid is a boxed Long, a request without it binds null instead of 0.
     */
    @GET
    @Path("fetchReservationsForLoaner")
    @KeycloakEmployeeAuthenticatedResource
    List<ReservationEntity> fetchReservationsForLoaner(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @QueryParam("loanerid") Long loanerId
    );

}
