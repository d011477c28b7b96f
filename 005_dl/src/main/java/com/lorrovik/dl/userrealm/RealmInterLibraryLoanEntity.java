/*
 * Maps inter-library loan protocol accounts to the RealmInterLibraryLoan table, adding a protocol
 * and an access-control GUID to the shared realm user entity. A unique constraint on the agency
 * and protocol columns allows at most one account per agency per protocol. Named JPQL queries list
 * accounts or their ids by agency, and find one by agency and protocol, optionally also matching
 * the version. toString extends the parent's builder output with the agency, protocol and GUID.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotNull;

/**
 * The explicit entity name is the one the JPQL strings refer to.
 */
@Entity(name = "RealmInterLibraryLoanEntity")
@NamedQueries({
        // The GET_All and FIND queries bind the agency as T_ID, while the id-list query binds it
        // as agencyId. Because of the unique constraint, both FIND queries return at most one row.
        // The version variant returns that row only when its stored version equals T_VERSION.
        @NamedQuery(name = RealmInterLibraryLoanEntity.GET_All,
                query = "SELECT a FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :"
                        + RealmInterLibraryLoanEntity.T_ID),
        @NamedQuery(name = RealmInterLibraryLoanEntity.FETCH_REALM_ILL_IDS_FOR_AGENCY,
                query = "SELECT a.id FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :"
                        + RealmInterLibraryLoanEntity.PARAM_AGENCY_ID),
        @NamedQuery(name = RealmInterLibraryLoanEntity.FIND_BY_AGENCY_ID_AND_PROTOCOL,
                query = "SELECT a FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :"
                        + RealmInterLibraryLoanEntity.T_ID + " AND a.protocol = :"
                        + RealmInterLibraryLoanEntity.T_PROTOCOL),
        @NamedQuery(name = RealmInterLibraryLoanEntity.FIND_BY_AGENCY_ID_AND_PROTOCOL_AND_VERSION,
                query = "SELECT a FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :"
                        + RealmInterLibraryLoanEntity.T_ID + " AND a.protocol = :"
                        + RealmInterLibraryLoanEntity.T_PROTOCOL + " AND a.version = :"
                        + RealmInterLibraryLoanEntity.T_VERSION) })
@Table(name = "RealmInterLibraryLoan",
        uniqueConstraints = @UniqueConstraint(name = RealmInterLibraryLoanEntity.UNIQUE_PROTOCOL_PER_AGENCY,
                columnNames = { RealmInterLibraryLoanEntity.AGENCY_ID_COLUMN_NAME,
                        RealmInterLibraryLoanEntity.PROTOCOL_COLUMN_NAME }))
public class RealmInterLibraryLoanEntity extends RealmUserEntity {
    // Parameter names spliced into the query strings above.
    public static final String T_ID = "T_ID";
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String T_PROTOCOL = "T_PROTOCOL";
    public static final String T_VERSION = "T_VERSION";
    public static final String GET_All = "GET_All_PROTOCOL_USERS";
    public static final String FETCH_REALM_ILL_IDS_FOR_AGENCY = "FETCH_REALM_ILL_IDS_FOR_AGENCY";
    public static final String FIND_BY_AGENCY_ID_AND_PROTOCOL = "FIND_BY_AGENCY_ID_AND_PROTOCOL";
    public static final String FIND_BY_AGENCY_ID_AND_PROTOCOL_AND_VERSION = "FIND_BY_AGENCY_ID_AND_PROTOCOL_AND_VERSION";

    // Constraint and column names used in @Table. They name physical columns, so they must match
    // the database columns of the inherited agency id and of protocol.
    public static final String UNIQUE_PROTOCOL_PER_AGENCY = "UC_AgencyISIL_Protocol";
    public static final String AGENCY_ID_COLUMN_NAME = "AgencyISIL";
    public static final String PROTOCOL_COLUMN_NAME = "Protocol";

    // Reuses PROTOCOL_COLUMN_NAME so that the column and the unique constraint refer to the same
    // name. The value is stored as the enum constant's name.
    @NotNull
    @Column(name = PROTOCOL_COLUMN_NAME, nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanCollaborationProtocol protocol;

    // Stored as uniqueidentifier, so the database accepts only GUID-formatted strings.
    @NotNull
    @Column(nullable = false, columnDefinition = "uniqueidentifier")
    private String accessControlActorGUID;

    public LoanCollaborationProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(LoanCollaborationProtocol protocol) {
        this.protocol = protocol;
    }

    public String getAccessControlActorGUID() {
        return accessControlActorGUID;
    }

    public void setAccessControlActorGUID(String actorGuid) {
        this.accessControlActorGUID = actorGuid;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts).append("agencyId", agencyId).append("protocol", protocol).append("accessControlActorGUID", accessControlActorGUID);
    }

}
