/*
 * Declares the JSON HTTP contract for importing loaners into a single agency, whose id comes from
 * the URL path. All three operations require the same loaner-editing permission.
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * These class-level settings apply to every method: JSON in and out, and a path prefix whose
 * agencyid segment each method binds.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/loanerImport")
@AgencyWhitelisted
public interface ImportLoanerBLLResource {

    /**
     * The body is a JSON array of strings; a void JAX-RS method answers with 204 No Content.
     */
    @POST
    @Path("importCSVFileUNILogin")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    void importCSVFileUNILoginFormat(
            @PathParam("agencyid") @Library AgencyId agencyId,
            List<String> csvData);

    /**
     * This is the only operation that returns a result object to the caller.
     */
    @POST
    @Path("importLoanersFromCSVFile")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    CSVLoanerImportResult importLoanersFromCSVFile(
            @PathParam("agencyid") @Library AgencyId agencyId,
            CSVLoanerImportInfo importInfo);

    /**
     * Takes no request body; the agency id from the path is its only input.
     */
    @POST
    @Path("importUnic")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    void importLoaners(        @PathParam("agencyid") @Library AgencyId agencyId);

}
