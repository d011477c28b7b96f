/*
 * Maps one row of the ActiveStatisticsElementMigration table, which holds a statistics migration
 * for one agency and element together with its counts, interval, optional stop request and start
 * time. The identifier, transfer and stop-request parts are embedded, so their columns sit in this
 * same row rather than in joined tables.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Returns only ids, not whole entities, for every row whose embedded agencyId equals the agencyId
 * parameter. An agency with no matching rows yields an empty list.
 */
@NamedQuery(
        name = ActiveStatisticsElementMigrationEntity.FETCH_ACTIVE_STATISTICS_ELEMENT_MIGRATION_IDS,
        query = "SELECT asem.id FROM ActiveStatisticsElementMigration asem" +
                " WHERE asem.statisticsTransferIdentifier.agencyId = :agencyId"
)
@Entity(name = "ActiveStatisticsElementMigration")
@Table(name = "ActiveStatisticsElementMigration")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used from the management console.")
public class ActiveStatisticsElementMigrationEntity extends AbstractGenIdtEntity {
    public static final String FETCH_ACTIVE_STATISTICS_ELEMENT_MIGRATION_IDS = "ActiveStatisticsElementMigrationEntity.fetchActiveStatisticsElementMigrationIds";

    /**
     * Created eagerly, so the getter never returns null on a new entity and callers can set agency
     * and element directly on the object it returns.
     */
    @Embedded
    private StatisticsTransferIdentifier statisticsTransferIdentifier = new StatisticsTransferIdentifier();

    /**
     * Also created eagerly, so counts and interval can be filled in through the getter without a
     * setter.
     */
    @Embedded
    private StatisticsTransfer statisticsTransfer = new StatisticsTransfer();

    /**
     * No initialiser and no default, so this stays null until setStopRequest is called.
     */
    @Embedded
    private StopRequest stopRequest;

    @Column(name = "MigrationStarted")
    private LocalDateTime migrationStarted;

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

    public LocalDateTime getMigrationStarted() {
        return migrationStarted;
    }

    public void setMigrationStarted(LocalDateTime migrationStarted) {
        this.migrationStarted = migrationStarted;
    }
}
