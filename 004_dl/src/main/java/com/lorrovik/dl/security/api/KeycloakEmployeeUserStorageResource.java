/*
 * Declares the JSON REST contract under /userstorageprovider that a Keycloak user storage provider
 * calls to page through employees, look one up by agency and username, check a password and count
 * matches. All four endpoints are marked @UnSecuredResource, the interface carries @AuditLog, and
 * validateCredentials adds @AuditLogResponse naming its response's credentialsStatus field under
 * the key "validation response". Query parameters left out of a request take defaults: filter
 * becomes an empty string and exactMatch false, and offset and pageSize become 0 because JAX-RS
 * falls back to the primitive default when no value or @DefaultValue is given. countUsers takes
 * only the filter, with no paging or exactMatch. Request and response bodies are the nested
 * classes, each built by Jackson only through a static @JsonCreator factory that forwards to a
 * private constructor, so their fields are final and have no setters.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.authorization.PermissionWithBranch;
import com.lorrovik.dl.permission.UnSecuredResource;
import com.lorrovik.dl.util.AuditLog;
import com.lorrovik.dl.util.AuditLogKeyFieldName;
import com.lorrovik.dl.util.AuditLogResponse;
import com.lorrovik.dl.util.HideInAudit;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

/**
 * External REST interface used by the "User Storage Provider" Keycloak SPI,
 * providing a means to fetch employee users from the core.
 */
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path("/userstorageprovider")
@AuditLog
public interface KeycloakEmployeeUserStorageResource {

    /**
     * Get paginated personnel from cloud that match the filter.
     *
     * @param offset pagination offset for database query
     * @param pageSize maximum number of personnel to return
     * @param filter optional filter matches on relevant string fields in personnel to narrow the result
     * @param exactMatch if value of search is exact match on name/last name of the users
     * @return a paginated list of personnel.
     */
    @GET
    @Path("users")
    @UnSecuredResource
    List<EmployeeUserFromStorage> fetchPaginatedUsers(@QueryParam("offset") int offset,
                                                      @QueryParam("pageSize") int pageSize,
                                                      @QueryParam("filter") @DefaultValue("") String filter,
                                                      @QueryParam("exactMatch") @DefaultValue("false") boolean exactMatch);

    /**
     * Get a personnel from cloud that matches the username.
     *
     * @param params agency id and username to fetch
     * @return details of the user matching the username.
     */
    @POST
    @Path("user")
    @UnSecuredResource
    EmployeeUserFromStorage fetchUserByUsername(FetchUserByUsernameParameters params);

    /**
     * Validates user credentials.
     *
     * @param credentials with agency id, username and password field
     * @return the result of the credentials validation.
     */
    @POST
    @Path("authenticate")
    @UnSecuredResource
    @AuditLogResponse(
        auditLogKeyFieldNames =
        @AuditLogKeyFieldName(auditLogKey = "validation response", fieldName = "credentialsStatus")
    )
    EmployeeCredentialsValidationResponse validateCredentials(Credentials credentials);

    /**
     * Returns the number of personnel users that match the filter.
     *
     * @param filter optional filter matches on relevant string fields in personnel to narrow the result
     * @return the number of personnel users that match the filter
     */
    @GET
    @Path("count")
    @UnSecuredResource
    long countUsers(@QueryParam("filter") @DefaultValue("") String filter);

    // Body of fetchUserByUsername: the agency to search in and the username to match. Neither
    // field is checked for null here, so a getter returns whatever the factory was given.
    class FetchUserByUsernameParameters {
        private final AgencyId agencyId;
        private final String userName;

        private FetchUserByUsernameParameters(AgencyId agencyId, String userName) {
            this.agencyId = agencyId;
            this.userName = userName;
        }

        @JsonCreator
        public static FetchUserByUsernameParameters fetchUserByUserNameParameters(@JsonProperty("agencyId") AgencyId agencyId,
                                                                                  @JsonProperty("userName") String userName) {
            return new FetchUserByUsernameParameters(agencyId, userName);
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public String getUserName() {
            return userName;
        }
    }

    // Body of validateCredentials, built the same way as the username parameters but with a
    // password added.
    class Credentials {

        private final AgencyId agencyId;
        private final String userName;
        @HideInAudit
        private final String password;

        private Credentials(AgencyId agencyId, String userName, String password) {
            this.agencyId = agencyId;
            this.userName = userName;
            this.password = password;
        }

