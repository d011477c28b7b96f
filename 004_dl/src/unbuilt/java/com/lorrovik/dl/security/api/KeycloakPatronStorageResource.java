/*
 * Declares a JAX-RS contract for four JSON POST endpoints under /patronstorageprovider that look
 * up a patron, check a pincode or password, and start a password reset. Each endpoint takes one
 * request object and returns one response object, both nested here. Jackson builds every nested
 * class through its static @JsonCreator factory, since each constructor is private and each field
 * is final. All four methods are marked @UnSecuredResource, and the whole interface is marked
 * @AuditLog, so the @HideInAudit field in Credentials is the only field flagged for the audit.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;
import com.lorrovik.dl.permission.UnSecuredResource;
import com.lorrovik.dl.util.AuditLog;
import com.lorrovik.dl.util.HideInAudit;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * External REST interface used by the "User Storage Provider" Keycloak SPI,
 * providing a means to fetch and authenticate patrons from the core.
 */
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path("/patronstorageprovider")
@AuditLog
public interface KeycloakPatronStorageResource {

    // Looks up one patron from the agency id and patron identifier in the body. The answer carries
    // the same two keys plus the real name.
    @POST
    @Path("patron")
    @UnSecuredResource
    PatronUserFromStorage fetchPatronByIdentifier(FetchPatronByIdentifierParameters params);

    // allowEmptyPincode is a query parameter; when absent JAX-RS binds it as false.
    @POST
    @Path("authenticateWithPincode")
    @UnSecuredResource
    PatronCredentialsValidationResponse validatePincode(Credentials credentials,
                                                        @QueryParam("allowEmptyPincode") boolean allowEmptyPincode);

    // Takes the same Credentials body as the pincode endpoint, but has no empty-pincode flag. Both
    // return a status and the optional block minutes.
    @POST
    @Path("authenticateWithPassword")
    @UnSecuredResource
    PatronCredentialsValidationResponse validatePassword(Credentials credentials);

    // Starts a password reset for the patron named in the payload. The outcome comes back as one
    // PasswordResetStatus value inside the response object.
    @POST
    @Path("triggerPasswordReset")
    @UnSecuredResource
    PatronResetPasswordTriggerResponse triggerPasswordReset(PatronResetPasswordTriggerPayload payload);

    // Request body for the patron lookup. It has no setters and its fields are final, so an
    // instance never changes after the factory builds it.
    class FetchPatronByIdentifierParameters {
        private final AgencyId agencyId;
        private final String patronIdentifier;

        private FetchPatronByIdentifierParameters(AgencyId agencyId, String patronIdentifier) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
        }

        /**
         * Jackson calls this factory with the values of the agencyId and patronIdentifier JSON
         * keys. By default a key missing from the body arrives as null, not as an error.
         */
        @JsonCreator
        public static FetchPatronByIdentifierParameters fetchPatronByIdentifierParameters(@JsonProperty("agencyId") AgencyId agencyId,
                                                                                          @JsonProperty("patronIdentifier") String patronIdentifier) {
            return new FetchPatronByIdentifierParameters(agencyId, patronIdentifier);
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public String getPatronIdentifier() {
            return patronIdentifier;
        }
    }

    // Lookup result, serialized through its three getters as patronIdentifier, realName and
    // agencyId.
    class PatronUserFromStorage {
        private final String patronIdentifier;
        private final String realName;
        private final AgencyId agencyId;

        private PatronUserFromStorage(AgencyId agencyId, String patronIdentifier, String realName) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
            this.realName = realName;
        }

        /**
         * Arguments are matched by JSON name, not by position, so the JSON key order does not
         * matter.
         */
        @JsonCreator
        public static PatronUserFromStorage patron(@JsonProperty("agencyId") AgencyId agencyId,
                                                   @JsonProperty("patronIdentifier") String patronIdentifier,
                                                   @JsonProperty("realName") String realName) {
            return new PatronUserFromStorage(agencyId, patronIdentifier, realName);
        }

        public String getPatronIdentifier() {
            return patronIdentifier;
        }

        public String getRealName() {
            return realName;
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

    }

    // Patron login body; the access code is excluded from audit output.
    class Credentials {

