/*
 * Mutable pair of a loaner id and a material loan id, which the reminder and not-returned queries
 * of MaterialLoanService return in lists.
 */
package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;

public class MaterialLoanIdPOJO {

  private long loanerId;
  private long materialLoanId;

  public MaterialLoanIdPOJO(long loanerId, long materialLoanId) {
    this.loanerId = loanerId;
    this.materialLoanId = materialLoanId;
  }

  public MaterialLoanIdPOJO(MaterialLoanEntity materialLoan) {
    // Reads getLoanerId and getId from the entity, so the entity's own id becomes materialLoanId.
    this(materialLoan.getLoanerId(), materialLoan.getId());
  }

  public long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(long loanerId) {
    this.loanerId = loanerId;
  }

  public long getMaterialLoanId() {
    return materialLoanId;
  }

  public void setMaterialLoanId(long materialLoanId) {
    this.materialLoanId = materialLoanId;
  }
}
