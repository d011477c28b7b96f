/*
 * Maps an integration user to the RealmIntegrationUser table, adding a user id, a category and an
 * access-control actor GUID to RealmUserEntity's fields. Each of the four JPQL queries filters on
 * agencyId, so every lookup, including the one by row id, is scoped to a single agency, and
 * callers bind the PARAM_ constants as parameter names.
 */
package com.lorrovik.dl.userrealm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "RealmIntegrationUser")
@NamedQueries({
		// FETCH_BY_ID needs both agencyId and id, so an id belonging to another agency returns no
		// row; FETCH_BY_USER_ID matches userId exactly within the agency.
		@NamedQuery(name = RealmIntegrationUserEntity.FETCH_ALL_BY_AGENCY_ID, query = "SELECT r FROM RealmIntegrationUserEntity r WHERE r.agencyId = :agencyId"),
        @NamedQuery(name = RealmIntegrationUserEntity.FETCH_IDS_BY_AGENCY_ID, query = "SELECT r.id FROM RealmIntegrationUserEntity r WHERE r.agencyId = :agencyId"),
		@NamedQuery(name = RealmIntegrationUserEntity.FETCH_BY_ID, query = "SELECT r FROM RealmIntegrationUserEntity r WHERE r.agencyId = :agencyId AND r.id = :id"),
        @NamedQuery(name = RealmIntegrationUserEntity.FETCH_BY_USER_ID, query = "SELECT a FROM RealmIntegrationUserEntity a WHERE a.agencyId = :agencyId AND a.userId = :userId") })
public class RealmIntegrationUserEntity extends RealmUserEntity {

    public static final String FETCH_ALL_BY_AGENCY_ID = "RealmIntegrationUserEntity.fetchAllByAgencyId";
    public static final String FETCH_IDS_BY_AGENCY_ID = "RealmIntegrationUserEntity.FETCH_IDS_BY_AGENCY_ID";
	public static final String FETCH_BY_ID = "RealmIntegrationUserEntity.fetchById";
    public static final String FETCH_BY_USER_ID = "RealmIntegrationUserEntity.fetchByUserId";

	// These values must match the placeholders written into the query strings above.
	public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_USER_CATEGORY = "userCategory";
    public static final String PARAM_ID = "id";
    public static final String PARAM_USER_ID = "userId";

	public static final String UNIQUE_CONSTRAINT_USER_ID_AGENCYISIL = "UX_UserId_AgencyISIL";

	@NotNull
	@Size(max = 100)
	@Column(nullable = false)
	private String userId;

	// Stored as the enum constant's name, so renaming an IntegrationUserCategory constant leaves
	// existing rows unreadable, while reordering the constants does not affect them.
	@NotNull
	@Column(nullable = false)
	@Enumerated(EnumType.STRING)
	private IntegrationUserCategory userCategory;

	// Stored in a GUID-typed column but carried as a String.
	@NotNull
	@Column(nullable = false, columnDefinition = "uniqueidentifier")
	private String accessControlActorGUID;

    // JPA needs this no-argument constructor to create instances when it loads rows.
    public RealmIntegrationUserEntity() {

    }

    public String getAccessControlActorGUID() {
        return accessControlActorGUID;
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

    public IntegrationUserCategory getUserCategory() {
        return userCategory;
    }

    public void setUserCategory(IntegrationUserCategory userCategory) {
        this.userCategory = userCategory;
    }
}
