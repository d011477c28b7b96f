/*
 * Read-only entity over MATERIAL_LOAN_STAT, where each row holds loan columns together with log
 * columns and is keyed by loan id and log id together. The class is marked Hibernate @Immutable
 * and most columns are neither insertable nor updatable, so the application reads these rows
 * rather than writing them. Equality, hash code and toString use only the composite key, while
 * sameLoanInformationAs compares loan-level columns across rows. getLogTime and hasLog interpret
 * the log columns.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.Persistable;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.IdClass;
import jakarta.persistence.Table;
import jakarta.validation.Valid;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "MATERIAL_LOAN_STAT")
@Immutable
@IdClass(MaterialLoanStatView.ID.class)
public class MaterialLoanStatView extends POJO implements Persistable {

    /**
     * Composite key class for loanId and logId; it is Serializable and defines equals and hashCode
     * over both parts, which JPA uses to tell rows apart.
     */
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
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ID that = (ID) obj;
            return Objects.equals(this.loanId, that.loanId)
                    && Objects.equals(this.logId, that.logId);
        }

    }

    /**
     * Always throws, since there is no single id column; code that handles Persistable generically
     * must not call it on this type.
     */
    @Override
    public Long getId() {
        throw new UnsupportedOperationException("MaterialLoanStatView uses a composite key, ensure getId() is not used anywhere");
    }

    /**
     * Columns marked insertable = false and updatable = false are never written by JPA, so setting
     * such a field would not reach the database.
     */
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

    // Bi-temporal data below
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
     * Stored as decimal(4), a four-digit year, and read as BigDecimal; null when the column is
     * empty.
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

    /**
     * The field name differs from its column, CreationBranchId.
     */
    @Column(name = "CreationBranchId")
    private Long loanCreationBranchId;


    /**
     * Hashes only the key pair, consistent with equals below.
     */
    @Override
    public int hashCode() {
        return Objects.hash(loanId, logId);
    }

    /**
     * Uses instanceof, so a subclass instance with the same loanId and logId counts as equal,
     * unlike ID.equals, which requires the exact class.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof MaterialLoanStatView that)) {
            return false;
        } else {
            return this.loanId == that.loanId && this.logId == that.logId;
        }
    }

    /**
     * Compares fourteen loan fields with EqualsBuilder and ignores the log columns and logId, as
     * well as renewalDate, returnDate, loanCreatedTime, loanModifiedTime and loanCreationBranchId.
     * Two rows for the same loan that differ only in their log entry or in those fields therefore
     * compare true. A null argument throws NullPointerException.
     */
    public boolean sameLoanInformationAs(MaterialLoanStatView other) {
        return new EqualsBuilder()
                .append(this.getLoanId(), other.getLoanId())
                .append(this.getLoanTime(), other.getLoanTime())
                .append(this.getAgencyId(), other.getAgencyId())
                .append(this.getLoanerId(), other.getLoanerId())
                .append(this.getLoanerYearOfBirth(), other.getLoanerYearOfBirth())
                .append(this.getLoanCreatedBy(), other.getLoanCreatedBy())
                .append(this.getMaterialDepartmentId(), other.getMaterialDepartmentId())
                .append(this.getMaterialSectionId(), other.getMaterialSectionId())
                .append(this.getMaterialLocationId(), other.getMaterialLocationId())
                .append(this.getMaterialSublocationId(), other.getMaterialSublocationId())
                .append(this.getMaterialActiveThemeId(), other.getMaterialActiveThemeId())
                .append(this.getMaterialId(), other.getMaterialId())
                .append(this.getReturnedDate(), other.getReturnedDate())
                .append(this.getNumberOfRenewals(), other.getNumberOfRenewals())
                .isEquals();
    }

    /**
     * Shows only the key pair.
     */
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return ts.append("loanId", loanId)
                .append("logId", logId);
    }

    /**
     * Prefers the action time and falls back to the creation time: with logActionTime null and
     * logCreatedTime at 10:00 it returns 10:00; if both are null it returns null.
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
     * Treats a logId of 0 as no log entry; any other value, negative included, counts as one.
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
