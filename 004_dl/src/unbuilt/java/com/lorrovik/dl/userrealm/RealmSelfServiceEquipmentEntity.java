/*
 * Maps a self-service equipment account to the RealmSelfServiceEquipment table, adding a user id,
 * an access-control GUID, a sorting profile id, an optional installation branch, three behaviour
 * flags and a reservation fulfilment option to RealmUserEntity's fields. Its named queries find
 * rows by agency, user id, row id or sorting profile, and one bulk UPDATE moves every equipment
 * row from one branch to another. That update bypasses the persistence context, so entities
 * already loaded keep their old branch and version until they are refreshed.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.SelfServiceFulfillReservationOption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries({
        // T_ID is the agency in FIND_ALL_FOR_AGENCY and FIND_BY_ID_FOR_AGENCY but the row id in
        // FIND_BY_ID. FIND_SSE_BY_USER matches userId across all agencies, unlike
        // FIND_BY_ID_FOR_AGENCY. The count query uses PARAM_SORTINGPROFILE_ID both as the
        // attribute path and as the placeholder.
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.FIND_ALL_FOR_AGENCY, query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.agencyId = :" + RealmSelfServiceEquipmentEntity.T_ID),
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.FETCH_SSE_IDS_FOR_AGENCY, query = "SELECT a.id FROM RealmSelfServiceEquipmentEntity a WHERE a.agencyId = :agencyId"),
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.FIND_BY_ID_FOR_AGENCY, query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.agencyId = :" + RealmSelfServiceEquipmentEntity.T_ID + " and a.userId = :" + RealmSelfServiceEquipmentEntity.T_USER),
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.FIND_SSE_BY_USER, query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.userId = :" + RealmSelfServiceEquipmentEntity.T_USER),
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.QUERY_COUNT_SSE_BY_SORTINGPROFILE_RELATION, query = "SELECT COUNT(id) FROM RealmSelfServiceEquipmentEntity sse WHERE sse." + RealmSelfServiceEquipmentEntity.PARAM_SORTINGPROFILE_ID + " = :" + RealmSelfServiceEquipmentEntity.PARAM_SORTINGPROFILE_ID),
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.FIND_BY_ID, query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.id = :" + RealmSelfServiceEquipmentEntity.T_ID),
        @NamedQuery(name = RealmSelfServiceEquipmentEntity.UPDATE_REALM_SERVICE_EQUIPEMENT_WITH_NEW_BRANCH, query = "UPDATE RealmSelfServiceEquipmentEntity SET installedOnBranchISIL=:" + RealmSelfServiceEquipmentEntity.PARAM_NEW_BRANCH_ID + ", version = version + 1, auditTrail.modifiedTime= :" + RealmSelfServiceEquipmentEntity.PARAM_MODIFIED_TIME + ", auditTrail.modifiedBy = :" + RealmSelfServiceEquipmentEntity.PARAM_MODIFIED_BY + " WHERE installedOnBranchISIL=:" + RealmSelfServiceEquipmentEntity.PARAM_BRANCH_ID)
})
@Entity
@Table(
        name = "RealmSelfServiceEquipment"
)
public class RealmSelfServiceEquipmentEntity extends RealmUserEntity {

    // These names have no entity prefix, so they must stay unique across the persistence unit's
    // named queries.
    public static final String FIND_ALL_FOR_AGENCY = "FIND_All_FOR_AGENCY";
    public static final String FETCH_SSE_IDS_FOR_AGENCY = "FETCH_SSE_IDS_FOR_AGENCY";
    public static final String FIND_BY_ID_FOR_AGENCY = "FIND_BY_ID_FOR_AGENCY";
    public static final String FIND_BY_ID = "FIND_BY_ID";
    public static final String T_ID = "T_ID";
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String FIND_SSE_BY_USER = "FIND_SSE_BY_USER";
    public static final String QUERY_COUNT_SSE_BY_SORTINGPROFILE_RELATION = "QUERY_COUNT_SSE_BY_SORTINGPROFILE_RELATION";
    // A bulk UPDATE runs no entity callbacks and no version check, so the query itself raises
    // version by one and writes the audit time and user: each row with version 4 on the old branch
    // ends with version 5 on the new one.
    public static final String UPDATE_REALM_SERVICE_EQUIPEMENT_WITH_NEW_BRANCH = "UPDATE_REALM_SERVICE_EQUIPEMENT_WITH_NEW_BRANCH";

    // Also used as the attribute name in the count query, so it must equal the field name
    // sortingProfileId.
    public static final String PARAM_SORTINGPROFILE_ID = "sortingProfileId";
    // newBranchId is the value written, branchId selects the rows to change, and modifiedTime and
    // modifiedBy are copied into the audit trail.
    public static final String PARAM_NEW_BRANCH_ID = "newBranchId";
    public static final String PARAM_BRANCH_ID = "branchId";
    public static final String PARAM_MODIFIED_TIME = "modifiedTime";
    public static final String PARAM_MODIFIED_BY = "modifiedBy";

    public static final String T_USER = "T_USER";
    public static final String T_VERSION = "T_VERSION";

    // FIND_BY_ID_FOR_AGENCY and FIND_SSE_BY_USER match this exactly; at most 100 characters.
    @NotNull
    @Column(nullable = false)
    @Size(max = 100)
    private String userId;

    // Stored in a GUID-typed column but carried as a String.
    @NotNull
    @Column(nullable = false, columnDefinition = "uniqueidentifier")
    private String accessControlActorGUID;

    // A wrapper type, so a missing value reaches bean validation as null instead of defaulting to
    // 0; the sorting profile count query filters on it.
    @NotNull
    @Column(nullable = false)
    private Long sortingProfileId;

    // Nullable; rows with no branch are never moved by the branch update, because comparing with
    // NULL in SQL is never true.
    @Column
    private BranchId installedOnBranchISIL;

    // @NotNull cannot fail on a primitive; an unset flag is stored as false.
    @NotNull
    @Column(nullable = false)
    private boolean allowCheckinOfMaterialWithPaidCompensation;

    // A new entity requires a pincode unless this is set to false; a loaded entity takes the
    // stored value instead.
    @NotNull
    @Column(nullable = false)
    private boolean loginRequiresPincode = true;

    // Unannotated, but as a non-transient field it is still persisted under the default mapping,
    // and it defaults to false.
    private boolean processInterlibraryLoan;

    // Nullable, and stored by constant name in the FulfillReservationOption column, so renaming a
    // constant leaves existing rows unreadable.
    @Column(name = "FulfillReservationOption")
    @Enumerated(EnumType.STRING)
    private SelfServiceFulfillReservationOption fulfillReservationOption;

    public RealmSelfServiceEquipmentEntity() {
        super();
    }

    public String getAccessControlActorGUID() {
        return accessControlActorGUID;
    }

    public void setAccessControlActorGUID(String accessControlActorGUID) {
        this.accessControlActorGUID = accessControlActorGUID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public boolean getAllowCheckinOfMaterialWithPaidCompensation() {
        return allowCheckinOfMaterialWithPaidCompensation;
    }

    public void setAllowCheckinOfMaterialWithPaidCompensation(boolean allowCheckinOfMaterialWithPaidCompensation) {
        this.allowCheckinOfMaterialWithPaidCompensation = allowCheckinOfMaterialWithPaidCompensation;
    }

    public Long getSortingProfileId() {
        return sortingProfileId;
    }

    public void setSortingProfileId(Long sortingProfileId) {
        this.sortingProfileId = sortingProfileId;
    }

    public SelfServiceFulfillReservationOption getFulfillReservationOption() {
        return fulfillReservationOption;
    }

    public void setFulfillReservationOption(final SelfServiceFulfillReservationOption fulfillReservationOption) {
        this.fulfillReservationOption = fulfillReservationOption;
    }

    public BranchId getInstalledOnBranchISIL() {
        return installedOnBranchISIL;
    }

    public void setInstalledOnBranchISIL(BranchId installedOnBranchISIL) {
        this.installedOnBranchISIL = installedOnBranchISIL;
    }

    public boolean isProcessInterlibraryLoan() {
        return processInterlibraryLoan;
    }

    public void setProcessInterlibraryLoan(boolean processInterlibraryLoan) {
        this.processInterlibraryLoan = processInterlibraryLoan;
    }

    public boolean isLoginRequiresPincode() {
        return loginRequiresPincode;
    }

    public void setLoginRequiresPincode(boolean loginRequiresPincode) {
        this.loginRequiresPincode = loginRequiresPincode;
    }
}
