/*
 * Declares a JSON-over-POST REST contract under /patronstorageprovider with four endpoints: look
 * up a patron by agency and identifier, check a pincode, check a password, and start a password
 * reset. Each endpoint is marked UnSecuredResource, and the whole resource is marked AuditLog.
 * Every request and reply type is an immutable holder with final fields and a private constructor,
 * which Jackson builds through a static JsonCreator factory. The lookup and reset requests carry
 * the same agency and patron identifier pair, and the two validation endpoints share the
 * Credentials request and the PatronCredentialsValidationResponse reply.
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

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@AuditLog
@Consumes(APPLICATION_JSON)
@Produces(APPLICATION_JSON)
@Path("/patronstorageprovider")
public interface KeycloakPatronStorageResource {
    /**
     * Takes the agency and patron identifier in the request body rather than in the path, and
     * replies with the stored patron's identifier, real name and agency.
     */
    @UnSecuredResource
    @POST
    @Path("patron")
    PatronUserFromStorage fetchPatronByIdentifier(FetchPatronByIdentifierParameters params);

    /**
     * Request body for the patron lookup; neither value is validated here, so with Jackson's
     * default settings a missing JSON property arrives as null.
     */
    class FetchPatronByIdentifierParameters {
        private final AgencyId agencyId;
        private final String patronIdentifier;

        private FetchPatronByIdentifierParameters(AgencyId agencyId, String patronIdentifier) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
        }

        /**
         * Jackson calls this factory with each named JSON property; it is the only public way to
         * build an instance because the constructor is private.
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

    /**
     * Reply of the lookup endpoint; note that the factory takes agency first, then identifier,
     * then real name.
     */
    class PatronUserFromStorage {
        private final String patronIdentifier;
        private final String realName;
        private final AgencyId agencyId;

        private PatronUserFromStorage(AgencyId agencyId, String patronIdentifier, String realName) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
            this.realName = realName;
        }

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

    /**
     * Checks the access code as a pincode; allowEmptyPincode is a primitive query parameter, so a
     * request without it arrives as false.
     */
    @UnSecuredResource
    @POST
    @Path("authenticateWithPincode")
    PatronCredentialsValidationResponse validatePincode(Credentials credentials,
                                                            @QueryParam("allowEmptyPincode") boolean allowEmptyPincode);

    /**
     * Checks the access code as a password, takes no query flag, and replies with the same
     * response type as the pincode check.
     */
    @UnSecuredResource
    @POST
    @Path("authenticateWithPassword")
    PatronCredentialsValidationResponse validatePassword(Credentials credentials);

    /**
     * Shared request body of both validation endpoints; the single accessCode field holds the
     * pincode or the password, depending on which endpoint receives it.
     */
    class Credentials {
        private final AgencyId agencyId;
        private final String patronIdentifier;
        /**
         * The only field in this resource marked HideInAudit, placed on the secret value while the
         * resource as a whole is audit logged.
         */
        @HideInAudit
        private final String accessCode;

        private Credentials(AgencyId agencyId, String patronIdentifier, String accessCode) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
            this.accessCode = accessCode;
        }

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

    /**
     * Validation reply pairing the authentication status with a boxed minutes value, which
     * therefore may be null.
     */
    class PatronCredentialsValidationResponse {
        private final LoanerAuthenticateStatus credentialsStatus;
        /**
         * The getter is marked JsonIgnore, so Jackson binds this property through the annotated
         * field and writes a null value as null.
         */
        @JsonProperty("minutesBlockedAfterLoginAttemptsExceeded")
        private final Integer minutesBlockedAfterLoginAttemptsExceeded;

        private PatronCredentialsValidationResponse(LoanerAuthenticateStatus credentialsStatus,
                                                    Integer minutesBlockedAfterLoginAttemptsExceeded) {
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
         * Hidden from JSON so the boxed field stays the serialized property; Java callers get the
         * value unboxed as an int.
         */
        @JsonIgnore
        public int getMinutesBlockedAfterLoginAttemptsExceeded() {
            return minutesBlockedAfterLoginAttemptsExceeded;
        }
    }

    /**
     * Starts a password reset for the patron named by agency and identifier, and reports the
     * outcome as a single PasswordResetStatus value.
     */
    @UnSecuredResource
    @POST
    @Path("triggerPasswordReset")
    PatronResetPasswordTriggerResponse triggerPasswordReset(PatronResetPasswordTriggerPayload params);

    class PatronResetPasswordTriggerPayload {
        private final AgencyId agencyId;
        private final String patronIdentifier;

        private PatronResetPasswordTriggerPayload(AgencyId agencyId, String patronIdentifier) {
            this.agencyId = agencyId;
            this.patronIdentifier = patronIdentifier;
        }

        @JsonCreator
        public static PatronResetPasswordTriggerPayload payload(@JsonProperty("agencyId") AgencyId agencyId,
                                                                @JsonProperty("patronIdentifier") String patronIdentifier) {
            return new PatronResetPasswordTriggerPayload(agencyId, patronIdentifier);
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public String getPatronIdentifier() {
            return patronIdentifier;
        }
    }

    /**
     * Reset reply that wraps one status, bound under the JSON property passwordResetStatus.
     */
    class PatronResetPasswordTriggerResponse {
        private final PasswordResetStatus passwordResetStatus;

        private PatronResetPasswordTriggerResponse(PasswordResetStatus status) {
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

    /**
     * The four reset outcomes, written to JSON by constant name.
     */
    enum PasswordResetStatus {
        SUCCESS,
        PATRON_NOT_FOUND,
        NO_NOTIFICATION_TYPE_MATCH,
        UNKNOWN_ERROR
    }
}
