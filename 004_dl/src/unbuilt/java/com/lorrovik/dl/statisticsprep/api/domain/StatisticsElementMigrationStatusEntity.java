/*
 * Maps the per-agency, per-element migration status row, which holds only the embedded identifier
 * and the time of the last successful migration. One named query lists the status row ids for an
 * agency. The other reduces all of that agency's rows to their earliest lastSuccess value.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The MIN query picks the oldest lastSuccess across all elements of the agency. For example, with
 * values 1 May and 3 May it returns 1 May. Rows with a null lastSuccess are ignored by MIN, and
 * the result is null if the agency has no rows or no non-null values.
 */
@NamedQueries({
        @NamedQuery(
                name = StatisticsElementMigrationStatusEntity.FETCH_STATUS_IDS_FOR_AGENCY,
                query = "SELECT m.id FROM StatisticsElementMigrationStatus m" +
                        " WHERE m.statisticsTransferIdentifier.agencyId = :agencyId"
        ),
        @NamedQuery(
                name = StatisticsElementMigrationStatusEntity.FETCH_MIGRATION_EARLIEST_LAST_SUCCESS_DATE_FOR_AGENCY,
                query = "SELECT MIN(m.lastSuccess) FROM StatisticsElementMigrationStatus m" +
                        " WHERE m.statisticsTransferIdentifier.agencyId = :agencyId"
        )
})

@Entity(name = "StatisticsElementMigrationStatus")
@Table(name = "StatisticsElementMigrationStatus")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used from the management console.")
public class StatisticsElementMigrationStatusEntity extends AbstractGenIdtEntity {

    public static final String FETCH_STATUS_IDS_FOR_AGENCY = "StatisticsElementMigrationStatusEntity.fetchStatusIdsForAgency";
    public static final String FETCH_MIGRATION_EARLIEST_LAST_SUCCESS_DATE_FOR_AGENCY = "StatisticsElementMigrationStatusEntity.fetchMigrationEarliestLastSuccessDateForAgency";

    @Embedded
    private StatisticsTransferIdentifier statisticsTransferIdentifier = new StatisticsTransferIdentifier();

    // Nullable, so a status row can exist before any successful migration has been recorded.
    @Column (name = "LastSuccess")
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
