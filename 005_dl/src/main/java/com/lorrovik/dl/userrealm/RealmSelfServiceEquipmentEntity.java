/*
 * Maps self-service equipment logins to the RealmSelfServiceEquipment table. It adds the
 * equipment's user id, access-control GUID, sorting profile, installed branch and behaviour flags
 * to the login fields it inherits from RealmUserEntity: agency, password hash, salt and lockout
 * state. Each named query declared on the class is looked up by one of the string constants
 * defined below it. Take query names and bind parameter names from those constants rather than
 * typing them again. Apart from the single bulk update, every query is a read filtered by agency,
 * user id, primary key or sorting profile.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.SelfServiceFulfillReservationOption;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Several queries bind literal parameter names instead of PARAM_ constants. T_ID stands for the
 * agency in FIND_ALL_FOR_AGENCY and FIND_BY_ID_FOR_AGENCY but for the primary key in FIND_BY_ID,
 * and T_USER is matched against userId. The count query filters only on sortingProfileId, across
 * all agencies. The update is a JPQL bulk statement, so under JPA it bypasses entity listeners and
 * leaves already loaded entities stale. It therefore bumps version and sets the inherited
 * auditTrail fields itself, on every row whose installedOnBranchISIL equals branchId.
 */
@NamedQueries(
        {@NamedQuery(
                name = RealmSelfServiceEquipmentEntity.FIND_ALL_FOR_AGENCY,
                query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.agencyId = :T_ID"
        ),
                @NamedQuery(
                        name = RealmSelfServiceEquipmentEntity.FETCH_SSE_IDS_FOR_AGENCY,
                        query = "SELECT a.id FROM RealmSelfServiceEquipmentEntity a WHERE a.agencyId = :" + RealmSelfServiceEquipmentEntity.PARAM_AGENCY_ID
                ),
                @NamedQuery(
                        name = RealmSelfServiceEquipmentEntity.FIND_BY_ID_FOR_AGENCY,
                        query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.agencyId = :T_ID and a.userId = :T_USER"
                ),
                @NamedQuery(
                        name = RealmSelfServiceEquipmentEntity.FIND_SSE_BY_USER,
                        query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.userId = :T_USER"
                ),
                @NamedQuery(
                        name = RealmSelfServiceEquipmentEntity.QUERY_COUNT_SSE_BY_SORTINGPROFILE_RELATION,
                        query = "SELECT COUNT(id) FROM RealmSelfServiceEquipmentEntity sse WHERE sse.sortingProfileId = :" + RealmSelfServiceEquipmentEntity.PARAM_SORTINGPROFILE_ID
                ),
                @NamedQuery(
                        name = RealmSelfServiceEquipmentEntity.FIND_BY_ID,
                        query = "SELECT a FROM RealmSelfServiceEquipmentEntity a WHERE a.id = :T_ID"
                ),
                @NamedQuery(
                        name = RealmSelfServiceEquipmentEntity.UPDATE_REALM_SERVICE_EQUIPEMENT_WITH_NEW_BRANCH,
                        query = "UPDATE RealmSelfServiceEquipmentEntity SET installedOnBranchISIL=:" + RealmSelfServiceEquipmentEntity.PARAM_NEW_BRANCH_ID + ", version = version + 1, auditTrail.modifiedTime= :" + RealmSelfServiceEquipmentEntity.PARAM_MODIFIED_TIME + ", auditTrail.modifiedBy = :" + RealmSelfServiceEquipmentEntity.PARAM_MODIFIED_BY + " WHERE installedOnBranchISIL=:" + RealmSelfServiceEquipmentEntity.PARAM_BRANCH_ID
                )
        })
@Table(name = "RealmSelfServiceEquipment")
@Entity
public class RealmSelfServiceEquipmentEntity extends RealmUserEntity {

