/*
 * Bundles bibliographic data, a loaner summary, a material number, a material loan entity and an
 * agency name into one value object. No setters exist, so the fields keep whatever the constructor
 * was given.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;

public class CheckoutReceiptPrintData {
    private BibliographicRecordILLPrintData bibliographicRecordData;
    private LoanerSummary loanerSummary;
    private String materialNumber;
    private MaterialLoanEntity materialLoanEntity;
    private String agencyName;

    /**
     * Leaves every field null; nothing in this class can fill them afterwards.
     */
    public CheckoutReceiptPrintData() {
    }

    /**
     * Stores each argument as given, without copying or null checks, so a null input comes back as
     * a null getter result.
     */
    public CheckoutReceiptPrintData(BibliographicRecordILLPrintData bibliographicRecordData,
                                    LoanerSummary loanerSummary,
                                    String materialNumber,
                                    MaterialLoanEntity materialLoanEntity,
                                    String agencyName) {
        this.bibliographicRecordData = bibliographicRecordData;
        this.loanerSummary = loanerSummary;
        this.materialNumber = materialNumber;
        this.materialLoanEntity = materialLoanEntity;
        this.agencyName = agencyName;
    }

    public BibliographicRecordILLPrintData getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    public LoanerSummary getLoanerSummary() {
        return loanerSummary;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public MaterialLoanEntity getMaterialLoanEntity() {
        return materialLoanEntity;
    }

    public String getAgencyName() {
        return agencyName;
    }
}
