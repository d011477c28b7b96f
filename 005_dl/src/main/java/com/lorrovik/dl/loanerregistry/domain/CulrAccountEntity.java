/*
 * JPA entity for the CulrAccount table. Each row links a loaner id within an agency to a required
 * local UID (type and value), plus an optional global UID and municipality id. The named queries
 * list accounts, or only their ids, per agency or per loaner in an agency, and bulk-delete all
 * accounts of an agency. Two more queries read LoanerEntity rather than this entity, turning each
 * active loaner identifier into a LoanerSnapshot. Equality and hashing follow the generated id
 * once it exists.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.Persistable;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Objects;

/**
 * Every query is bound to an :agencyId parameter. The DELETE is a JPQL bulk operation: it runs
 * straight against the database, so it skips per-entity lifecycle callbacks and leaves instances
 * already loaded in the persistence context stale. In both snapshot queries the CASE gives a
 * person id only for PersonLoanerEntity rows and NULL for any other loaner subtype. The inner join
 * yields one snapshot per ACTIVE identifier: a loaner with two active identifiers gives two
 * snapshots, and one with none gives no row.
 */
@NamedQueries(value = {
    @NamedQuery(
        name = CulrAccountEntity.FIND_ALL_ACCOUNTS_ON_AGENCY,
        query =
            "SELECT c"
                + "   FROM CulrAccountEntity c"
                + "   WHERE c.agencyId = :agencyId"),
    @NamedQuery(
        name = CulrAccountEntity.FIND_ALL_ACCOUNT_IDS_BY_AGENCY,
        query =
            "SELECT c.id"
                + " FROM CulrAccountEntity c"
                + " WHERE c.agencyId = :agencyId"),
    @NamedQuery(
        name = CulrAccountEntity.FIND_ALL_ACCOUNTS_BY_LOANER_ID,
        query =
            "SELECT c"
                + "   FROM CulrAccountEntity c"
                + "   WHERE c.agencyId = :agencyId"
                + "    AND c.loanerId = :loanerId"),
    @NamedQuery(
        name = CulrAccountEntity.DELETE_ALL_CULR_ACCOUNTS_ON_AGENCY,
        query =
            "DELETE "
                + " FROM CulrAccountEntity c"
                + "  WHERE c.agencyId = :agencyId"),
    @NamedQuery(
        name = CulrAccountEntity.FIND_CURRENT_LOANER_SNAPSHOTS,
        query =
            "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerSnapshot("
                + "    l.id,"
                + "    CASE WHEN type(l) = com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity THEN l.personIdentifier.personId ELSE NULL END,"
                + "    l.municipalityId,"
                + "    li.number,"
                + "    li.identifierType"
                + " )"
                + "  FROM LoanerEntity l"
                + "  JOIN l.loanerIdentifiers li"
                + "  WHERE l.agencyId = :agencyId"
                + "    AND li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE"),
    @NamedQuery(
        name = CulrAccountEntity.FIND_LOANER_SNAPSHOTS_BY_LOANER_ID,
        query =
            "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerSnapshot("
                + "    l.id,"
                + "    CASE WHEN type(l) = com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity THEN l.personIdentifier.personId ELSE NULL END,"
                + "    l.municipalityId,"
                + "    li.number,"
                + "    li.identifierType"
                + " )"
                + "  FROM LoanerEntity l"
                + "  JOIN l.loanerIdentifiers li"
                + "  WHERE l.agencyId = :agencyId"
                + "    AND l.id = :loanerId"
                + "    AND li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE"),
})

@Entity
@EntityListeners({AuditTrailEntityListener.class, AgencyIdVerifier.class})
@Table(name = CulrAccountEntity.TABLE_NAME)
public class CulrAccountEntity implements Persistable, AuditTrail.HasAuditTrail, IsAgencyResource {

  static final String TABLE_NAME = "CulrAccount";

  // Each constant must match the name in its @NamedQuery above, because callers look the queries
  // up by these strings.
  public static final String FIND_ALL_ACCOUNTS_BY_LOANER_ID =
      "CulrAccountEntity.findAllAccountsByLoanerId";

  public static final String FIND_ALL_ACCOUNT_IDS_BY_AGENCY =
      "CulrAccountEntity.findAllAccountIdsByAgency";

  public static final String FIND_ALL_ACCOUNTS_ON_AGENCY = "CulrAccountEntity.findAllAccountsOnAgency";

