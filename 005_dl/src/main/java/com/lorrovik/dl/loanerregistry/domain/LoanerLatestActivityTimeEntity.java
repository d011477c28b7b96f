/*
 * Keeps one row per loaner with that loaner's latest activity time. The loaner id itself is the
 * primary key, so it is never generated. Rows are soft-deleted with a flag, and the lookup by
 * loaner ids skips flagged rows. An embedded audit trail is attached through
 * AuditTrailEntityListener. Equality and hashing use only the loaner id.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.Persistable;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Table storing the latest activity time of a loaner.
 */
@Entity
@Table(name = "LoanerLatestActivityTime")
@NamedQuery(
    name = LoanerLatestActivityTimeEntity.FIND_BY_LOANER_IDS,
    query =
        "SELECT l FROM LoanerLatestActivityTimeEntity l WHERE l.loanerId IN (:ids) AND l.deleted = false")
@EntityListeners(AuditTrailEntityListener.class)
public class LoanerLatestActivityTimeEntity implements Persistable, AuditTrail.HasAuditTrail {
  private static final int TRANSITIONGUID_SIZE = 40;

  public static final String FIND_BY_LOANER_IDS = "findByLoanerIds";
  public static final String IDS_PARAM = "ids";

  public LoanerLatestActivityTimeEntity() {
    // Empty constructor for JPA.
  }

  /**
   * The loanerId parameter is unboxed into a primitive, so passing null throws
   * NullPointerException.
   */
  public LoanerLatestActivityTimeEntity(Long loanerId, LocalDateTime latestActivityTime) {
    this.loanerId = loanerId;
    this.latestActivityTime = latestActivityTime;
  }

  @Id
  @Column(name = "LoanerId", nullable = false, updatable = false)
  @Digits(integer = 19, fraction = 0)
  private long loanerId;

  @Column(name = "LatestActivityTime")
  private LocalDateTime latestActivityTime;

  @Embedded
  AuditTrail auditTrail = new AuditTrail();

  @Column(name = "TransitionGUID")
  @Size(max = TRANSITIONGUID_SIZE)
  private String transitionGuid;

  @Column(name = "Deleted")
  private boolean deleted;

  public LocalDateTime getLatestActivityTime() {
    return latestActivityTime;
  }

  public void setLatestActivityTime(LocalDateTime latestActivityTime) {
    this.latestActivityTime = latestActivityTime;
  }

  @Override
  @Transient
  public Long getId() {
    // The id is the loaner id, boxed. @Transient keeps this getter from being mapped as a second
    // attribute.
    return this.loanerId;
  }

  /**
   * A null argument throws NullPointerException when it is unboxed into the primitive field.
   */
  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  @Override
  public boolean hasAutoPK() {
    return false;
  }

  public AuditTrail getAuditTrail() {
    return auditTrail;
  }

  public String getTransitionGuid() {
    return transitionGuid;
  }

  public void setTransitionGuid(String transitionGuid) {
    // StringUtils.abbreviate leaves values of 40 characters or fewer, and null, unchanged. A
    // 50-character value becomes its first 37 characters followed by "...".
    this.transitionGuid = StringUtils.abbreviate(transitionGuid, TRANSITIONGUID_SIZE);
  }

  public boolean isDeleted() {
    return deleted;
  }

  /**
   * This only sets the flag, and the row stays stored. FIND_BY_LOANER_IDS stops returning the row
   * once the change is persisted.
   */
  public void delete() {
    deleted = true;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Only instances of exactly the same runtime class can be equal.
    if (getClass() != obj.getClass()) {
      return false;
    }
    LoanerLatestActivityTimeEntity that = (LoanerLatestActivityTimeEntity) obj;
    // Two instances with the same loaner id are equal even when their activity times or deleted
    // flags differ.
    return this.loanerId == that.loanerId;
  }

  @Override
  public int hashCode() {
    // The hash is computed from the loaner id alone, which keeps it consistent with equals.
    return Objects.hash(this.loanerId);
  }
}
