/*
 * Keeps, per agency and statistics element, the time of the last successful migration, in a table
 * separate from the run history. Its two named queries each work on one agency: one lists the row
 * ids, and the other reduces all of the agency's rows to the earliest lastSuccess.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

@Entity(name = "StatisticsElementMigrationStatus")
@Table(name = "StatisticsElementMigrationStatus")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used " +
    "from the management console.")
@NamedQueries({
    @NamedQuery(name = StatisticsElementMigrationStatusEntity.FETCH_STATUS_IDS_FOR_AGENCY,
        query = "SELECT m.id FROM StatisticsElementMigrationStatus m WHERE " +
            "m.statisticsTransferIdentifier.agencyId = :agencyId"),
    @NamedQuery(name = StatisticsElementMigrationStatusEntity.FETCH_MIGRATION_EARLIEST_LAST_SUCCESS_DATE_FOR_AGENCY,
        query = "SELECT MIN(m.lastSuccess) FROM StatisticsElementMigrationStatus m WHERE " +
            "m.statisticsTransferIdentifier.agencyId = :agencyId")
})
public class StatisticsElementMigrationStatusEntity extends AbstractGenIdtEntity {
    public static final String FETCH_STATUS_IDS_FOR_AGENCY = "StatisticsElementMigrationStatusEntity." +
        "fetchStatusIdsForAgency";
    // MIN ignores null lastSuccess values, so an element that has never succeeded does not pull
    // the result down; with no rows, or only null values, the query returns null. Example:
    // elements that last succeeded on the 3rd and on the 7th give the 3rd.
    public static final String FETCH_MIGRATION_EARLIEST_LAST_SUCCESS_DATE_FOR_AGENCY = "StatisticsElementMigrationStatusEntity." +
        "fetchMigrationEarliestLastSuccessDateForAgency";

    @Embedded
    private StatisticsTransferIdentifier statisticsTransferIdentifier = new StatisticsTransferIdentifier();

    @Column(name = "LastSuccess")
    private LocalDateTime lastSuccess;

    public StatisticsTransferIdentifier getStatisticsTransferIdentifier() {
        return statisticsTransferIdentifier;
    }

    public LocalDateTime getLastSuccess() {
        return lastSuccess;
    }

    public void setLastSuccess(LocalDateTime lastSuccess) {
        this.lastSuccess = lastSuccess;
    }
}
