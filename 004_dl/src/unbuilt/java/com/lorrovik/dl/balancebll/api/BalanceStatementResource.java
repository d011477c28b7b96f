/*
 * JAX-RS contract under /{agencyId}/balancebll/balanceStatement, exchanging JSON, for sending
 * balance statements to one or many loaners and rendering one for print. Every endpoint carries
 * the CREATE_EDIT_BALANCE permission annotation.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/balancebll/balanceStatement")
@AgencyWhitelisted
public interface BalanceStatementResource {

    /**
     * The loaner id comes from the JSON request body, not from the path or the query.
     */
    @POST
    @Path("/send")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    void sendBalanceStatement(@PathParam("agencyId") @Library AgencyId agencyId, Long loanerId);

    /**
     * Takes a JSON array of loaner ids; because the parameter is a Set, repeated ids collapse into
     * one.
     */
    @POST
    @Path("/sendBatch")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    void sendBalanceStatements(@PathParam("agencyId") @Library AgencyId agencyId, Set<Long> loanerIds);

    /**
     * Reads the loaner id from the query string and returns the statement as a string.
     */
    @GET
    @Path("/generateForPrint")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
    String generateBalanceStatementForPrint(@PathParam("agencyId") @Library AgencyId agencyId, @QueryParam("loanerId") Long loanerId);
}
