/*
 * Stores one run of a per-agency loan report as a JPA entity: its status, the delta interval it
 * covers, its start and end times, a report reference, a loan count and failure details. The named
 * queries read back an agency's history of runs and skip rows flagged deleted. Where a query
 * orders by startTime, the first row is the most recent run (DESC) or the oldest run (ASC), not
 * the run with the latest or earliest interval bound. The status written on a row decides which of
 * these queries can return it.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

@Entity(name = "BokbasenLoanReportLog")
@Table(name = "BokbasenLoanReportLog")
@NamedQueries({
        // SKIPPED rows count the same as SUCCESS here, so a skipped run's interval end is also
        // returned. The JPQL names the nested enum by its binary name with '$', so renaming or
        // moving the enum means editing every query string that uses it.
        @NamedQuery(name = BokbasenLoanReportLogEntity.FETCH_LAST_SUCCESSFUL_DELTA_INTERVAL_END,
                query = "SELECT b.deltaIntervalEnd FROM BokbasenLoanReportLog b WHERE b.agencyId = :agencyId AND b.status IN (com.lorrovik.dl.materialloan.domain.BokbasenLoanReportLogEntity$BokbasenLoanReportStatus.SUCCESS, com.lorrovik.dl.materialloan.domain.BokbasenLoanReportLogEntity$BokbasenLoanReportStatus.SKIPPED) AND b.deleted = false ORDER BY b.startTime DESC"),
        @NamedQuery(name = BokbasenLoanReportLogEntity.FETCH_IN_PROGRESS_ENTRY,
                query = "SELECT b FROM BokbasenLoanReportLog b WHERE b.agencyId = :agencyId AND b.status = com.lorrovik.dl.materialloan.domain.BokbasenLoanReportLogEntity$BokbasenLoanReportStatus.IN_PROGRESS AND b.deleted = false"),
        @NamedQuery(name = BokbasenLoanReportLogEntity.FETCH_LAST_ENTRY_TIME,
                query = "SELECT b.startTime FROM BokbasenLoanReportLog b WHERE b.agencyId = :agencyId AND b.deleted = false ORDER BY b.startTime DESC"),
        @NamedQuery(name = BokbasenLoanReportLogEntity.FETCH_FIRST_FAILED_DELTA_INTERVAL_START,
                query = "SELECT b.deltaIntervalStart FROM BokbasenLoanReportLog b WHERE b.agencyId = :agencyId AND b.status = com.lorrovik.dl.materialloan.domain.BokbasenLoanReportLogEntity$BokbasenLoanReportStatus.FAILED AND b.deleted = false ORDER BY b.startTime ASC"),
        @NamedQuery(name = BokbasenLoanReportLogEntity.FETCH_LAST_FAILED_DELTA_INTERVAL_END,
                query = "SELECT b.deltaIntervalEnd FROM BokbasenLoanReportLog b WHERE b.agencyId = :agencyId AND b.status = com.lorrovik.dl.materialloan.domain.BokbasenLoanReportLogEntity$BokbasenLoanReportStatus.FAILED AND b.deleted = false ORDER BY b.startTime DESC")
})
@EntityListeners(AgencyIdVerifier.class)
public class BokbasenLoanReportLogEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Each constant must match the name in its @NamedQuery, because callers look queries up by
    // these strings.
    public static final String FETCH_LAST_SUCCESSFUL_DELTA_INTERVAL_END = "BokbasenLoanReportLogEntity.fetchLastSuccessfulDeltaIntervalEnd";
    public static final String FETCH_IN_PROGRESS_ENTRY = "BokbasenLoanReportLogEntity.fetchInProgressEntry";
    public static final String FETCH_LAST_ENTRY_TIME = "BokbasenLoanReportLogEntity.fetchLastEntryTime";
    public static final String FETCH_FIRST_FAILED_DELTA_INTERVAL_START = "BokbasenLoanReportLogEntity.fetchFirstFailedDeltaIntervalStart";
    public static final String FETCH_LAST_FAILED_DELTA_INTERVAL_END = "BokbasenLoanReportLogEntity.fetchLastFailedDeltaIntervalEnd";

    // Stored as the constant's name (EnumType.STRING), so renaming a constant changes the value
    // written to the Status column. The queries above refer to STUCK nowhere.
    public enum BokbasenLoanReportStatus {
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        STUCK,
        SKIPPED,
    }

    // @Valid also runs bean validation on the fields inside AgencyId, and the column allows at
    // most 16 characters.
    @NotNull
    @Valid
    @Column(name = "AgencyISIL", nullable = false, length = 16)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private BokbasenLoanReportStatus status;

    // The interval bounds and the run times are all nullable, so a row can exist before any of
    // them is known.
    @Column(name = "DeltaIntervalStart")
    private LocalDateTime deltaIntervalStart;

    @Column(name = "DeltaIntervalEnd")
    private LocalDateTime deltaIntervalEnd;

    @Column(name = "StartTime")
    private LocalDateTime startTime;

    @Column(name = "EndTime")
    private LocalDateTime endTime;

    // Maps to the BokbasenReportRef column, and both the validator and the column cap it at 36
    // characters.
    @Size(max = 36)
    @Column(name = "BokbasenReportRef", length = 36)
    private String bokbasenReportId;

    @Column(name = "LoanCount")
    private Integer loanCount;

    // Uses an unbounded NVARCHAR(MAX) column, while failureType is capped at 500 characters.
    @Column(name = "FailureReason", columnDefinition = "NVARCHAR(MAX)")
    private String failureReason;

    @Size(max = 500)
    @Column(name = "FailureType", length = 500)
    private String failureType;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BokbasenLoanReportStatus getStatus() {
        return status;
    }

    public void setStatus(final BokbasenLoanReportStatus status) {
        this.status = status;
    }

    public LocalDateTime getDeltaIntervalStart() {
        return deltaIntervalStart;
    }

    public void setDeltaIntervalStart(final LocalDateTime deltaIntervalStart) {
        this.deltaIntervalStart = deltaIntervalStart;
    }

    public LocalDateTime getDeltaIntervalEnd() {
        return deltaIntervalEnd;
    }

    public void setDeltaIntervalEnd(final LocalDateTime deltaIntervalEnd) {
        this.deltaIntervalEnd = deltaIntervalEnd;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(final LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public LocalDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(final LocalDateTime endTime) {
        this.endTime = endTime;
    }

    public String getBokbasenReportId() {
        return bokbasenReportId;
    }

    public void setBokbasenReportId(final String bokbasenReportId) {
        this.bokbasenReportId = bokbasenReportId;
    }

    public Integer getLoanCount() {
        return loanCount;
    }

    public void setLoanCount(final Integer loanCount) {
        this.loanCount = loanCount;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(final String failureReason) {
        this.failureReason = failureReason;
    }

    public String getFailureType() {
        return failureType;
    }

    public void setFailureType(final String failureType) {
        this.failureType = failureType;
    }
}
