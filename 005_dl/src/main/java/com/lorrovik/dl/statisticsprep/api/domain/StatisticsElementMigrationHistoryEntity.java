/*
 * Persists one migration run of a statistics element for one agency: which agency and element it
 * was (the identifier), how many elements were counted and moved over which interval (the
 * transfer), an optional stop request, the outcome status, and the run's start and end times. The
 * identifier and transfer parts are created with the entity and changed in place through their
 * getters. The stop request stays null until it is set. Two named JPQL queries read these rows
 * back: the newest run per agency and element, and the ids of all runs for one agency.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

@Entity(name = "StatisticsElementMigrationHistory")
@Table(name = "StatisticsElementMigrationHistory")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used " +
    "from the management console.")
@NamedQueries({
    // For each row the subquery finds the greatest audit-trail creation time among rows with the
    // same agency and element, and the row is kept only if its own time equals it. Example: runs
    // for one agency and element created at 10:00 and 11:00 yield only the 11:00 row, while two
    // runs that share the newest time are both returned.
    @NamedQuery(name = StatisticsElementMigrationHistoryEntity.FETCH_LATEST_MIGRATIONS,
        query = "SELECT m FROM StatisticsElementMigrationHistory m WHERE m.auditTrail.createdTime = " +
            "(SELECT MAX(m1.auditTrail.createdTime) " +
            "        FROM StatisticsElementMigrationHistory m1 " +
            "        WHERE m1.statisticsTransferIdentifier.agencyId=m.statisticsTransferIdentifier.agencyId " +
            "          AND m1.statisticsTransferIdentifier.element=m.statisticsTransferIdentifier.element)"),
    @NamedQuery(name = StatisticsElementMigrationHistoryEntity.FETCH_HISTORY_IDS_FOR_AGENCY,
        query = "SELECT m.id FROM StatisticsElementMigrationHistory m WHERE " +
            "m.statisticsTransferIdentifier.agencyId = :agencyId")
})
public class StatisticsElementMigrationHistoryEntity extends AbstractGenIdtEntity {

    // The annotations above refer to these constants, so the registered query names and the keys
    // used to look them up cannot drift apart.
    public static final String FETCH_HISTORY_IDS_FOR_AGENCY = "StatisticsElementMigrationHistoryEntity." +
        "fetchHistoryIdsForAgency";
    public static final String FETCH_LATEST_MIGRATIONS = "StatisticsElementMigrationHistoryEntity." +
        "fetchLatestMigrations";

    @Embedded
    private StatisticsTransferIdentifier statisticsTransferIdentifier = new StatisticsTransferIdentifier();

    @Embedded
    private StatisticsTransfer statisticsTransfer = new StatisticsTransfer();

    // Left null until setStopRequest is called, so getStopRequest can return null.
    @Embedded
    private StopRequest stopRequest;

    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private StatisticsStatus status;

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
