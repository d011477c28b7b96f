/*
 * Maps an external user account to the RealmExternalUser table, adding a user id and an
 * access-control actor GUID to RealmUserEntity's fields. Its four JPQL queries build their
 * placeholders from the class's own constants, so renaming a constant changes the placeholder and
 * the setParameter name together.
 */
package com.lorrovik.dl.userrealm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries( {
    // T_ID is the agency in GET_All and FIND_EXTERNAL_USER but the row id in
    // FIND_EXTERNAL_USER_ID, so its meaning depends on the chosen query; the ids query binds
    // agencyId instead.
    @NamedQuery(name = RealmExternalUserEntity.FETCH_EXTERNAL_USER_IDS_FOR_AGENCY, query = "SELECT a.id FROM RealmExternalUserEntity a WHERE a.agencyId = :"+RealmExternalUserEntity.AGENCY_PARAM_ID),
    @NamedQuery(name = RealmExternalUserEntity.GET_All, query = "SELECT a FROM RealmExternalUserEntity a WHERE a.agencyId = :"+RealmExternalUserEntity.T_ID),
    @NamedQuery(name = RealmExternalUserEntity.FIND_EXTERNAL_USER, query = "SELECT a FROM RealmExternalUserEntity a WHERE a.agencyId = :"+RealmExternalUserEntity.T_ID+" AND a.userId = :"+RealmExternalUserEntity.T_USER),
    @NamedQuery(name = RealmExternalUserEntity.FIND_EXTERNAL_USER_ID, query = "SELECT a FROM RealmExternalUserEntity a WHERE a.id = :"+RealmExternalUserEntity.T_ID)
} )
@Entity
@Table(name = "RealmExternalUser")
public class RealmExternalUserEntity extends RealmUserEntity {

	// FIELDS
	public static final String GET_All = "GET_All_EXTERNAL_USER";
	// The query names carry no entity prefix, so they must not clash with named queries of other
	// entities in the same persistence unit.
	public static final String T_ID = "T_ID";
    public static final String AGENCY_PARAM_ID = "agencyId";
	public static final String FETCH_EXTERNAL_USER_IDS_FOR_AGENCY = "FETCH_EXTERNAL_USER_IDS_FOR_AGENCY";
	public static final String FIND_EXTERNAL_USER = "FIND_EXTERNAL_USER";
	public static final String FIND_EXTERNAL_USER_ID = "FIND_EXTERNAL_USER_ID";
	public static final String T_USER = "T_USER";

	// FIND_EXTERNAL_USER matches this exactly within one agency; at most 100 characters.
	@NotNull
	@Column(nullable = false)
	@Size(max = 100)
	private String userId;
	
	// Stored in a GUID-typed column but carried as a String.
	@NotNull
	@Column(nullable = false, columnDefinition = "uniqueidentifier")
	private String accessControlActorGUID;

	// METHODS
	public RealmExternalUserEntity() {
		super();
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

}