        private final AgencyId agencyId;
        private final String patronIdentifier;
        @HideInAudit
        private final String accessCode;

        private Credentials(AgencyId agencyId, String patronIdentifier, String accessCode) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
            this.accessCode = accessCode;
        }

        /**
         * accessCode holds the pincode for authenticateWithPincode and the password for
         * authenticateWithPassword, since both endpoints share this class.
         */
        @JsonCreator
        public static Credentials credentials(@JsonProperty("agencyId") AgencyId agencyId,
                                              @JsonProperty("patronIdentifier") String patronIdentifier,
                                              @JsonProperty("accessCode") String accessCode) {
            return new Credentials(agencyId, patronIdentifier, accessCode);
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public String getPatronIdentifier() {
            return patronIdentifier;
        }

        public String getAccessCode() {
            return accessCode;
        }
    }

    // minutesBlockedAfterLoginAttemptsExceeded is stored boxed and may be null.
    class PatronCredentialsValidationResponse {
        /**
         * Outcome of the credential check, serialized by its getter under the name
         * credentialsStatus.
         */
        private final LoanerAuthenticateStatus credentialsStatus;
        @JsonProperty("minutesBlockedAfterLoginAttemptsExceeded")
        private final Integer minutesBlockedAfterLoginAttemptsExceeded;

        private PatronCredentialsValidationResponse(LoanerAuthenticateStatus credentialsStatus, Integer minutesBlockedAfterLoginAttemptsExceeded) {
            this.credentialsStatus = credentialsStatus;
            this.minutesBlockedAfterLoginAttemptsExceeded = minutesBlockedAfterLoginAttemptsExceeded;
        }

        @JsonCreator
        public static PatronCredentialsValidationResponse response(@JsonProperty("credentialsStatus") LoanerAuthenticateStatus credentialsStatus,
                                                                   @JsonProperty("minutesBlockedAfterLoginAttemptsExceeded") Integer minutesBlockedAfterLoginAttemptsExceeded) {
            return new PatronCredentialsValidationResponse(credentialsStatus, minutesBlockedAfterLoginAttemptsExceeded);
        }

        public LoanerAuthenticateStatus getCredentialsStatus() {
            return credentialsStatus;
        }

        /**
         * Returns int, so a null stored value throws NullPointerException on auto-unboxing.
         */
        @JsonIgnore
        public int getMinutesBlockedAfterLoginAttemptsExceeded() {
            return minutesBlockedAfterLoginAttemptsExceeded;
        }
    }

    // Holds a single status and is serialized under passwordResetStatus.
    class PatronResetPasswordTriggerResponse {

        private final PasswordResetStatus passwordResetStatus;

        private  PatronResetPasswordTriggerResponse(PasswordResetStatus status) {
            this.passwordResetStatus = status;
        }

        @JsonCreator
        public static PatronResetPasswordTriggerResponse response(@JsonProperty("passwordResetStatus") PasswordResetStatus status) {
            return new PatronResetPasswordTriggerResponse(status);
        }

        public PasswordResetStatus getPasswordResetStatus() {
            return passwordResetStatus;
        }
    }

    // Has the same two keys as FetchPatronByIdentifierParameters but is a separate type, so the
    // reset body can change on its own.
    class PatronResetPasswordTriggerPayload {

        private final AgencyId agencyId;
        private final String patronIdentifier;

        private PatronResetPasswordTriggerPayload(AgencyId agencyId, String patronIdentifier) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
        }
        @JsonCreator
        public static PatronResetPasswordTriggerPayload payload(@JsonProperty("agencyId") AgencyId agencyId,
                                                                @JsonProperty("patronIdentifier") String patronIdentifier){
            return new PatronResetPasswordTriggerPayload(agencyId, patronIdentifier);
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public String getPatronIdentifier() {
            return patronIdentifier;
        }
    }

    // Serialized by name as the passwordResetStatus property.
    enum PasswordResetStatus {
        /**
         * Because constants go over the wire by name, renaming or removing one breaks clients that
         * parse this field.
         */
        SUCCESS,
        PATRON_NOT_FOUND,
        NO_NOTIFICATION_TYPE_MATCH,
        UNKNOWN_ERROR
    }

}
