/*
 * Persists one account record per agency and loaner in table CulrAccount. Each record holds a
 * required local identifier (type and value), an optional global identifier, and a municipality.
 * The named queries find, list ids of, or bulk-delete accounts for an agency. Two more queries
 * read LoanerEntity instead and build LoanerSnapshot objects from loaners' active identifiers,
 * presumably for comparison with stored accounts. Equality and hash are based on the generated id
 * once it is set.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.Persistable;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The snapshot queries inner-join each loaner with its identifiers and keep only ACTIVE ones. A
 * loaner with two active identifiers yields two snapshots, and one with none yields no snapshot at
 * all.
 */
@NamedQueries({
        @NamedQuery(
                name = CulrAccountEntity.FIND_ALL_ACCOUNTS_ON_AGENCY,
                query = "SELECT c " +
                        "  FROM CulrAccountEntity c " +
                        "  WHERE c.agencyId = :agencyId"),
        @NamedQuery(
                name = CulrAccountEntity.FIND_ALL_ACCOUNT_IDS_BY_AGENCY,
                query = "SELECT c.id " +
                        "FROM CulrAccountEntity c " +
                        "WHERE c.agencyId = :agencyId"),
        @NamedQuery(
                name = CulrAccountEntity.FIND_ALL_ACCOUNTS_BY_LOANER_ID,
                query = "SELECT c " +
                        "  FROM CulrAccountEntity c " +
                        "  WHERE c.agencyId = :agencyId " +
                        "   AND c.loanerId = :loanerId"),
        @NamedQuery(
                name = CulrAccountEntity.DELETE_ALL_CULR_ACCOUNTS_ON_AGENCY,
                query = "DELETE " +
                        " FROM CulrAccountEntity c " +
                        " WHERE c.agencyId = :agencyId"),
        @NamedQuery(
                name = CulrAccountEntity.FIND_CURRENT_LOANER_SNAPSHOTS,
                query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerSnapshot( "
                        + "   l.id, "
                        + "   CASE WHEN type(l) = com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity THEN l.personIdentifier.personId ELSE NULL END, "
                        + "   l.municipalityId, "
                        + "   li.number, "
                        + "   li.identifierType "
                        + ") "
                        + " FROM LoanerEntity l "
                        + " JOIN l.loanerIdentifiers li "
                        + " WHERE l.agencyId = :agencyId "
                        + "   AND li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE"),
        @NamedQuery(
                name = CulrAccountEntity.FIND_LOANER_SNAPSHOTS_BY_LOANER_ID,
                query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerSnapshot( "
                        + "   l.id, "
                        + "   CASE WHEN type(l) = com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity THEN l.personIdentifier.personId ELSE NULL END, "
                        + "   l.municipalityId, "
                        + "   li.number, "
                        + "   li.identifierType "
                        + ") "
                        + " FROM LoanerEntity l "
                        + " JOIN l.loanerIdentifiers li "
                        + " WHERE l.agencyId = :agencyId "
                        + "   AND l.id = :loanerId "
                        + "   AND li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE")
})

@Entity
@EntityListeners({AuditTrailEntityListener.class, AgencyIdVerifier.class})
@Table(name = "CulrAccount")
public class CulrAccountEntity implements Persistable, AuditTrail.HasAuditTrail, IsAgencyResource {

    public static final String FIND_ALL_ACCOUNTS_BY_LOANER_ID = "CulrAccountEntity.findAllAccountsByLoanerId";
    public static final String FIND_ALL_ACCOUNT_IDS_BY_AGENCY = "CulrAccountEntity.findAllAccountIdsByAgency";
    public static final String FIND_ALL_ACCOUNTS_ON_AGENCY = "CulrAccountEntity.findAllAccountsOnAgency";
    // In both snapshot queries the CASE puts the person CPR into the snapshot only for
    // PersonLoanerEntity rows; any other loaner subtype gets NULL there.
    public static final String FIND_CURRENT_LOANER_SNAPSHOTS = "CulrAccountEntity.findCurrentLoanerSnapshots";
    public static final String FIND_LOANER_SNAPSHOTS_BY_LOANER_ID = "CulrAccountEntity.findLoanerSnapshotsByLoanerId";
    // This is a bulk JPQL delete; JPA does not run entity lifecycle callbacks for it, so the audit
    // and agency listeners are not invoked for the removed rows.
    public static final String DELETE_ALL_CULR_ACCOUNTS_ON_AGENCY = "CulrAccountEntity.deleteAllCulrAccountsOnAgency";

    // Ids come from sequence LoanerPU_ID_SEQ with allocationSize 50, so the provider hands out ids
    // from reserved blocks of 50 and ids can have gaps. The column is not updatable once written.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LoanerPU_ID_SEQ")
    @SequenceGenerator(name = "LoanerPU_ID_SEQ", sequenceName = "LoanerPU_ID_SEQ", allocationSize = 50)
    @NotNull
    @Digits(integer = 19, fraction = 0)
    @Column(name="id", nullable=false, updatable = false)
    private Long id;

    // Starts as a fresh AuditTrail so the audit listener has an object to fill on a new entity.
    @Embedded
    protected AuditTrail auditTrail = new AuditTrail();

    // Checked both by bean validation and by a NOT NULL column; the agency queries filter on it.
    @NotNull
    @Column(name="AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    private Long loanerId;

    // The global identifier is optional: type and value may both be null, and the type is stored
    // by constant name.
    @Enumerated(EnumType.STRING)
    private CulrGlobalUIDType globalUIDType;

    @Size(max = 255)
    private String globalUIDValue;

    // Local type and value are both required, and the value is capped at 255 characters by
    // validation.
    @NotNull
    @Enumerated(EnumType.STRING)
    private CulrLocalUIDType localUIDType;

    @NotNull
    @Size(max = 255)
    private String localUIDValue;

    private Long municipalityId;

    @Override
    public Long getId() {
        return this.id;
    }

    // Sets the id directly, bypassing sequence generation; since equals and hashCode depend on id,
    // changing it while the entity sits in a hash-based collection makes the entity unfindable
    // there.
    public void forceId(Long id) {
        this.id = id;
    }

    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public CulrGlobalUIDType getGlobalUIDType() {
        return globalUIDType;
    }

    public void setGlobalUIDType(CulrGlobalUIDType globalUIDType) {
        this.globalUIDType = globalUIDType;
    }

    public String getGlobalUIDValue() {
        return globalUIDValue;
    }

    public void setGlobalUIDValue(String globalUIDValue) {
        this.globalUIDValue = globalUIDValue;
    }

    public Long getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(Long municipalityId) {
        this.municipalityId = municipalityId;
    }

    public CulrLocalUIDType getLocalUIDType() {
        return localUIDType;
    }

    public void setLocalUIDType(CulrLocalUIDType localUIDType) {
        this.localUIDType = localUIDType;
    }

    public String getLocalUIDValue() {
        return localUIDValue;
    }

    public void setLocalUIDValue(String localUIDValue) {
        this.localUIDValue = localUIDValue;
    }

    // Final and class-strict via getClass, so only exact CulrAccountEntity instances can be equal.
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        } else {
            CulrAccountEntity that = (CulrAccountEntity) obj;
            // When both ids are null this falls back to Object.equals, which is reference
            // identity. So two distinct unsaved entities are unequal, while two instances both
            // carrying id 7 are equal.
            if ((id == null) && (that.id == null)) {
                return super.equals(that);
            }
            return Objects.equals(id, that.id);
        }
    }

    // Uses identity hash until an id exists and id-based hash afterwards. An entity added to a
    // HashSet before its id is assigned is therefore looked up in the wrong bucket afterwards.
    @Override
    public final int hashCode() {
        return (id != null) ? (Objects.hash(id)) : super.hashCode();
    }
}
