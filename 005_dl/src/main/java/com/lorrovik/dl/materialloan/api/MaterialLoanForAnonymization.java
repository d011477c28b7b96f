/*
 * Immutable snapshot of one material loan's ids, agency, dates and status, returned in a list by
 * MaterialLoanService.getMaterialLoansForAnonymization. Equality, hashing and the string form use
 * only a subset of the fields: loan id, loaner id, returned date, status date and status.
 */
package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

public class MaterialLoanForAnonymization {

  private final long materialLoanId;
  private final long loanerId;
  private final long materialId;
  private final AgencyId agencyId;
  private final LocalDateTime loanTime;
  private final LocalDate returnDate;
  private final LocalDate returnedDate;
  private final LocalDateTime statusDate;
  private final MaterialLoanStatus status;

  public MaterialLoanForAnonymization(
      long materialLoanId,
      long loanerId,
      long materialId,
      AgencyId agencyId,
      LocalDateTime loanTime,
      LocalDate returnDate,
      LocalDate returnedDate,
      LocalDateTime statusDate,
      MaterialLoanStatus status) {
    this.materialLoanId = materialLoanId;
    this.loanerId = loanerId;
    this.materialId = materialId;
    this.agencyId = agencyId;
    this.loanTime = loanTime;
    this.returnDate = returnDate;
    this.returnedDate = returnedDate;
    this.statusDate = statusDate;
    this.status = status;
  }

  public long getMaterialId() {
    return materialId;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public LocalDateTime getLoanTime() {
    return loanTime;
  }

  public LocalDate getReturnDate() {
    return returnDate;
  }

  public long getMaterialLoanId() {
    return materialLoanId;
  }

  public long getLoanerId() {
    return loanerId;
  }

  public LocalDate getReturnedDate() {
    return returnedDate;
  }

  public LocalDateTime getStatusDate() {
    return statusDate;
  }

  public MaterialLoanStatus getStatus() {
    return status;
  }

  /**
   * Compares with == since enum constants are single instances; a null status gives false.
   */
  public boolean isMaterialLost() {
    return status == MaterialLoanStatus.MATERIAL_LOST;
  }

  public boolean isReturned() {
    return status == MaterialLoanStatus.RETURNED;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MaterialLoanForAnonymization that = (MaterialLoanForAnonymization) o;
    // The primitive ids are compared before the date and status objects. materialId, agencyId,
    // loanTime and returnDate are ignored, so two snapshots differing only there are equal.
    if (materialLoanId != that.materialLoanId) return false;
    if (loanerId != that.loanerId) return false;
    // returnedDate gets a null-aware comparison, while statusDate and status are dereferenced
    // directly, so a null there throws NullPointerException.
    if (returnedDate != null ? !returnedDate.equals(that.returnedDate) : that.returnedDate != null) return false;
    if (!statusDate.equals(that.statusDate)) return false;
    if (!status.equals(that.status)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal hashes.
    return Objects.hash(materialLoanId, loanerId, returnedDate, statusDate, status);
  }

  @Override
  public String toString() {
    // Prints the same five fields equals uses, leaving out material, agency, loan time and return
    // date.
    return "MaterialLoanForAnonymization{" +
        "materialLoanId=" + materialLoanId +
        ", loanerId=" + loanerId +
        ", returnedDate=" + returnedDate +
        ", statusDate=" + statusDate +
        ", status=" + status +
        '}';
  }
}
