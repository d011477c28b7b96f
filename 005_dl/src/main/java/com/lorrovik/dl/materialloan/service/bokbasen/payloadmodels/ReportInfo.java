package com.lorrovik.dl.materialloan.service.bokbasen.payloadmodels;

import java.time.LocalDate;

/**
 * Head of a library loan report: the reporting library and the period the loans were made in.
 */
public class ReportInfo {

    private String libraryId;
    /**
     * Plain dates without time or zone. Both bounds start null, and nothing here requires
     * periodStart to come before periodEnd.
     */
    private LocalDate periodStart;
    private LocalDate periodEnd;

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public LocalDate getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(LocalDate periodStart) {
        this.periodStart = periodStart;
    }

    public LocalDate getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(LocalDate periodEnd) {
        this.periodEnd = periodEnd;
    }
}
