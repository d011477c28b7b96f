/*
 * Declares loan evaluation that turns an EvaluateLoanInput into EvaluateLoanResult values, either
 * as a list or for one given loan and its material, plus a calculation of a renewal's return date.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.domain.EvaluateLoanInput;
import com.lorrovik.dl.materialloanbll.domain.EvaluateLoanResult;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

public interface LoanRenewEvaluateService {

  List<EvaluateLoanResult> evaluateLoans(EvaluateLoanInput evaluateInput);

  EvaluateLoanResult evaluateSingleLoan(
      EvaluateLoanInput evaluateInput, MaterialLoanEntity materialLoan, Material material);

  /**
   * The result may be empty, so callers must handle the case with no date; when present it is a
   * calendar LocalDate with no time or zone.
   */
  Optional<LocalDate> computeRenewalReturnDate(
      Material material,
      LoaningProfileEntity loaningProfile,
      LoanerEntity loaner,
      LocalDate loanedAt,
      BranchEntity branch);
}
