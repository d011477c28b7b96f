/*
 * A payload model that pairs report info with a list of loan items. Both setters keep the object
 * they are given, and the list is stored as given, so any change made through either reference
 * shows in both.
 */
package com.lorrovik.dl.materialloan.service.bokbasen.payloadmodels;

import java.util.List;

public class LibraryLoanReport {

    /**
     * Report info part.
     */
    private ReportInfo reportInfo;
    /**
     * List with the loan information.
     */
    private List<LibraryLoanItem> loans;

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public List<LibraryLoanItem> getLoans() {
        return loans;
    }

    public void setLoans(List<LibraryLoanItem> loans) {
        this.loans = loans;
    }
}
