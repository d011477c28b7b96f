/*
 * Collects the CheckoutResult values produced while evaluating a loan, along with its identifier
 * and two return dates, and reports overall success from those results.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.workflow.ResultType;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class EvaluateLoanResult {
    private Long materialLoan;

    /**
     * Starts empty, so getIsSuccessful is true until a non-successful result is added.
     */
    private List<CheckoutResult> evaluationResults = new ArrayList<>();
    private LocalDate maxReturnDate;
    private LocalDate materialLoanReturnDate;

    public EvaluateLoanResult(final Long materialId) {
        this.materialLoan = materialId;
    }

    public Long getMaterialLoan() {
        return materialLoan;
    }

    public void setMaterialLoan(Long materialLoan) {
        this.materialLoan = materialLoan;
    }

    public List<CheckoutResult> getEvaluationResults() {
        return evaluationResults;
    }

    public void setEvaluationResults(List<CheckoutResult> evaluationResults) {
        this.evaluationResults = evaluationResults;
    }

    public LocalDate getMaxReturnDate() {
        return maxReturnDate;
    }

    public void setMaxReturnDate(LocalDate maxReturnDate) {
        this.maxReturnDate = maxReturnDate;
    }

    public LocalDate getMaterialLoanReturnDate() {
        return materialLoanReturnDate;
    }

    public boolean getIsSuccessful() {
        // allMatch on an empty stream is true, so success means no stored result has a ResultType
        // other than SUCCESSFUL; for example, one SUCCESSFUL result plus one unsuccessful result
        // gives false.
        return evaluationResults.stream().allMatch(this::isSuccessful);
    }

    private boolean isSuccessful(final CheckoutResult checkoutResult) {
        return checkoutResult.getResultType() == ResultType.SUCCESSFUL;
    }

    public void setMaterialLoanReturnDate(LocalDate materialLoanReturnDate) {
        this.materialLoanReturnDate = materialLoanReturnDate;
    }

    /**
     * Null results are dropped here, so a list filled only through this method never holds null
     * and isSuccessful never dereferences one from it.
     */
    public void addEvaluationResult(final CheckoutResult evaluationResult) {
        if (evaluationResult == null) {
            return;
        }
        evaluationResults.add(evaluationResult);
    }
}