  public static final String FIND_CURRENT_LOANER_SNAPSHOTS = "CulrAccountEntity.findCurrentLoanerSnapshots";

  public static final String FIND_LOANER_SNAPSHOTS_BY_LOANER_ID = "CulrAccountEntity.findLoanerSnapshotsByLoanerId";

  public static final String DELETE_ALL_CULR_ACCOUNTS_ON_AGENCY =
      "CulrAccountEntity.deleteAllCulrAccountsOnAgency";

  // The id comes from sequence LoanerPU_ID_SEQ. With allocationSize 50 the provider can hand out
  // ids from a reserved block of 50 per database round trip, so ids need not be consecutive.
  // Digits(19) matches the digit count of a Java long.
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LoanerPU_ID_SEQ")
  @SequenceGenerator(name = "LoanerPU_ID_SEQ", sequenceName = "LoanerPU_ID_SEQ", allocationSize = 50)
  @NotNull
  @Digits(integer = 19, fraction = 0)
  @Column(name = "id", nullable = false, updatable = false)
  private Long id;

  @Override
  public Long getId() {
    return id;
  }

  // Sets the id directly and bypasses the sequence. Because equals and hashCode are based on the
  // id, changing it while the entity sits in a hash-based collection makes it unfindable there.
  public void forceId(Long id) {
    this.id = id;
  }

  // Embedded and initialised to a new instance, so the audit columns start non-null unless
  // setAuditTrail replaces the object.
  @Embedded
  protected AuditTrail auditTrail = new AuditTrail();

  public AuditTrail getAuditTrail() {
    return auditTrail;
  }

  public void setAuditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
  }

  // Stored in column AgencyISIL. This is the value every named query filters on.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  // A plain id value rather than a mapped association, which is why FIND_ALL_ACCOUNTS_BY_LOANER_ID
  // compares c.loanerId directly.
  @NotNull
  private Long loanerId;

  public Long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  // Stored as the enum constant's name, so renaming a constant no longer matches rows already
  // written with the old name.
  @Enumerated(EnumType.STRING)
  private CulrGlobalUIDType globalUIDType;

  public CulrGlobalUIDType getGlobalUIDType() {
    return globalUIDType;
  }

  public void setGlobalUIDType(CulrGlobalUIDType globalUIDType) {
    this.globalUIDType = globalUIDType;
  }

  @Size(max = 255)
  private String globalUIDValue;

  public String getGlobalUIDValue() {
    return globalUIDValue;
  }

  public void setGlobalUIDValue(String globalUIDValue) {
    this.globalUIDValue = globalUIDValue;
  }

  private Long municipalityId;

  public Long getMunicipalityId() {
    return municipalityId;
  }

  public void setMunicipalityId(Long municipalityId) {
    this.municipalityId = municipalityId;
  }

  // The local UID type and value are required, while the global ones above may be null.
  @NotNull
  @Enumerated(EnumType.STRING)
  private CulrLocalUIDType localUIDType;

  public CulrLocalUIDType getLocalUIDType() {
    return localUIDType;
  }

  public void setLocalUIDType(CulrLocalUIDType localUIDType) {
    this.localUIDType = localUIDType;
  }

  @NotNull
  @Size(max = 255)
  private String localUIDValue;

  public String getLocalUIDValue() {
    return localUIDValue;
  }

  public void setLocalUIDValue(String localUIDValue) {
    this.localUIDValue = localUIDValue;
  }

  /** Checks on {@link CulrAccountEntity#id} if not null. Else it checks for Object equality */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class comparison, so an instance of any subclass never equals an instance of this
    // class.
    if (this.getClass() != obj.getClass()) {
      return false;
    }
    CulrAccountEntity that = (CulrAccountEntity) obj;
    // When both ids are null this falls back to Object identity, which is already ruled out above,
    // so two distinct unsaved instances are never equal. If one side has id 7 and the other null,
    // Objects.equals returns false.
    if (this.id == null && that.id == null) {
      return super.equals(that);
    } else {
      return Objects.equals(this.id, that.id);
    }
  }

  @Override
  public final int hashCode() {
    // The hash changes once an id is assigned, so a hash-based collection must not hold the entity
    // across the persist that assigns it.
    return id != null ? Objects.hash(id) : super.hashCode();
  }
}
