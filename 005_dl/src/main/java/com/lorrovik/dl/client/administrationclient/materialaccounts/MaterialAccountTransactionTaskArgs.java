/*
 * A plain bean with no checks. The caller sets the agency, period, optional date bounds and paging
 * before the task reads them, and may change them between runs.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDate;

/**
 * Mutable argument holder for MaterialAccountTransactionTask: one page of the transactions of a
 * period, filtered by date when both bounds are set.
 */
public class MaterialAccountTransactionTaskArgs {

    private AgencyId agencyId;

    /**
     * A boxed Long, so an unset period stays null rather than 0.
     */
    private Long periodId;

    private LocalDate from;

    private LocalDate to;

    /**
     * int fields default to 0, so a caller that never sets the page size or offset passes 0.
     */
    private int pageSize;

    private int pageOffset;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public LocalDate getFrom() {
        return from;
    }

    public void setFrom(LocalDate from) {
        this.from = from;
    }

    public LocalDate getTo() {
        return to;
    }

    public void setTo(LocalDate to) {
        this.to = to;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }
}
