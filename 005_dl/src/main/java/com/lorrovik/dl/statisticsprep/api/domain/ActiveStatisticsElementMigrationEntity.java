/*
 * Maps a table row for a statistics element migration that is under way. The row holds an embedded
 * identifier with the agency and element, embedded transfer progress, an optional stop request and
 * the start time. The named query returns only the ids of such rows for one agency, matching on
 * the agencyId inside the embedded identifier. Agency id verification is skipped for this entity.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

@Entity(name = "ActiveStatisticsElementMigration")
@Table(name = "ActiveStatisticsElementMigration")
@NamedQuery(
        name = ActiveStatisticsElementMigrationEntity.FETCH_ACTIVE_STATISTICS_ELEMENT_MIGRATION_IDS,
        query = "SELECT asem.id FROM ActiveStatisticsElementMigration asem WHERE asem.statisticsTransferIdentifier.agencyId = :agencyId"
)
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used from the management console.")
public class ActiveStatisticsElementMigrationEntity extends AbstractGenIdtEntity {

    /**
     * Key under which the named query is registered; callers look the query up by this string and
     * must bind the agencyId parameter.
     */
    public static final String FETCH_ACTIVE_STATISTICS_ELEMENT_MIGRATION_IDS = "ActiveStatisticsElementMigrationEntity.fetchActiveStatisticsElementMigrationIds";

    @Embedded
    private StatisticsTransferIdentifier statisticsTransferIdentifier;

    @Embedded
    private StatisticsTransfer statisticsTransfer;

    @Embedded
    private StopRequest stopRequest;

    @Column(name = "MigrationStarted")
    private LocalDateTime migrationStarted;

    /**
     * Creates both embeddables up front because they have no setters, so callers fill them through
     * the getters; stopRequest stays null until setStopRequest is called.
     */
    public ActiveStatisticsElementMigrationEntity() {
        statisticsTransferIdentifier = new StatisticsTransferIdentifier();
        statisticsTransfer = new StatisticsTransfer();
    }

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
