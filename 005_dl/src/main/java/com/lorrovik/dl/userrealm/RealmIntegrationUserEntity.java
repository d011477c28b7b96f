/*
 * Maps integration user accounts to the RealmIntegrationUser table, adding a user id, a user
 * category and an access-control GUID to the shared realm user entity. Every named JPQL query is
 * scoped by agency: list users or their ids, fetch one by id, or fetch one by user id. Callers
 * bind parameters using the PARAM_ constants and pick queries by the FETCH_ names.
 */
package com.lorrovik.dl.userrealm;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "RealmIntegrationUser")
@NamedQueries({
        // FETCH_BY_ID requires both the agency and the id, so an id belonging to another agency
        // returns no result. None of these queries filter on the deleted flag.
        @NamedQuery(name = RealmIntegrationUserEntity.FETCH_ALL_BY_AGENCY_ID, query = "SELECT r FROM RealmIntegrationUserEntity r WHERE r.agencyId = :"
                + RealmIntegrationUserEntity.PARAM_AGENCY_ID),
        @NamedQuery(name = RealmIntegrationUserEntity.FETCH_IDS_BY_AGENCY_ID,
                query = "SELECT r.id FROM RealmIntegrationUserEntity r WHERE r.agencyId = :"
                        + RealmIntegrationUserEntity.PARAM_AGENCY_ID),
        @NamedQuery(name = RealmIntegrationUserEntity.FETCH_BY_ID, query = "SELECT r FROM RealmIntegrationUserEntity r WHERE r.agencyId = :"
                + RealmIntegrationUserEntity.PARAM_AGENCY_ID + " AND r.id = :" + RealmIntegrationUserEntity.PARAM_ID),
        @NamedQuery(name = RealmIntegrationUserEntity.FETCH_BY_USER_ID,
                query = "SELECT a FROM RealmIntegrationUserEntity a WHERE a.agencyId = :"
                        + RealmIntegrationUserEntity.PARAM_AGENCY_ID + " AND a.userId = :"
                        + RealmIntegrationUserEntity.PARAM_USER_ID) })
public class RealmIntegrationUserEntity extends RealmUserEntity {

    // Names are prefixed with the entity name, which keeps them distinct within the persistence
    // unit's shared named-query namespace.
    public static final String FETCH_ALL_BY_AGENCY_ID = "RealmIntegrationUserEntity.fetchAllByAgencyId";
    public static final String FETCH_IDS_BY_AGENCY_ID = "RealmIntegrationUserEntity.FETCH_IDS_BY_AGENCY_ID";
    public static final String FETCH_BY_ID = "RealmIntegrationUserEntity.fetchById";
    public static final String FETCH_BY_USER_ID = "RealmIntegrationUserEntity.fetchByUserId";

    // Parameter names used in the query strings above. The agency is always bound as agencyId, the
    // entity id as id and the user id as userId.
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_USER_CATEGORY = "userCategory";
    public static final String PARAM_ID = "id";
    public static final String PARAM_USER_ID = "userId";

    public static final String UNIQUE_CONSTRAINT_USER_ID_AGENCYISIL = "UX_UserId_AgencyISIL";

    // Bean Validation rejects a null value or more than 100 characters, and the column is NOT
    // NULL.
    @NotNull
    @Column(nullable = false)
    @Size(max = 100)
    private String userId;

    // Stored as the enum constant's name. Renaming an IntegrationUserCategory constant leaves
    // existing rows holding a name that no longer maps to any constant, while reordering constants
    // has no effect.
    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private IntegrationUserCategory userCategory;

    // Stored as uniqueidentifier, so the database accepts only GUID-formatted strings.
    @NotNull
    @Column(nullable = false, columnDefinition = "uniqueidentifier")
    private String accessControlActorGUID;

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
