/*
 * Holds one material id with its loan count; MaterialLoanService returns a list of these from
 * fetchTotalNumberOfLoansPerMaterial.
 */
package com.lorrovik.dl.materialloan.api;

public class LoanCountByMaterial {
  private long materialId;
  private long loanCount;

  public LoanCountByMaterial(long materialId, long loanCount) {
    this.materialId = materialId;
    this.loanCount = loanCount;
  }

  public long getMaterialId() {
    return materialId;
  }

  public long getLoanCount() {
    return loanCount;
  }
}
