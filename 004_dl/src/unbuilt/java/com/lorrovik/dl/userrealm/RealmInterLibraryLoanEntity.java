/*
 * Maps an inter-library-loan protocol user to the RealmInterLibraryLoan table, adding the loan
 * collaboration protocol and an access-control actor GUID to RealmUserEntity's fields. The mapping
 * declares a unique constraint over the AgencyISIL and Protocol columns, so at most one row is
 * expected per agency and protocol, and the lookup by agency and protocol should return a single
 * result. toString extends the inherited builder with this class's fields.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

/**
 * The JPQL FROM clauses below refer to the entity by this name.
 */
@Entity(
        name = "RealmInterLibraryLoanEntity"
)
@NamedQueries( {
        // T_ID is the agency in GET_All and in both FIND queries, while the ids query binds
        // agencyId. The version query also requires a.version to equal :T_VERSION, so a caller
        // holding a stale version gets no row back.
        @NamedQuery(name = RealmInterLibraryLoanEntity.GET_All, query = "SELECT a FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :T_ID"),
        @NamedQuery(name = RealmInterLibraryLoanEntity.FETCH_REALM_ILL_IDS_FOR_AGENCY, query = "SELECT a.id FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :agencyId"),
        @NamedQuery(name = RealmInterLibraryLoanEntity.FIND_BY_AGENCY_ID_AND_PROTOCOL, query = "SELECT a FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :T_ID AND a.protocol = :T_PROTOCOL"),
        @NamedQuery(name = RealmInterLibraryLoanEntity.FIND_BY_AGENCY_ID_AND_PROTOCOL_AND_VERSION, query = "SELECT a FROM RealmInterLibraryLoanEntity a WHERE a.agencyId = :T_ID AND a.protocol = :T_PROTOCOL AND a.version = :T_VERSION")
} )
@Table(name = "RealmInterLibraryLoan",
       uniqueConstraints = {
               @UniqueConstraint(name = RealmInterLibraryLoanEntity.UNIQUE_PROTOCOL_PER_AGENCY,
                                 columnNames = {RealmInterLibraryLoanEntity.AGENCY_ID_COLUMN_NAME, RealmInterLibraryLoanEntity.PROTOCOL_COLUMN_NAME})
       }
)
public class RealmInterLibraryLoanEntity extends RealmUserEntity {
    public static final String T_ID = "T_ID";
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String T_PROTOCOL = "T_PROTOCOL";
    public static final String T_VERSION = "T_VERSION";
    public static final String GET_All = "GET_All_PROTOCOL_USERS";
    public static final String FETCH_REALM_ILL_IDS_FOR_AGENCY = "FETCH_REALM_ILL_IDS_FOR_AGENCY";
    public static final String FIND_BY_AGENCY_ID_AND_PROTOCOL = "FIND_BY_AGENCY_ID_AND_PROTOCOL";
    public static final String FIND_BY_AGENCY_ID_AND_PROTOCOL_AND_VERSION = "FIND_BY_AGENCY_ID_AND_PROTOCOL_AND_VERSION";
    // @Table builds the unique constraint from these constants, and PROTOCOL_COLUMN_NAME also
    // names the protocol column, so the constraint and the mapping agree; AGENCY_ID_COLUMN_NAME
    // must equal the column the inherited agencyId maps to.
    public static final String UNIQUE_PROTOCOL_PER_AGENCY = "UC_AgencyISIL_Protocol";
    public static final String AGENCY_ID_COLUMN_NAME = "AgencyISIL";
    public static final String PROTOCOL_COLUMN_NAME = "Protocol";

	// Stored as the constant's name, so renaming a LoanCollaborationProtocol constant leaves
	// existing rows unreadable and breaks the protocol filter.
	@NotNull
	@Column(name = PROTOCOL_COLUMN_NAME, nullable = false)
	@Enumerated(EnumType.STRING)
	private LoanCollaborationProtocol protocol;

	// Stored in a GUID-typed column but carried as a String.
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
        // Adds agencyId, protocol and the GUID after whatever the superclass builder has already
        // appended.
        return super.toString(ts).append("agencyId", agencyId).append("protocol", protocol).append("accessControlActorGUID", accessControlActorGUID);
    }
}
