/*
 * Maps external user accounts to the RealmExternalUser table, adding a user id and an
 * access-control GUID to the shared realm user entity. Named JPQL queries list users or their ids
 * by agency, and find one user by agency and user id, or by id.
 */
package com.lorrovik.dl.userrealm;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * None of these queries filter on the inherited deleted flag.
 */
@NamedQueries({
        // The id-list query takes agencyId. T_ID is bound to the agency in GET_All and
        // FIND_EXTERNAL_USER, but to the entity id in FIND_EXTERNAL_USER_ID, so the caller must
        // bind the value that matches the query used.
        @NamedQuery(name = RealmExternalUserEntity.FETCH_EXTERNAL_USER_IDS_FOR_AGENCY,
                query = "SELECT a.id FROM RealmExternalUserEntity a WHERE a.agencyId = :"
                        + RealmExternalUserEntity.AGENCY_PARAM_ID),
        @NamedQuery(name = RealmExternalUserEntity.GET_All,
                query = "SELECT a FROM RealmExternalUserEntity a WHERE a.agencyId = :" + RealmExternalUserEntity.T_ID),
        @NamedQuery(name = RealmExternalUserEntity.FIND_EXTERNAL_USER,
                query = "SELECT a FROM RealmExternalUserEntity a WHERE a.agencyId = :" + RealmExternalUserEntity.T_ID
                        + " AND a.userId = :" + RealmExternalUserEntity.T_USER),
        @NamedQuery(name = RealmExternalUserEntity.FIND_EXTERNAL_USER_ID,
                query = "SELECT a FROM RealmExternalUserEntity a WHERE a.id = :" + RealmExternalUserEntity.T_ID) })
@Entity
@Table(name = "RealmExternalUser")
public class RealmExternalUserEntity extends RealmUserEntity {
    // These query names carry no entity prefix. Named-query names share one namespace across the
    // persistence unit, so they must stay unique there.
    public static final String GET_All = "GET_All_EXTERNAL_USER";
    public static final String T_ID = "T_ID";
    public static final String AGENCY_PARAM_ID = "agencyId";

    public static final String FETCH_EXTERNAL_USER_IDS_FOR_AGENCY = "FETCH_EXTERNAL_USER_IDS_FOR_AGENCY";

    public static final String FIND_EXTERNAL_USER = "FIND_EXTERNAL_USER";
    public static final String FIND_EXTERNAL_USER_ID = "FIND_EXTERNAL_USER_ID";
    public static final String T_USER = "T_USER";

    // Bean Validation rejects a null value or more than 100 characters. The column is also NOT
    // NULL.
    @NotNull
    @Column(nullable = false)
    @Size(max = 100)
    private String userId;

    // The uniqueidentifier column type means the database accepts the string only in GUID format.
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
}
