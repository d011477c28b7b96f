/*
 * Declares the JAX-RS contract for bulk reservation operations under /{agencyid}/reservations:
 * creating and evaluating batches, querying active reservations, pickup lists and per-record
 * counts, and marking or updating many reservations at once. Read endpoints carry
 * @KeycloakEmployeeAuthenticatedResource, and those that create or change reservations ask for
 * FBSPermission.CREATE_EDIT_RESERVATIONS. pickupList and filterRecordsByNumberOfReservations are
 * PUT requests whose criteria come from the JSON body rather than query parameters. A leading
 * slash in a method @Path makes no difference, because JAX-RS resolves it relative to the class
 * path.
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

import java.util.List;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyid}/reservations")
@AgencyWhitelisted
public interface ReservationResource {

    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    List<ReservationCreateResponse> createReservations(@PathParam("agencyid") @Library AgencyId agencyId, 
    		@Valid ReservationCreateRequest reservationCreateRequest);

    @POST
    @Path("/evaluate")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    List<ReservationCreateResponse> evaluateReservations(@PathParam("agencyid") @Library AgencyId agencyId,
                                                         List<ReservationEntity> reservations);

    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<ReservationInfo> fetchActiveReservationInfos(@PathParam("agencyid") @Library AgencyId agencyId,
                                                      @QueryParam("recordid") RecordId recordId,
                                                      @QueryParam("periodicalyear") String periodicalyear,
                                                      @QueryParam("periodicalvolume") String periodicalvolume,
                                                      @QueryParam("periodicalnumber") String periodicalnumber);

    @PUT
    @Path("/pickupList")
    @KeycloakEmployeeAuthenticatedResource
    List<PickupListSearchResult> fetchReservationsPickupList(@PathParam("agencyid") @Library AgencyId agencyId,
                                                             PickupListSearchCriteria pickupListSearchCriteria);

    @PUT
    @Path("/markbeingprocesed")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void markReservationsBeingProcessed(@PathParam("agencyid") @Library AgencyId agencyId, List<Long> reservationIds);

    /**
     * forced is read from the path segment, e.g. /updateReservations/true, and is bound to a
     * primitive boolean alongside a JSON array of entities.
     */
    @PUT
    @Path("/updateReservations/{forced}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationsUpdateResult updateReservations(@PathParam("agencyid") @Library AgencyId agencyId, 
    		@PathParam("forced") boolean forced, List<ReservationEntity> reservationEntities);

    @PUT
    @Path("filterRecordsByNumberOfReservations")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<CCLReservationSearchResult> fetchReservationsCountByRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                                PaginationQuery<Long> paginationQuery);

    /**
     * loanerid is a boxed Long, so leaving it out passes null rather than 0, unlike the primitive
     * id on the details endpoint.
     */
    @GET
    @Path("fetchReservationsForLoaner")
    @KeycloakEmployeeAuthenticatedResource
    List<ReservationEntity> fetchReservationsForLoaner(@PathParam("agencyid") @Library AgencyId agencyId,
                                                       @QueryParam("loanerid") Long loanerId);
}
