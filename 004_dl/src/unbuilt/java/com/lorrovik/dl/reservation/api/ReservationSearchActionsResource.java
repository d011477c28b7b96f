/*
 * Declares JAX-RS actions applied to a set of reservations under
 * /{agencyid}/reservationSearchActions, each asking for FBSPermission.CREATE_EDIT_RESERVATIONS.
 * Most take a JSON array of VersionedIdDTO, while touchReservations takes plain Long ids.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.reservation.domain.ChangeBibliographicRecordAndIssueArgs;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyid}/reservationSearchActions")
@AgencyWhitelisted
public interface ReservationSearchActionsResource {

    /**
     * This DELETE reads its target list from the request body, so clients have to send a body with
     * the request.
     */
    @DELETE
    @Path("deleteReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void deleteReservations(@PathParam("agencyid") @Library AgencyId agencyId, List<VersionedIdDTO> versionedIds);

    /**
     * Everything about the change travels in a single ChangeBibliographicRecordAndIssueArgs body
     * object.
     */
    @POST
    @Path("changeBibliographicRecordAndIssueOnReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void changeBibliographicRecordAndIssueOnReservations(@PathParam("agencyid") @Library AgencyId agencyId, 
    		ChangeBibliographicRecordAndIssueArgs args);

    /**
     * The new loaner comes from the newLoanerId query parameter and the targets come from the
     * body; leaving the parameter out passes null.
     */
    @POST
    @Path("changeLoanerOnReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void changeLoanerOnReservations(@PathParam("agencyid") @Library AgencyId agencyId,
                                    @QueryParam("newLoanerId") Long newLoanerId,                                                                     
                                    List<VersionedIdDTO> versionedIds);
    
    /**
     * Unlike the other actions here, the ids are bare Longs with no version attached.
     */
    @POST
    @Path("touchReservations")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_RESERVATIONS)
    void touchReservations(@PathParam("agencyid") @Library AgencyId agencyId, List<Long> reservationIds);
    
}
