/*
 * REST contract for balance statements under an agency path: sending one loaner's statement,
 * sending statements for a set of loaners, and producing a printable statement as a string. Every
 * operation requires an authenticated employee with the create/edit balance permission.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.Set;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/balancebll/balanceStatement")
@AgencyWhitelisted
public interface BalanceStatementResource {
  /**
   * The loaner id has no parameter annotation, so JAX-RS reads it from the JSON request body.
   */
  @POST
  @Path("/send")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
  void sendBalanceStatement(@PathParam("agencyId") @Library AgencyId agencyId, Long loanerId);

  /**
   * The set of loaner ids arrives as the JSON body, so duplicate ids in the request collapse into
   * one.
   */
  @POST
  @Path("/sendBatch")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
  void sendBalanceStatements(@PathParam("agencyId") @Library AgencyId agencyId, Set<Long> loanerIds);

  /**
   * Unlike the send operations, the loaner id comes from the query string.
   */
  @GET
  @Path("/generateForPrint")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BALANCE)
  String generateBalanceStatementForPrint(@PathParam("agencyId") @Library AgencyId agencyId, @QueryParam("loanerId") Long loanerId);
}
