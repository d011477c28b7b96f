/*
 * Embeddable block of migration progress shared by the active-migration and history entities: how
 * many elements there are, how many were migrated, and the time interval the migration covers. Its
 * columns are stored in the owning entity's row.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.NotNull;

@Embeddable
public class StatisticsTransfer {
    @NotNull
    @Column(name = "NumberOfElements", nullable = false)
    private long numberOfElements;

    @NotNull
    @Column(name = "NumberOfElementsMigrated", nullable = false)
    private long numberOfElementsMigrated;

    /**
     * The interval start may be null, but the end column is non-null, so an end time must be set
     * before the owning entity is saved.
     */
    @Column(name = "MigrationIntervalStart")
    private LocalDateTime migrationIntervalStart;

    @Column(name = "MigrationIntervalEnd", nullable = false)
    private LocalDateTime migrationIntervalEnd;

    /**
     * The accessor pair uses the name TotalNumberOfElements while reading and writing the
     * numberOfElements field and its NumberOfElements column.
     */
    public long getTotalNumberOfElements() {
        return numberOfElements;
    }

    public void setTotalNumberOfElements(long numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public long getNumberOfElementsMigrated() {
        return numberOfElementsMigrated;
    }

    public void setNumberOfElementsMigrated(long numberOfElementsMigrated) {
        this.numberOfElementsMigrated = numberOfElementsMigrated;
    }

    public LocalDateTime getMigrationIntervalStart() {
        return migrationIntervalStart;
    }

    public void setMigrationIntervalStart(LocalDateTime migrationIntervalStart) {
        this.migrationIntervalStart = migrationIntervalStart;
    }

    public LocalDateTime getMigrationIntervalEnd() {
        return migrationIntervalEnd;
    }

    public void setMigrationIntervalEnd(LocalDateTime migrationIntervalEnd) {
        this.migrationIntervalEnd = migrationIntervalEnd;
    }
}
