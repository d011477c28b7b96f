/*
 * Declares the REST contract for self-service terminals under /autoselfservice/{agencyid}. It
 * covers refreshing a terminal token, reading agency configuration, looking up loaners, checking
 * material in and out, validating identities and loading branches. Every method is marked
 * @UnSecuredResource and takes the same two request headers, a token and a hostname, plus the
 * agency from the path. An implementation can therefore identify the calling terminal from those
 * headers on each call, whichever endpoint it hits.
 */
package com.lorrovik.dl.selfservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.permission.UnSecuredResource;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;
import java.util.Map;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
@Path("/autoselfservice/{agencyid}")
public interface AutoSelfServiceResource {

    // The header names are kept as constants so that every method's @HeaderParam refers to the
    // same strings; renaming one changes the header for all endpoints at once.
    String HOSTNAME_HEADER = "X-Auto-Self-Service-Hostname";
    // The second header name, carrying the terminal's token alongside the hostname on each call.
    String AUTO_SELF_SERVICE_TOKEN_HEADER = "X-Auto-Self-Service-Token";

    // The URL segment is refreshTokenExpiration while the method is generateToken, so clients must
    // use the path rather than the method name. This is the only method whose agencyId lacks
    // @Library; it carries @NotNull instead.
    @POST
    @Path("/refreshTokenExpiration")
    @UnSecuredResource
    GenerateTokenResponse generateToken(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @NotNull AgencyId agencyId);

    // The method-level @Produces repeats the class-level JSON media type. The response is a map
    // keyed by ConfigurationKey, so each key appears at most once.
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/configuration/complete")
    @UnSecuredResource
    Map<ConfigurationKey, ConfigurationInfoDTO> getCompositeConfiguration(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId);

    // The @NotNull on loanerIdentifierNumber makes the query parameter required for bean
    // validation; the boolean answer is returned as a bare JSON value.
    @GET
    @Path("/loaners/loanerIdentifierExists")
    @UnSecuredResource
    boolean loanerIdentifierExists(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerIdentifierNumber") @NotNull String loanerIdentifierNumber);

    // The loanerid parameter is a primitive long, so it cannot be null; when the query parameter
    // is absent, JAX-RS supplies 0 and that value reaches the method.
    @GET
    @Path("/loaners/status")
    @UnSecuredResource
    LoanerStatus fetchLoanerStatus(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerid") @NotNull long loanerId);

    // Uses the same loanerid query parameter as the status endpoint but returns a list of status
    // details rather than a single LoanerStatus.
    @GET
    @Path("/loaners/statusShortDescription")
    @UnSecuredResource
    List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("loanerid") @NotNull long loanerId);

    // Unlike the two status endpoints, this one identifies the loaner by the librarycardnumber
    // string rather than by the numeric loanerid.
    @GET
    @Path("/loaners/summary")
    @UnSecuredResource
    LoanerSummary fetchLoanerSummary(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("librarycardnumber") @NotNull String libraryCardNumber);

    /**
     * Scans a material for check-in and processing.
     *
     * @param agencyId the agency id
     * @return the scan output
     */
    @Path("/loans/checkinAndProcess")
    @POST
    @UnSecuredResource
    MaterialScanOutput scanMaterial(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId,
            MaterialScanInput materialScanInput);

    /**
     * Checkout material response.
     *
     * @param token the token
     * @param agencyId the agency id
     * @param libraryBranch the library branch
     * @param checkOutRequest the check out request
     * @return the list
     */
    @Path("/loans/checkout")
    @POST
    @UnSecuredResource
    List<CheckoutResponse> checkoutMaterials(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("branch") BranchId libraryBranch,
            @Valid @NotNull CheckoutRequest checkOutRequest);

    /**
     * Is identity valid boolean.
     *
     * @param token the token
     * @param agencyId the agency id
     * @param login the login info
     * @return the boolean. True if it is valid, false if not.
     */
    @POST
    @Path("/validateIdentity")
    @UnSecuredResource
    boolean isIdentityValid(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library @NotNull AgencyId agencyId,
            @NotNull LoginDTO login);

    /**
     * Load branch by id.
     *
     * @param token the token
     * @param agencyId the agency id
     * @param branchId the branch id
     * @return the branch entity
     */
    @GET
    @Path("/branch")
    @UnSecuredResource
    BranchEntity fetchBranch(
            @HeaderParam(AutoSelfServiceResource.AUTO_SELF_SERVICE_TOKEN_HEADER) String token,
            @HeaderParam(AutoSelfServiceResource.HOSTNAME_HEADER) String hostname,
            @PathParam("agencyid") @Library @NotNull AgencyId agencyId,
            @QueryParam("branch") @NotNull BranchId branchId);
}