        @JsonCreator
        public static Credentials credentials(@JsonProperty("agencyId") AgencyId agencyId,
                                              @JsonProperty("userName") String userName,
                                              @JsonProperty("password") String password) {
            return new Credentials(agencyId, userName, password);
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    // Employee as handed to the storage provider, as list elements from fetchPaginatedUsers and
    // alone from fetchUserByUsername; every collection field is exposed read-only.
    class EmployeeUserFromStorage {
        private final String userName;
        private final String realName;
        private final AgencyId agencyId;
        private final Set<String> roles;
        private final Set<String> groups;
        private final Set<String> patronAccessBranchIds;
        private final boolean selfServiceUser;
        /**
         * For each permission, the branches it is granted for, in the same shape
         * PermissionWithBranchRequestValidator.validateRequestAllowed takes as its second
         * argument.
         */
        private final Map<PermissionWithBranch, List<BranchId>> permissionsWithBranchesMap;

        private EmployeeUserFromStorage(AgencyId agencyId, String userName, String realName, Set<String> roles, Set<String> groups, Set<String> patronAccessBranchIds, boolean selfServiceUser, Map<PermissionWithBranch, List<BranchId>> permissionsWithBranchesMap) {
            this.agencyId = agencyId;
            this.userName = userName;
            this.realName = realName;
            // The three sets are copied into new HashSets before wrapping, so later changes to the
            // caller's sets do not show through; a null set throws NullPointerException here, so
            // roles, groups and patronAccessBranchIds must all be present.
            this.roles = Collections.unmodifiableSet(new HashSet<>(roles));
            this.groups = Collections.unmodifiableSet(new HashSet<>(groups));
            this.patronAccessBranchIds = Collections.unmodifiableSet(new HashSet<>(patronAccessBranchIds));
            this.selfServiceUser = selfServiceUser;
            // Unlike the sets, the map is wrapped without a copy, so this read-only view still
            // reflects later changes to the passed map, and its List values are not wrapped; a
            // null map also throws NullPointerException.
            this.permissionsWithBranchesMap = Collections.unmodifiableMap(permissionsWithBranchesMap);
        }

        /**
         * selfServiceUser is a primitive boolean and so cannot arrive as null, unlike every other
         * parameter here.
         */
        @JsonCreator
        public static EmployeeUserFromStorage employee(@JsonProperty("agencyId") AgencyId agencyId,
                                                       @JsonProperty("userName") String userName,
                                                       @JsonProperty("realName") String realName,
                                                       @JsonProperty("roles") Set<String> roles,
                                                       @JsonProperty("groups") Set<String> groups,
                                                       @JsonProperty("patronAccessBranchIds") Set<String> patronAccessBranchIds,
                                                       @JsonProperty("selfServiceUser") boolean selfServiceUser,
                                                       @JsonProperty("permissionsWithBranchesMap") Map<PermissionWithBranch, List<BranchId>> permissionsWithBranchesMap) {
            return new EmployeeUserFromStorage(agencyId, userName, realName, roles, groups, patronAccessBranchIds, selfServiceUser, permissionsWithBranchesMap);
        }

        public String getUserName() {
            return userName;
        }

        public String getRealName() {
            return realName;
        }

        public AgencyId getAgencyId() {
            return agencyId;
        }

        public Set<String> getRoles() {
            return roles;
        }

        public Set<String> getGroups() {
            return groups;
        }

        public Set<String> getPatronAccessBranchIds() {
            return patronAccessBranchIds;
        }

        public Map<PermissionWithBranch, List<BranchId>> getPermissionsWithBranchesMap() {
            return permissionsWithBranchesMap;
        }

        public boolean isSelfServiceUser() {
            return selfServiceUser;
        }
    }

    // Result of validateCredentials; the field name credentialsStatus must stay in step with the
    // fieldName string in that method's @AuditLogResponse.
    class EmployeeCredentialsValidationResponse {
        private final EmployeeCredentialsStatus credentialsStatus;
        /**
         * Both limits are boxed Integers and may be null, so a caller unboxing them to int would
         * throw NullPointerException.
         */
        private final Integer minutesBlockedAfterLoginAttemptsExceeded;
        private final Integer numberOfAllowedFailedUserLoginAttempts;

        private EmployeeCredentialsValidationResponse(EmployeeCredentialsStatus credentialsStatus, Integer minutesBlockedAfterLoginAttemptsExceeded, Integer numberOfAllowedFailedUserLoginAttempts) {
            this.credentialsStatus = credentialsStatus;
            this.minutesBlockedAfterLoginAttemptsExceeded = minutesBlockedAfterLoginAttemptsExceeded;
            this.numberOfAllowedFailedUserLoginAttempts = numberOfAllowedFailedUserLoginAttempts;
        }

        @JsonCreator
        public static EmployeeCredentialsValidationResponse response(@JsonProperty("credentialsStatus") EmployeeCredentialsStatus credentialsStatus,
                                                                     @JsonProperty("minutesBlockedAfterLoginAttemptsExceeded") Integer minutesBlockedAfterLoginAttemptsExceeded,
                                                                     @JsonProperty("numberOfAllowedFailedUserLoginAttempts") Integer numberOfAllowedFailedUserLoginAttempts) {
            return new EmployeeCredentialsValidationResponse(credentialsStatus, minutesBlockedAfterLoginAttemptsExceeded, numberOfAllowedFailedUserLoginAttempts);
        }

        public EmployeeCredentialsStatus getCredentialsStatus() {
            return credentialsStatus;
        }

        public Integer getMinutesBlockedAfterLoginAttemptsExceeded() {
            return minutesBlockedAfterLoginAttemptsExceeded;
        }

        public Integer getNumberOfAllowedFailedUserLoginAttempts() {
            return numberOfAllowedFailedUserLoginAttempts;
        }
    }

    // The values credentialsStatus can take in a validation response.
    enum EmployeeCredentialsStatus {
        VALID,
        INVALID_PASSWORD,
        LOGIN_BLOCKED
    }

}
