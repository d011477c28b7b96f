/*
 * Maps one scheduler run record to each row of the FTPInvoiceSchedulerStatus table: the agency,
 * the transfer direction and outcome, the delta interval the run covered, its timing and its
 * invoice counts. Two named queries read these rows. One lists an agency's record ids and the
 * other takes the newest interval end of completed runs; their result shapes match the service
 * interface's List<Long> and Optional<LocalDateTime> lookups. Two entity listeners are registered
 * for its persistence events.
 */
package com.lorrovik.dl.xrechnunginvoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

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

@NamedQueries({
    @NamedQuery(
        name = FTPInvoiceSchedulerStatusEntity.FETCH_IDS_BY_AGENCY_ID,
        query = "SELECT s.id FROM FTPInvoiceSchedulerStatus s WHERE s.agencyId = :agencyId"
    ),
    @NamedQuery(
        name = FTPInvoiceSchedulerStatusEntity.GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END,
        query = "SELECT MAX(s.deltaIntervalEnd) FROM FTPInvoiceSchedulerStatus s "
            + "WHERE s.agencyId = :agencyId AND s.transferType = :transferType AND s.status = 'COMPLETED'"
    )
})
@Entity(name = "FTPInvoiceSchedulerStatus")
@Table(name = "FTPInvoiceSchedulerStatus")
@EntityListeners({AuditTrailEntityListener.class, AgencyIdVerifier.class})
public class FTPInvoiceSchedulerStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Query names referenced by the @NamedQuery annotations above; callers look the queries up by
    // these strings, so both places must stay equal.
    public static final String FETCH_IDS_BY_AGENCY_ID = "FETCH_IDS_BY_AGENCY_ID";
    public static final String GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END = "GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END";

    // @Valid also validates the AgencyId value's own constraints, not just its presence.
    @Valid
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "TransferType", nullable = false)
    @Enumerated(EnumType.STRING)
    private FTPTransferType transferType;

    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private FTPInvoiceSchedulerStatus status;

    // Both interval bounds are nullable, so a row may carry no interval; only DeltaIntervalEnd
    // feeds the completed-interval query.
    @Column(name = "DeltaIntervalStart")
    private LocalDateTime deltaIntervalStart;

    @Column(name = "DeltaIntervalEnd")
    private LocalDateTime deltaIntervalEnd;

    // Required on every row, while EndTime, the counts and DurationMs are nullable columns.
    @NotNull
    @Column(name = "StartTime", nullable = false)
    private LocalDateTime startTime;

    @Column(name = "EndTime")
    private LocalDateTime endTime;

    // Counts are boxed Long, so null means not recorded and differs from zero.
    @Column(name = "ProcessedInvoiceCount")
    private Long processedInvoiceCount;

    @Column(name = "FailedInvoiceCount")
    private Long failedInvoiceCount;

    @Column(name = "DurationMs")
    private Long durationMs;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public FTPTransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(FTPTransferType transferType) {
        this.transferType = transferType;
    }

    public FTPInvoiceSchedulerStatus getStatus() {
        return status;
    }

    public void setStatus(FTPInvoiceSchedulerStatus status) {
        this.status = status;
    }

    public LocalDateTime getDeltaIntervalStart() {
        return deltaIntervalStart;
    }

    public void setDeltaIntervalStart(LocalDateTime deltaIntervalStart) {
        this.deltaIntervalStart = deltaIntervalStart;
    }

    public LocalDateTime getDeltaIntervalEnd() {
        return deltaIntervalEnd;
    }

    public void setDeltaIntervalEnd(LocalDateTime deltaIntervalEnd) {
        this.deltaIntervalEnd = deltaIntervalEnd;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public LocalDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
    }

    public Long getProcessedInvoiceCount() {
        return processedInvoiceCount;
    }

    public void setProcessedInvoiceCount(Long processedInvoiceCount) {
        this.processedInvoiceCount = processedInvoiceCount;
    }

    public Long getFailedInvoiceCount() {
        return failedInvoiceCount;
    }

    public void setFailedInvoiceCount(Long failedInvoiceCount) {
        this.failedInvoiceCount = failedInvoiceCount;
    }

    public Long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(Long durationMs) {
        this.durationMs = durationMs;
    }
}
