/*
 * Maps employee accounts to the RealmEmployee table, adding a user id, display name,
 * access-control GUID and self-service flag to the shared realm user entity. Named JPQL queries
 * look employees up by agency, by agency and user id, by id, or by a list of ids. Named native SQL
 * queries count and search employees by a combined agency-and-user string, compared under a
 * case-insensitive SQL Server collation. The string constants are the query names and parameter
 * names callers pass to the persistence API.
 */
package com.lorrovik.dl.userrealm;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Only FIND_EMPLOYEE_ID excludes rows whose deleted flag is set. The agency, username, count and
 * id-list queries return deleted employees as well.
 */
@NamedQueries({
        // The agency parameter name differs by query. GET_All binds it as T_ID, and
        // FIND_EMPLOYEE_USERNAME uses T_ID and T_USER. FETCH_USER_BY_USERNAME expects agencyId and
        // the literal name userName. A lookup by agency and user therefore needs different
        // parameter names depending on which query is chosen.
        @NamedQuery(name = RealmEmployeeEntity.GET_All,
                query = "SELECT a FROM RealmEmployeeEntity a WHERE a.agencyId = :" + RealmEmployeeEntity.T_ID),
        @NamedQuery(name = RealmEmployeeEntity.FETCH_EMPLOYEE_IDS_FOR_AGENCY,
                query = "SELECT a.id FROM RealmEmployeeEntity a WHERE a.agencyId = :" + RealmEmployeeEntity.AGENCY_PARAM_ID),
        @NamedQuery(name = RealmEmployeeEntity.FIND_EMPLOYEE_USERNAME,
                query = "SELECT a FROM RealmEmployeeEntity a WHERE a.agencyId = :" + RealmEmployeeEntity.T_ID + " AND a.userId = :" + RealmEmployeeEntity.T_USER),
        @NamedQuery(name = RealmEmployeeEntity.FIND_EMPLOYEE_ID,
                query = "SELECT a FROM RealmEmployeeEntity a WHERE a.id = :" + RealmEmployeeEntity.PARAM_ID + " AND a.deleted = false"),
        @NamedQuery(name = RealmEmployeeEntity.COUNT_NUMBER_OF_USERS, query = "SELECT count(e) FROM RealmEmployeeEntity e"),
        @NamedQuery(name = RealmEmployeeEntity.FETCH_USER_BY_USERNAME, query = "SELECT e FROM RealmEmployeeEntity e WHERE e.agencyId = :"
                + RealmEmployeeEntity.AGENCY_PARAM_ID + " AND e.userId = :userName"),
        @NamedQuery(name = RealmEmployeeEntity.FETCH_EMPLOYEES, query = "SELECT e FROM RealmEmployeeEntity e WHERE id IN (:ids)") })
@NamedNativeQueries({
        // Matches concat(agencyIsil, '_', userId) under Danish_Greenlandic_100_CI_AS, which
        // compares case-insensitively. :filter is a LIKE pattern, so the caller supplies any %
        // wildcards, and a '_' in the filter matches any single character. For example, agency AB1
        // with user anna gives AB1_anna, which the filter 'ab1_%' matches. SEARCH_EMPLOYEES
        // returns the id and this combined value, ordered by the second column under the same
        // collation.
        @NamedNativeQuery(name = RealmEmployeeEntity.COUNT_NUMBER_OF_USERS_FILTERED,
                query = "SELECT count(*) FROM RealmEmployee WHERE concat(agencyIsil, '_', userId) collate Danish_Greenlandic_100_CI_AS like :filter"),
        @NamedNativeQuery(name = RealmEmployeeEntity.SEARCH_EMPLOYEES,
                query = "SELECT "
                        + "  id, "
                        + "  concat(agencyIsil, '_', userId) collate Danish_Greenlandic_100_CI_AS"
                        + " FROM RealmEmployee"
                        + " WHERE concat(agencyIsil, '_', userId) collate Danish_Greenlandic_100_CI_AS like :filter"
                        + " ORDER BY 2") })
@Entity
@Table(name = "RealmEmployee")
public class RealmEmployeeEntity extends RealmUserEntity {
    // Named-query identifiers registered in the annotations above. Pass them to createNamedQuery.
    public static final String COUNT_NUMBER_OF_USERS = "RealmEmployeeEntity.countNumberOfUsers";
    public static final String COUNT_NUMBER_OF_USERS_FILTERED = "RealmEmployeeEntity.countNumberOfUsersFiltered";
    public static final String FETCH_USER_BY_USERNAME = "RealmEmployeeEntity.fetchUserByUsername";
    public static final String FETCH_EMPLOYEES = "RealmEmployeeEntity.fetchEmployees";
    public static final String SEARCH_EMPLOYEES = "RealmEmployeeEntity.searchEmployees";

    public static final String GET_All = "RealmEmployeeEntity.getAllEmployees";
    // Parameter names spliced into the JPQL strings. T_ID carries the agency, T_USER the user id,
    // and PARAM_ID the entity id.
    public static final String T_ID = "T_ID";
    public static final String T_USER = "T_USER";
    public static final String T_VERSION = "T_VERSION";
    public static final String PARAM_ID = "id";
    public static final String AGENCY_PARAM_ID = "agencyId";
    public static final String FIND_EMPLOYEE_USERNAME = "RealmEmployeeEntity.findEmployeeUsername";
    public static final String FETCH_EMPLOYEE_IDS_FOR_AGENCY = "RealmEmployeeEntity.fetchEmployeeIdsForAgency";
    public static final String FIND_EMPLOYEE_ID = "RealmEmployeeEntity.findEmployeeId";
    public static final String UNIQUE_CONSTRAINT_NAME = "IX_RealmEmployeeId_Unique";

    // Bean Validation rejects a null value or one longer than 100 characters. The column is also
    // declared NOT NULL.
    @NotNull
    @Column(nullable = false)
    @Size(max = 100)
    private String userId;

    // Stored in a uniqueidentifier column, so the database accepts the string only if it is in
    // GUID format.
    @NotNull
    @Column(nullable = false, columnDefinition = "uniqueidentifier")
    private String accessControlActorGUID;

    @NotNull
    @Column(nullable = false)
    @Size(max = 255)
    private String name;

    // Primitive field, so a newly created employee is not a self-service user until the setter is
    // called.
    @Column
    private boolean selfServiceUser;

    public String getAccessControlActorGUID() {
        return accessControlActorGUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessControlActorGUID(String actorGuid) {
        this.accessControlActorGUID = actorGuid;
    }

    public boolean getSelfServiceUser() {
        return selfServiceUser;
    }

    public void setSelfServiceUser(boolean selfServiceUser) {
        this.selfServiceUser = selfServiceUser;
    }

}
