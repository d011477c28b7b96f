/*
 * JAX-RS interface for five PUT endpoints under /{agencyid}/mail/local that test mail sending and
 * IMAP settings for a single agency. Each one requires the CREATE_EDIT_CONFIGURATION permission
 * through the employee Keycloak annotation, and the whole interface is marked AgencyWhitelisted.
 * All of them return a String.
 */
package com.lorrovik.dl.mail;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/mail")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface MailResource {

    /**
     * The recipient is bound from the query parameter spelled exactly recipientToAddess, so
     * clients must send that name.
     */
    @PUT
    @Path("/local/testSendNotificationMail")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String testSendNotificationMail(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("recipientToAddess") String recipientToAddress);

    /**
     * The recipient has no JAX-RS parameter annotation, so it is read from the JSON request body.
     */
    @PUT
    @Path("/local/testSendOrderMail")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String testSendOrderMail(@PathParam("agencyid") @Library AgencyId agencyId, String recipient);


    /**
     * Only the path agency id is taken; there is no body or query input.
     */
    @PUT
    @Path("/local/testShipNoticeImapSettings")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String testShipNoticeImapSettings(@PathParam("agencyid") @Library AgencyId agencyId);


    /**
     * Like the ship-notice test, this takes only the agency id from the path.
     */
    @PUT
    @Path("/local/testLibraryOrderProposalImapSettings")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String testLibraryOrderProposalImapSettings(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * This uses the same recipientToAddess query name as testSendNotificationMail.
     */
    @PUT
    @Path("/local/testConnectivityForAgencies")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String testConnectivityForAgencies(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("recipientToAddess") String recipientToAddress);

}
