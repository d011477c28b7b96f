/*
 * Declares the JAX-RS contract for loaner endpoints under /{agencyid}/loaners, where each method
 * receives the agency from that path segment. Reads are GET calls whose inputs are query or path
 * parameters, and writes use PUT, POST or DELETE with a JSON body. The class-level annotations
 * apply to every method. Methods that change loaners carry
 * KeycloakEmployeeAuthenticatedResourceRequirePerm with CREATE_EDIT_LOANER, and the rest carry the
 * plain KeycloakEmployeeAuthenticatedResource. Deletion can run in two steps, because
 * deleteLoaners returns the same map type that forceDeleteLoaners takes as its body.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.domain.CustomNotificationDTO;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupAndLoaners;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loaner.domain.LoanersBatchUpdateDTO;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.LoanerSummaryForBooking;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.util.AuditLog;
import com.lorrovik.dl.util.AuditLogKeyFieldName;
import com.lorrovik.dl.util.AuditLogResponse;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Path("/{agencyid}/loaners")
@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@AgencyWhitelisted
@AuditLog
public interface LoanerResource {

    /**
     * The card number comes from the query as ?librarycardnumber=...; this shares its Java name
     * with the loanerId overload further down, and JAX-RS tells the two apart only by their paths.
     */
    @GET
    @Path("/summary")
    @KeycloakEmployeeAuthenticatedResource
    LoanerSummary fetchLoanerSummary(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String librarycardnumber);

    /**
     * Uses the same query name as /summary; only the annotation value controls binding, so the
     * different case of the Java parameter name has no effect.
     */
    @GET
    @Path("/summary/active")
    @KeycloakEmployeeAuthenticatedResource
    LoanerSummary fetchActiveLoanerSummary(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String libraryCardNumber);

    @GET
    @Path("/summaryforbooking")
    @KeycloakEmployeeAuthenticatedResource
    LoanerSummaryForBooking fetchLoanerSummaryForBooking(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String librarycardnumber);

    /**
     * The segment is converted to Long, and a non-numeric segment such as /abc/summary fails
     * conversion, which JAX-RS reports as not found rather than as a bad request.
     */
    @GET
    @Path("/{loanerId}/summary")
    @KeycloakEmployeeAuthenticatedResource
    LoanerSummary fetchLoanerSummary(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("loanerId") Long loanerId);

    /**
     * The query name is all-lowercase loanerid, so ?loanerId=5 does not bind; when the parameter
     * is absent, JAX-RS supplies 0 for the primitive long.
     */
    @GET
    @Path("/status")
    @KeycloakEmployeeAuthenticatedResource
    LoanerStatus fetchLoanerStatus(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerid") @NotNull long loanerId);

    @GET
    @Path("/statusShortDescription")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerid") @NotNull long loanerId);

    @GET
    @Path("/homebounddelivery")
    @KeycloakEmployeeAuthenticatedResource
    LoanerEntity fetchHomeboundDeliveryLoaner(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loaneridentifiernumber") @NotNull String loanerIdentifierNumber);

    /**
     * Returns a bare boolean, and its query name is camel-case loanerIdentifierNumber, unlike the
     * all-lowercase loaneridentifiernumber used by /homebounddelivery.
     */
    @GET
    @Path("/loanerIdentifierExists")
    @KeycloakEmployeeAuthenticatedResource
    boolean loanerIdentifierExists(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerIdentifierNumber") @NotNull String loanerIdentifierNumber);
    /**
     * This uses the same query name as loanerIdentifierExists but binds the value as a Long, so a
     * non-numeric value fails conversion; all four values, including the title and message text,
     * travel in the URL.
     */
    @GET
    @Path("/previewCustomNotification")
    @KeycloakEmployeeAuthenticatedResource
    String previewCustomNotification(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerIdentifierNumber") @NotNull Long loanerIdentifierNumber,
            @QueryParam("configurationKey") @NotNull String configurationKey,
            @QueryParam("title") @NotNull String title,
            @QueryParam("message") @NotNull String message);

    /**
     * The List<Long> has no JAX-RS annotation, so it is read from the JSON request body; the
     * result maps each loaner ID to its set of DeleteLoanerError values.
     */
    @DELETE
    @Path("/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    Map<Long, Set<DeleteLoanerError>> deleteLoaners(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @NotEmpty List<Long> loanerIds);

    /**
     * Takes a body of the same Map<Long, Set<DeleteLoanerError>> shape that deleteLoaners returns,
     * so that result can be sent back unchanged.
     */
    @DELETE
    @Path("/forceDelete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    void forceDeleteLoaners(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @NotEmpty Map<Long, Set<DeleteLoanerError>> errorsByLoanerId);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    LoanerEntity updateLoaner(@PathParam("agencyid") @Library AgencyId agencyId,
            @Valid LoanerEntityUpdateDTO loaner);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    @Path("/batchUpdate")
    void updateLoaners(@PathParam("agencyid") @Library AgencyId agencyId, LoanersBatchUpdateDTO loaners);

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    LoanerEntity createLoaner(@PathParam("agencyid") @Library AgencyId agencyId,
            @Valid LoanerEntityUpdateDTO loaner);

    /**
     * Uses POST so that a JSON list of LoanerGroupEntity can travel as the body, and returns the
     * groups paired with their loaners.
     */
    @POST
    @Path("/findLoanersToGroups")
    @KeycloakEmployeeAuthenticatedResource
    Collection<LoanerGroupAndLoaners> fetchLoanerGroupsAndLoaners(@PathParam("agencyid") @Library AgencyId agencyId,
            List<LoanerGroupEntity> loaners);

    /**
     * The search criteria arrive as a JSON body wrapping SearchParametersDTO in PaginationQuery;
     * the response annotation pairs the audit key patronId with the field name loanerId.
     */
    @POST
    @Path("/search")
    @KeycloakEmployeeAuthenticatedResource
    @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "patronId", fieldName = "loanerId"))
    PaginationResult<SearchLoanerResult> search(@PathParam("agencyid") @Library AgencyId agencyId,
            PaginationQuery<SearchParametersDTO> query);

    @POST
    @Path("/sendLoansStatusNotification")
    @KeycloakEmployeeAuthenticatedResource
    Boolean sendLoansStatusNotifications(@PathParam("agencyid") @Library AgencyId agencyId,
            @NotEmpty List<Long> loanerIds);

    @POST
    @Path("/sendCustomNotifications")
    @KeycloakEmployeeAuthenticatedResource
    void sendCustomNotifications(@PathParam("agencyid") @Library AgencyId agencyId,
            CustomNotificationDTO customNotification);

    /**
     * The identification number is a single path segment, so a value that contains a slash does
     * not match this template.
     */
    @GET
    @Path("/parseBirthDateFromIdentification/{nationalIdentificationNumber}")
    @KeycloakEmployeeAuthenticatedResource
    LocalDate parseBirthDateFromNationalIdentificationNumber(@PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("nationalIdentificationNumber") String nationalIdentificationNumber);
}
