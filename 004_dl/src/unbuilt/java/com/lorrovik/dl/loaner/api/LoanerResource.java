/*
 * Declares the main JAX-RS endpoints for one agency's loaners under /{agencyid}/loaners,
 * exchanging JSON and marked @AuditLog at type level. They cover summaries and status lookups by
 * card number or loaner id, identifier checks, notification preview and sending, paginated search,
 * single and batch create or update, group lookups, deletion with an error report plus a forced
 * variant, and birth date parsing. The create, update and delete methods carry CREATE_EDIT_LOANER,
 * and the rest carry only @KeycloakEmployeeAuthenticatedResource.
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

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("/{agencyid}/loaners")
@Produces("application/json")
@Consumes("application/json")
@AgencyWhitelisted
@AuditLog
public interface LoanerResource {
    /**
     * Looks up by the librarycardnumber query parameter, while the overload below reaches the same
     * return type through a loaner id in the path.
     */
    @KeycloakEmployeeAuthenticatedResource
    @Path("/summary")
    @GET
    LoanerSummary fetchLoanerSummary(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String libraryCardNumber
    );

    @KeycloakEmployeeAuthenticatedResource
    @Path("/summary/active")
    @GET
    LoanerSummary fetchActiveLoanerSummary(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String libraryCardNumber
    );

    @KeycloakEmployeeAuthenticatedResource
    @Path("/summaryforbooking")
    @GET
    LoanerSummaryForBooking fetchLoanerSummaryForBooking(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String libraryCardNumber
    );

    /**
     * Overloads the card-number variant, and JAX-RS tells the two apart by path (/summary versus
     * /{loanerId}/summary), not by Java signature.
     */
    @GET
    @Path("/{loanerId}/summary")
    @KeycloakEmployeeAuthenticatedResource
    LoanerSummary fetchLoanerSummary(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("loanerId") Long loanerId
    );

    @GET
    @Path("/status")
    @KeycloakEmployeeAuthenticatedResource
    LoanerStatus fetchLoanerStatus(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerid") @NotNull long loanerId
    );

    /**
     * Takes the same loanerid query parameter as fetchLoanerStatus but returns a list of
     * MaterialLoanStatusDetails instead of one LoanerStatus.
     */
    @GET
    @Path("/statusShortDescription")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerid") @NotNull long loanerId
    );

    @GET
    @Path("/homebounddelivery")
    @KeycloakEmployeeAuthenticatedResource
    LoanerEntity fetchHomeboundDeliveryLoaner(@PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loaneridentifiernumber") @NotNull String loanerIdentifierNumber);

    /**
     * Returns a bare JSON boolean. The query parameter name is camel-cased here, unlike
     * loaneridentifiernumber in fetchHomeboundDeliveryLoaner.
     */
    @GET
    @Path("/loanerIdentifierExists")
    @KeycloakEmployeeAuthenticatedResource
    boolean loanerIdentifierExists(@PathParam("agencyid") @Library AgencyId agencyId,
                                   @QueryParam("loanerIdentifierNumber") @NotNull String loanerIdentifierNumber);

    @GET
    @Path("/previewCustomNotification")
    @KeycloakEmployeeAuthenticatedResource
    String previewCustomNotification(@PathParam("agencyid") @Library AgencyId agencyId,
                                     @QueryParam("loanerIdentifierNumber") @NotNull Long loanerIdentifierNumber,
                                     @QueryParam("configurationKey") @NotNull String configurationKey,
                                     @QueryParam("title") @NotNull String title,
                                     @QueryParam("message") @NotNull String message);

    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    @DELETE
    @Path("/delete")
    Map<Long,Set<DeleteLoanerError>> deleteLoaners(@PathParam("agencyid") @Library AgencyId agencyId, @NotEmpty List<Long> loanerIds);

    /**
     * Takes a map of the same Long-to-Set<DeleteLoanerError> shape that deleteLoaners returns, so
     * a caller can send that result back unchanged.
     */
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    @DELETE
    @Path("/forceDelete")
    void forceDeleteLoaners(@PathParam("agencyid") @Library AgencyId agencyId, @NotEmpty Map<Long, Set<DeleteLoanerError>> loanerErrors);

    /**
     * Update and create both bind the body to LoanerEntityUpdateDTO and return a LoanerEntity, and
     * they differ only by PUT versus POST on the base path.
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    LoanerEntity updateLoaner(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @Valid LoanerEntityUpdateDTO loanerEntityUpdate);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    @Path("/batchUpdate")
    void updateLoaners(
            @PathParam("agencyid") @Library AgencyId agencyId,
            LoanersBatchUpdateDTO batchUpdate);

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_LOANER)
    LoanerEntity createLoaner(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @Valid LoanerEntityUpdateDTO loaner);

    @POST
    @Path("/findLoanersToGroups")
    @KeycloakEmployeeAuthenticatedResource
    Collection<LoanerGroupAndLoaners> fetchLoanerGroupsAndLoaners(
            @PathParam("agencyid") @Library AgencyId agencyId,
            List<LoanerGroupEntity> loanerGroups);

    @POST
    @Path("/search")
    @KeycloakEmployeeAuthenticatedResource
    @AuditLogResponse(auditLogKeyFieldNames = @AuditLogKeyFieldName(auditLogKey = "patronId", fieldName = "loanerId"))
    PaginationResult<SearchLoanerResult> search(
            @PathParam("agencyid") @Library AgencyId agencyId,
            PaginationQuery<SearchParametersDTO> query
    );

    /**
     * Returns a boxed Boolean, so the response can be null as well as true or false.
     */
    @POST
    @Path("/sendLoansStatusNotification")
    @KeycloakEmployeeAuthenticatedResource
    Boolean sendLoansStatusNotifications(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @NotEmpty List<Long> loanerIds);

    @POST
    @Path("/sendCustomNotifications")
    @KeycloakEmployeeAuthenticatedResource
    void sendCustomNotifications(
            @PathParam("agencyid") @Library AgencyId agencyId,
            CustomNotificationDTO notification);

    /**
     * The national identification number is a path segment, so it appears in the request URL
     * itself.
     */
    @GET
    @Path("/parseBirthDateFromIdentification/{nationalIdentificationNumber}")
    @KeycloakEmployeeAuthenticatedResource
    LocalDate parseBirthDateFromNationalIdentificationNumber(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("nationalIdentificationNumber") String nationalIdentificationNumber);
}
