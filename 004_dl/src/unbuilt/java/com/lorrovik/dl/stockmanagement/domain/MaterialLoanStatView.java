/*
 * Maps read-only MATERIAL_LOAN_STAT rows, each pairing a loan with loaner and material location
 * attributes and with a log entry identified by logId. A logId of 0 is read by hasLog as no log.
 * Rows are keyed by the loanId and logId pair through the nested ID class, and equals and hashCode
 * use that pair. sameLoanInformationAs compares only loan-level values, so rows for different log
 * entries can be recognised as describing the same loan. getId throws, because the class has no
 * single key.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.Persistable;
import com.lorrovik.dl.util.ToStringBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;
import javax.validation.Valid;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "MATERIAL_LOAN_STAT")
@Immutable
@IdClass(MaterialLoanStatView.ID.class)
public class MaterialLoanStatView extends POJO implements Persistable {

  @Column(name = "AgencyId", insertable = false, nullable = false, updatable = false)
  @Valid
  private AgencyId agencyId;

  @Column(name = "LoanTime", insertable = false, nullable = false, updatable = false)
  private LocalDateTime loanTime;

  @Column(name = "ReturnedDate", insertable = false, updatable = false)
  private LocalDate returnedDate;

  @Column(name = "ReturnDate", insertable = false, updatable = false)
  private LocalDate returnDate;

  @Column(name = "RenewalDate", insertable = false, nullable = false, updatable = false)
  private LocalDateTime renewalDate;

  @Column(name = "NumberOfRenewals", insertable = false, nullable = false, updatable = false)
  private int numberOfRenewals;

  @Column(name = "LoanId", insertable = false, nullable = false, updatable = false)
  @Id
  private long loanId;

  @Column(name = "LogId", insertable = false, nullable = false, updatable = false)
  @Id
  private long logId;

  @Column(name = "LogCreatedBy", insertable = false, updatable = false)
  private String logCreatedBy;

  @Column(name = "LogCreatedTime", insertable = false, updatable = false)
  private LocalDateTime logCreatedTime;

  @Column(name = "LogActionTime", insertable = false, updatable = false)
  private LocalDateTime logActionTime;

  @Column(name = "LogAction", insertable = false, updatable = false)
  @Enumerated(EnumType.STRING)
  private MaterialLogAction logAction;

  @Column(name = "LogTransitionId", insertable = false, updatable = false)
  private String logTransitionId;

  @Column(name = "LoanerId", insertable = false, updatable = false)
  private Long loanerId;

  @Column(name = "MaterialId", insertable = false, nullable = false, updatable = false)
  private Long materialId;

  @Column(name = "LoanCreatedBy", insertable = false, nullable = false, updatable = false)
  private String loanCreatedBy;

  @Column(name = "LoanCreatedTime", insertable = false, updatable = false)
  private LocalDateTime loanCreatedTime;

  @Column(name = "LoanModifiedTime", insertable = false, updatable = false)
  private LocalDateTime loanModifiedTime;

  /**
   * A decimal(4) column, so it holds at most a four-digit year. As a BigDecimal it is compared
   * with equals in sameLoanInformationAs, where scale also counts.
   */
  @Column(name = "LoanerYearOfBirth", columnDefinition = "decimal(4)")
  private BigDecimal loanerYearOfBirth;

  @Column(name = "MaterialDepartmentId")
  private Long materialDepartmentId;

  @Column(name = "MaterialSectionId")
  private Long materialSectionId;

  @Column(name = "MaterialLocationId")
  private Long materialLocationId;

  @Column(name = "MaterialSublocationId")
  private Long materialSublocationId;

  @Column(name = "MaterialActiveThemeId")
  private Long materialActiveThemeId;

  @Column(name = "CreationBranchId")
  private Long loanCreationBranchId;

  /**
   * A single id cannot represent the two-part key, so every call fails fast with
   * UnsupportedOperationException; use getLoanId and getLogId instead.
   */
  public Long getId() {
    throw new UnsupportedOperationException(
            "MaterialLoanStatView uses a composite key, ensure getId() is not used anywhere");
  }

  public static class ID implements Serializable {

    private Long loanId;

    private Long logId;

    @Override
    public int hashCode() {
      return Objects.hash(loanId, logId);
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == null) {
        return false;
      }

      if (obj == this) {
        return true;
      }

      // Exact class comparison, so an instance of any subclass never equals an ID.
      if (getClass() != obj.getClass()) {
        return false;
      }

      ID that = (ID) obj;

      return Objects.equals(loanId, that.loanId) &&
              Objects.equals(logId, that.logId);
    }

  }

  /**
   * Hashes the same two values that equals compares, keeping the two consistent.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.loanId, this.logId);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj == null) return false;
    // Uses instanceof, unlike ID's exact class check, so a subclass instance with the same key
    // pair also counts as equal.
    if (!(obj instanceof MaterialLoanStatView)) return false;

    MaterialLoanStatView that = (MaterialLoanStatView) obj;

    return this.loanId == that.loanId && this.logId == that.logId;
  }

  /**
   * Compares loan-level values only: the log fields, renewalDate, returnDate, loan created and
   * modified times and the creation branch are left out. Rows with loanId 7 and logIds 3 and 4 but
   * identical loan values give true here, even though equals gives false. The other row must not
   * be null, because its getters are called directly.
   */
  public boolean sameLoanInformationAs(MaterialLoanStatView other) {
    return new EqualsBuilder()
            .append(getLoanId(), other.getLoanId())
            .append(getLoanTime(), other.getLoanTime())
            .append(getAgencyId(), other.getAgencyId())
            .append(getLoanerId(), other.getLoanerId())
            .append(getLoanerYearOfBirth(), other.getLoanerYearOfBirth())
            .append(getLoanCreatedBy(), other.getLoanCreatedBy())
            .append(getMaterialDepartmentId(), other.getMaterialDepartmentId())
            .append(getMaterialSectionId(), other.getMaterialSectionId())
            .append(getMaterialLocationId(), other.getMaterialLocationId())
            .append(getMaterialSublocationId(), other.getMaterialSublocationId())
            .append(getMaterialActiveThemeId(), other.getMaterialActiveThemeId())
            .append(getMaterialId(), other.getMaterialId())
            .append(getReturnedDate(), other.getReturnedDate())
            .append(getNumberOfRenewals(), other.getNumberOfRenewals())
            .isEquals();
  }

  /**
   * Only the key pair is printed.
   */
  protected ToStringBuilder toString(ToStringBuilder ts) {
    return ts
            .append("loanId", loanId)
            .append("logId", logId);
  }

  /**
   * Prefers the action time and falls back to the creation time. With action 10:00 and created
   * 10:05 it returns 10:00; with no action time it returns 10:05; with neither it returns null.
   * This is the same fallback MaterialLog's find query uses for ordering.
   */
  public LocalDateTime getLogTime() {
    if (logActionTime != null) {
      return logActionTime;
    }
    return logCreatedTime;
  }

  public long getLoanId() {
    return loanId;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public BigDecimal getLoanerYearOfBirth() {
    return loanerYearOfBirth;
  }

  public LocalDateTime getLoanTime() {
    return loanTime;
  }

  public LocalDate getReturnedDate() {
    return returnedDate;
  }

  public LocalDateTime getRenewalDate() {
    return renewalDate;
  }

  public int getNumberOfRenewals() {
    return numberOfRenewals;
  }

  public long getLogId() {
    return logId;
  }

  /**
   * A logId of 0 is taken to mean the row has no log entry; any other value counts as one.
   */
  public boolean hasLog() {
    return logId != 0;
  }

  public String getLogCreatedBy() {
    return logCreatedBy;
  }

  public LocalDateTime getLogCreatedTime() {
    return logCreatedTime;
  }

  public LocalDateTime getLogActionTime() {
    return logActionTime;
  }

  public MaterialLogAction getLogAction() {
    return logAction;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public Long getMaterialId() {
    return materialId;
  }

  public String getLoanCreatedBy() {
    return loanCreatedBy;
  }

  public LocalDateTime getLoanCreatedTime() {
    return loanCreatedTime;
  }

  public LocalDateTime getLoanModifiedTime() {
    return loanModifiedTime;
  }

  public String getLogTransitionId() {
    return logTransitionId;
  }

  public Long getMaterialDepartmentId() {
    return materialDepartmentId;
  }

  public Long getMaterialSectionId() {
    return materialSectionId;
  }

  public Long getMaterialLocationId() {
    return materialLocationId;
  }

  public Long getMaterialSublocationId() {
    return materialSublocationId;
  }

  public Long getMaterialActiveThemeId() {
    return materialActiveThemeId;
  }

  public Long getLoanCreationBranchId() {
    return loanCreationBranchId;
  }

  public LocalDate getReturnDate() {
    return returnDate;
  }

}
