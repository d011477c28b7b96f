/*
 * A JAX-RS interface for the loaner import endpoints of one agency, under
 * /{agencyid}/loanerImport, with JSON in and out. Each of its three POST methods takes the agency
 * id from the path and requires an authenticated employee with CREATE_EDIT_LOANER, and the whole
 * interface carries AgencyWhitelisted. Two methods match CSVFileImportLoanerService; the third
 * starts the UNI C import without the excludeIncorrectLines choice.
 */
package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * Public resource to import a CSV file containing loaner data
 */
@Produces("application/json")
@Consumes("application/json")
@Path("/{agencyid}/loanerImport")
@AgencyWhitelisted
public interface ImportLoanerBLLResource {
    /**
     * The request body is the CSV file as a JSON array of lines, and the response has no body.
     */
    @POST
    @Path("importCSVFileUNILogin")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_LOANER)
    void importCSVFileUNILoginFormat(@PathParam("agencyid") @Library AgencyId agencyId,
                                     List<String> fileContent);

    /**
     * The body is a CSVLoanerImportInfo, and the CSVLoanerImportResult comes back as the JSON
     * response.
     */
    @POST
    @Path("importLoanersFromCSVFile")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_LOANER)
    CSVLoanerImportResult importLoanersFromCSVFile(@PathParam("agencyid") @Library AgencyId agencyId,
                                                   CSVLoanerImportInfo importInfo);

    /**
     * Imports UNI C loaners.
     *
     * @param agencyId Unique agency id for the called tenant.
     */
    @POST
    @Path("importUnic")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_LOANER)
    void importLoaners(@PathParam("agencyid") @Library AgencyId agencyId);
}