    // The stored query name spells "All" in mixed case, unlike the constant's identifier, so look
    // the query up only through this constant.
    public static final String FIND_ALL_FOR_AGENCY = "FIND_All_FOR_AGENCY";
    public static final String FETCH_SSE_IDS_FOR_AGENCY = "FETCH_SSE_IDS_FOR_AGENCY";
    public static final String FIND_BY_ID_FOR_AGENCY = "FIND_BY_ID_FOR_AGENCY";
    public static final String FIND_BY_ID = "FIND_BY_ID";
    // T_ID and T_USER are the parameter names written literally into the queries above; binding a
    // parameter under any other name is rejected by JPA because the query does not declare it.
    public static final String T_ID = "T_ID";
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String FIND_SSE_BY_USER = "FIND_SSE_BY_USER";
    public static final String QUERY_COUNT_SSE_BY_SORTINGPROFILE_RELATION = "QUERY_COUNT_SSE_BY_SORTINGPROFILE_RELATION";
    public static final String UPDATE_REALM_SERVICE_EQUIPEMENT_WITH_NEW_BRANCH = "UPDATE_REALM_SERVICE_EQUIPEMENT_WITH_NEW_BRANCH";
    public static final String PARAM_SORTINGPROFILE_ID = "sortingProfileId";
    public static final String PARAM_NEW_BRANCH_ID = "newBranchId";
    public static final String PARAM_BRANCH_ID = "branchId";
    public static final String PARAM_MODIFIED_TIME = "modifiedTime";
    public static final String PARAM_MODIFIED_BY = "modifiedBy";
    public static final String T_USER = "T_USER";
    public static final String T_VERSION = "T_VERSION";

    // Login identifier of the equipment, at most 100 characters; FIND_BY_ID_FOR_AGENCY and
    // FIND_SSE_BY_USER compare against it exactly.
    @NotNull
    @Column(nullable = false)
    @Size(max = 100)
    private String userId;

    // Held as a String but stored in a uniqueidentifier column, so the text must be convertible by
    // the database to that type.
    @NotNull
    @Column(nullable = false, columnDefinition = "uniqueidentifier")
    private String accessControlActorGUID;

    // Required; the count query on this column is how a reference from equipment to a sorting
    // profile can be detected.
    @NotNull
    @Column(nullable = false)
    private Long sortingProfileId;

    // Nullable installed branch; the bulk update moves every row with one value to another, and
    // rows holding null here never match it.
    @Column
    private BranchId installedOnBranchISIL;

    // A primitive, so @NotNull can never fail and an unset value is stored as false.
    @NotNull
    @Column(nullable = false)
    private boolean allowCheckinOfMaterialWithPaidCompensation;

    // Initialised to true, so every newly constructed instance has this flag set until a setter
    // changes it.
    @NotNull
    @Column(nullable = false)
    private boolean loginRequiresPincode = true;

    // Has no annotation but is still persisted as a basic attribute under JPA defaults, stored as
    // false when never set.
    private boolean processInterlibraryLoan;

    // Stored by enum constant name, so renaming a SelfServiceFulfillReservationOption constant
    // stops existing rows from being read back; the column may be null.
    @Column(name = "FulfillReservationOption")
    @Enumerated(EnumType.STRING)
    private SelfServiceFulfillReservationOption fulfillReservationOption;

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

    public void setFulfillReservationOption(SelfServiceFulfillReservationOption fulfillReservationOption) {
        this.fulfillReservationOption = fulfillReservationOption;
    }

    public BranchId getInstalledOnBranchISIL() {
        return installedOnBranchISIL;
    }

    public void setInstalledOnBranchISIL(BranchId installedOnBranchISIL) {
        this.installedOnBranchISIL = installedOnBranchISIL;
    }

    public boolean isProcessInterlibraryLoan() {
        return this.processInterlibraryLoan;
    }

    public void setProcessInterlibraryLoan(boolean processInterlibraryLoan) {
        this.processInterlibraryLoan = processInterlibraryLoan;
    }

    public boolean isLoginRequiresPincode() {
        return loginRequiresPincode;
    }

    public void setLoginRequiresPincode(boolean requireUserPincode) {
        this.loginRequiresPincode = requireUserPincode;
    }
}
