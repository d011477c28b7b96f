/*
 * Maps an employee account to the RealmEmployee table, adding a user id, an access-control actor
 * GUID, a name and a self-service flag to the fields inherited from RealmUserEntity. Lookups use
 * named JPQL queries that filter by agency, user id, row id or a list of ids, plus two SQL Server
 * native queries that count and search on a combined agency-and-user string. The constants name
 * those queries and their parameters, so a query string and the names passed to setParameter have
 * to be changed together.
 */
package com.lorrovik.dl.userrealm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries({
        // GET_All and FIND_EMPLOYEE_USERNAME bind :T_ID and :T_USER, while FETCH_USER_BY_USERNAME
        // does the same filter with :agencyId and :userName, so callers must use the names of the
        // query they picked. Only FIND_EMPLOYEE_ID excludes rows flagged deleted. FETCH_EMPLOYEES
        // expects a collection bound to :ids.
        @NamedQuery(name = RealmEmployeeEntity.GET_All, query = "SELECT a FROM RealmEmployeeEntity a WHERE a.agencyId = :T_ID"),
        @NamedQuery(name = RealmEmployeeEntity.FETCH_EMPLOYEE_IDS_FOR_AGENCY, query = "SELECT a.id FROM RealmEmployeeEntity a WHERE a.agencyId = :agencyId"),
        @NamedQuery(name = RealmEmployeeEntity.FIND_EMPLOYEE_USERNAME, query = "SELECT a FROM RealmEmployeeEntity a WHERE a.agencyId = :T_ID AND a.userId = :T_USER"),
        @NamedQuery(name = RealmEmployeeEntity.FIND_EMPLOYEE_ID, query = "SELECT a FROM RealmEmployeeEntity a WHERE a.id = :id AND a.deleted = false"),
        @NamedQuery(name = RealmEmployeeEntity.COUNT_NUMBER_OF_USERS, query = "SELECT count(e) FROM RealmEmployeeEntity e"),
        @NamedQuery(name = RealmEmployeeEntity.FETCH_USER_BY_USERNAME, query = "SELECT e FROM RealmEmployeeEntity e WHERE e.agencyId = :agencyId AND e.userId = :userName"),
        @NamedQuery(name = RealmEmployeeEntity.FETCH_EMPLOYEES, query = "SELECT e FROM RealmEmployeeEntity e WHERE id IN (:ids)")
})
@NamedNativeQueries({
        // Both native queries build the key as agencyIsil, an underscore, then userId, compare it
        // under a case-insensitive, accent-sensitive collation, and use LIKE, so the caller
        // supplies wildcards: agency "A1" with user "Bob" gives "A1_Bob", which the filter "%bob%"
        // matches. An underscore in the filter is itself a single-character LIKE wildcard. The
        // search returns id and key pairs sorted by the key.
        @NamedNativeQuery(name = RealmEmployeeEntity.COUNT_NUMBER_OF_USERS_FILTERED, query = "SELECT count(*) FROM RealmEmployee WHERE concat(agencyIsil, '_', userId) collate Danish_Greenlandic_100_CI_AS like :filter"),
        @NamedNativeQuery(name = RealmEmployeeEntity.SEARCH_EMPLOYEES, query =
                "SELECT " +
                "  id, " +
                "  concat(agencyIsil, '_', userId) collate Danish_Greenlandic_100_CI_AS " +
                "FROM RealmEmployee " +
                "WHERE concat(agencyIsil, '_', userId) collate Danish_Greenlandic_100_CI_AS like :filter " +
                "ORDER BY 2")
})
@Entity
@Table(name = "RealmEmployee")
public class RealmEmployeeEntity extends RealmUserEntity {

	// FIELDS
    public static final String COUNT_NUMBER_OF_USERS = "RealmEmployeeEntity.countNumberOfUsers";
	// These two name native queries, so they return raw column values rather than entity
	// instances.
	public static final String COUNT_NUMBER_OF_USERS_FILTERED = "RealmEmployeeEntity.countNumberOfUsersFiltered";
	public static final String FETCH_USER_BY_USERNAME = "RealmEmployeeEntity.fetchUserByUsername";
	public static final String FETCH_EMPLOYEES = "RealmEmployeeEntity.fetchEmployees";
	public static final String SEARCH_EMPLOYEES = "RealmEmployeeEntity.searchEmployees";

	public static final String GET_All = "RealmEmployeeEntity.getAllEmployees";
	// Parameter names bound by callers: T_ID and T_USER for GET_All and FIND_EMPLOYEE_USERNAME,
	// agencyId for FETCH_EMPLOYEE_IDS_FOR_AGENCY and FETCH_USER_BY_USERNAME, and id for
	// FIND_EMPLOYEE_ID.
	public static final String T_ID = "T_ID";
	public static final String T_USER = "T_USER";
	public static final String T_VERSION = "T_VERSION";
	public static final String PARAM_ID = "id";
	public static final String AGENCY_PARAM_ID = "agencyId";
	public static final String FIND_EMPLOYEE_USERNAME = "RealmEmployeeEntity.findEmployeeUsername";
	public static final String FETCH_EMPLOYEE_IDS_FOR_AGENCY = "RealmEmployeeEntity.fetchEmployeeIdsForAgency";
	public static final String FIND_EMPLOYEE_ID = "RealmEmployeeEntity.findEmployeeId";
	public static final String UNIQUE_CONSTRAINT_NAME = "IX_RealmEmployeeId_Unique";

	// The user part of the native search key, and the exact match value for the username lookups
	// within an agency.
	@NotNull
	@Size(max = 100)
	@Column(nullable = false)
	private String userId;
	
	// The column has SQL Server's GUID type, while the Java side holds the value as a String.
	@NotNull
	@Column(nullable = false, columnDefinition = "uniqueidentifier")
	private String accessControlActorGUID;

	@NotNull
	@Column(nullable = false)
	@Size(max = 255)
	private String name;

	// A primitive, so a new entity stores false unless this is set.
	@Column
	private boolean selfServiceUser;

	// METHODS
	public RealmEmployeeEntity() {
		super();
	}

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
