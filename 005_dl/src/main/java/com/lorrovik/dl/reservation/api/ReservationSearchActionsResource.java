/*
 * Declares batch actions under /{agencyid}/reservationSearchActions: deleting, changing record and
 * issue, changing loaner and touching reservations. Every method names the
 * CREATE_EDIT_RESERVATIONS permission. Delete and change-loaner name reservations by
 * VersionedIdDTO values, touch uses plain ids, and the record change takes one
 * ChangeBibliographicRecordAndIssueArgs command.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.reservation.domain.ChangeBibliographicRecordAndIssueArgs;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/reservationSearchActions")
@AgencyWhitelisted
public interface ReservationSearchActionsResource {

    /**
     * The list of versioned ids is sent as the body of the DELETE request.
     */
    @DELETE
    @Path("deleteReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void deleteReservations(@PathParam("agencyid") @Library AgencyId agencyId, List<VersionedIdDTO> reservationEntities);

    @POST
    @Path("changeBibliographicRecordAndIssueOnReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void changeBibliographicRecordAndIssueOnReservations(@PathParam("agencyid") @Library AgencyId agencyId, ChangeBibliographicRecordAndIssueArgs command);

    @POST
    @Path("changeLoanerOnReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    ReservationsUpdateResult changeLoanerOnReservations(
        @PathParam("agencyid") @Library AgencyId agencyId,
        @QueryParam("newLoanerId") @NotNull Long newLoanerId,
        @QueryParam("force") boolean force,
        List<VersionedIdDTO> reservationVersionedIds
    );

    /**
     * Takes plain reservation ids in the body, with no versions.
     */
    @POST
    @Path("touchReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void touchReservations(@PathParam("agencyid") @Library AgencyId agencyId, List<Long> reservationIds);
}
