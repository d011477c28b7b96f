/*
 * Embedded part of a history row holding how many elements a run counted and migrated, and the
 * time interval it covered; its columns live in the owning entity's table.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

@Embeddable
public class StatisticsTransfer {

    @NotNull
    @Column(name = "NumberOfElements", nullable = false)
    private long numberOfElements;
    @NotNull
    @Column(name = "NumberOfElementsMigrated", nullable = false)
    private long numberOfElementsMigrated;

    /**
     * The interval start may be null, while the end is a required column.
     */
    @Column(name = "MigrationIntervalStart")
    private LocalDateTime migrationIntervalStart;
    @Column(name = "MigrationIntervalEnd", nullable = false)
    private LocalDateTime migrationIntervalEnd;

    /**
     * The accessors are named TotalNumberOfElements but read and write the numberOfElements field,
     * which is stored in the NumberOfElements column.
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
