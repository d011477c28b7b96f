/*
 * Declares a JAX-RS interface of PUT endpoints under /{agencyid}/mail that trigger test mail sends
 * and IMAP settings checks for one agency, each returning a String. The agency id comes from the
 * path, and every method carries the same employee annotation requiring CREATE_EDIT_CONFIGURATION.
 */
package com.lorrovik.dl.mail;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import javax.ws.rs.Consumes;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/mail")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
@AgencyWhitelisted
public interface MailResource {

    // The recipient comes from the query parameter spelled "recipientToAddess", so clients must
    // send exactly that key.
    @PUT
    @Path("/local/testSendNotificationMail")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public String testSendNotificationMail(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("recipientToAddess") String recipientAddress);

    // With no parameter annotation, JAX-RS reads recipientAddress from the JSON request body
    // rather than from the query string.
    @PUT
    @Path("/local/testSendOrderMail")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public String testSendOrderMail(@PathParam("agencyid") @Library AgencyId agencyId, String recipientAddress);

    // Takes only the path agency id, so the request needs no query or body input.
    @PUT
    @Path("/local/testShipNoticeImapSettings")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public String testShipNoticeImapSettings(@PathParam("agencyid") @Library AgencyId agencyId);

    @PUT
    @Path("/local/testLibraryOrderProposalImapSettings")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public String testLibraryOrderProposalImapSettings(@PathParam("agencyid") @Library AgencyId agencyId);

    // Reads the recipient from the same "recipientToAddess" query key as testSendNotificationMail.
    @PUT
    @Path("/local/testConnectivityForAgencies")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    public String testConnectivityForAgencies(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("recipientToAddess") String recipientAddress);
}
