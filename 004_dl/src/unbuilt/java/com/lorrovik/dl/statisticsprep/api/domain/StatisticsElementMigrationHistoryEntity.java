/*
 * Maps one finished or stopped run of a statistics migration for an agency and element. Each row
 * records the final status, the start and end times, the transfer counts and interval, and any
 * stop request. The embedded identifier, transfer and stop-request parts share this row's columns.
 * Two named queries read the table: one fetches only the newest row per agency and element, and
 * the other fetches every row id for one agency.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@NamedQueries({
        // The correlated subquery finds the largest audit-trail created time for the same agency
        // and element, and the outer query keeps rows matching it. For example, with rows for one
        // agency and element created at 10:00 and 11:00, only the 11:00 row is returned. If two
        // rows tie on that time, both are returned.
        @NamedQuery(
                name = StatisticsElementMigrationHistoryEntity.FETCH_LATEST_MIGRATIONS,
                query = "SELECT m FROM StatisticsElementMigrationHistory m" +
                        " WHERE m.auditTrail.createdTime = (SELECT MAX(m1.auditTrail.createdTime)" +
                        "         FROM StatisticsElementMigrationHistory m1" +
                        "         WHERE m1.statisticsTransferIdentifier.agencyId=m.statisticsTransferIdentifier.agencyId" +
                        "           AND m1.statisticsTransferIdentifier.element=m.statisticsTransferIdentifier.element)"
        ),
        @NamedQuery(
                name = StatisticsElementMigrationHistoryEntity.FETCH_HISTORY_IDS_FOR_AGENCY,
                query = "SELECT m.id FROM StatisticsElementMigrationHistory m" +
                        " WHERE m.statisticsTransferIdentifier.agencyId = :agencyId"
        )
})

@Entity(name = "StatisticsElementMigrationHistory")
@Table(name = "StatisticsElementMigrationHistory")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used from the management console.")
public class StatisticsElementMigrationHistoryEntity extends AbstractGenIdtEntity {

    public static final String FETCH_HISTORY_IDS_FOR_AGENCY = "StatisticsElementMigrationHistoryEntity.fetchHistoryIdsForAgency";
    public static final String FETCH_LATEST_MIGRATIONS = "StatisticsElementMigrationHistoryEntity.fetchLatestMigrations";

    @Embedded
    private StatisticsTransferIdentifier statisticsTransferIdentifier = new StatisticsTransferIdentifier();

    @Embedded
    private StatisticsTransfer statisticsTransfer = new StatisticsTransfer();

    @Embedded
    private StopRequest stopRequest;

    // Checked twice: bean validation rejects a null status before writing, and the column is
    // non-null in the schema. The value is stored by enum name.
    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private StatisticsStatus status;

    // Both timestamps are non-null columns, so start and end must each be set before the entity is
    // persisted.
    @Column(name = "MigrationStarted", nullable = false)
    private LocalDateTime migrationStarted;

    @Column(name = "MigrationEnded", nullable = false)
    private LocalDateTime migrationEnded;

    public StatisticsTransferIdentifier getStatisticsTransferIdentifier() {
        return statisticsTransferIdentifier;
    }

    public StatisticsTransfer getStatisticsTransfer() {
        return statisticsTransfer;
    }

    public StopRequest getStopRequest() {
        return stopRequest;
    }

    public void setStopRequest(StopRequest stopRequest) {
        this.stopRequest = stopRequest;
    }

    public StatisticsStatus getStatus() {
        return status;
    }

    public void setStatus(StatisticsStatus status) {
        this.status = status;
    }

    public LocalDateTime getMigrationStarted() {
        return migrationStarted;
    }

    public void setMigrationStarted(LocalDateTime migrationStarted) {
        this.migrationStarted = migrationStarted;
    }

    public LocalDateTime getMigrationEnded() {
        return migrationEnded;
    }

    public void setMigrationEnded(LocalDateTime migrationEnded) {
        this.migrationEnded = migrationEnded;
    }
}
