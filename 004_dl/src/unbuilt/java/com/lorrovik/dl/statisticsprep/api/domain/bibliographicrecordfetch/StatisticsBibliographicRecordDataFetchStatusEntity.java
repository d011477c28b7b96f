/*
 * Records one attempt to fetch bibliographic record changes for an agency over a delta interval,
 * with when fetching started and ended, its outcome state and how many records it got. The named
 * queries work on these rows per agency: one reads the latest successful interval end, one prunes
 * older history while keeping a success, and two list row ids, either all of them or only those
 * still in progress. Callers look the queries up through the public string constants, which are
 * also the names the annotations register.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * The MAX aggregate yields null when the agency has no SUCCESS row, so callers must handle a null
 * end.
 */
@NamedQueries({
        // Fetch the last successful end date from the statistics-bibliographic-record-fetch-status table
        @NamedQuery(name = StatisticsBibliographicRecordDataFetchStatusEntity.fetchLastSuccessfulDeltaIntervalEndForAgency,
                query = "SELECT MAX(s.deltaIntervalEnd) FROM StatisticsBibliographicRecordDataFetchStatus s " +
                        "WHERE s.agencyId = :agencyId AND s.state = 'SUCCESS'"),

        // Delete all records that ended before the last success at or before the parameter date,
        // so that the last success is kept.
        @NamedQuery(name = StatisticsBibliographicRecordDataFetchStatusEntity.deleteBeforeDate,
                query = "DELETE FROM StatisticsBibliographicRecordDataFetchStatus s " +
                        " WHERE s.agencyId = :agencyId " +
                        " AND s.fetchingEnded < " +
                        "   (SELECT MAX(f.fetchingEnded) " +
                        "    FROM StatisticsBibliographicRecordDataFetchStatus f " +
                        "     WHERE f.state = 'SUCCESS' " +
                        "    AND f.agencyId = :agencyId " +
                        "    AND f.fetchingEnded <= :fromDate " +
                        ")"
        ),

        @NamedQuery(name = StatisticsBibliographicRecordDataFetchStatusEntity.fetchStatusIdsByAgency,
                query = "SELECT s.id FROM StatisticsBibliographicRecordDataFetchStatus s WHERE s.agencyId = :agencyId"
        ),

        @NamedQuery(name = StatisticsBibliographicRecordDataFetchStatusEntity.fetchInProgressStatusIdsByAgency,
                query = "SELECT s.id FROM StatisticsBibliographicRecordDataFetchStatus s " +
                        "WHERE s.agencyId = :agencyId " +
                        "AND s.state = 'IN_PROGRESS'"
        ),
})
@Entity(name = "StatisticsBibliographicRecordDataFetchStatus")
@Table(name = "StatisticsBibliographicRecordDataFetchStatus")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicRecordDataFetchStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    public static final String fetchLastSuccessfulDeltaIntervalEndForAgency = "StatisticsBibliographicRecordDataFetchStatusEntity.fetchLastSuccessfulDeltaIntervalEndForAgency";
    public static final String deleteBeforeDate = "StatisticsBibliographicRecordDataFetchStatusEntity.deleteBeforeDate";
    public static final String fetchStatusIdsByAgency = "StatisticsBibliographicRecordDataFetchStatusEntity.fetchStatusIdsByAgency";
    // The string value differs from the field name, so callers must use this constant rather than
    // spelling the query name themselves.
    public static final String fetchInProgressStatusIdsByAgency = "StatisticsBibliographicRecordDataFetchStatusEntity.fetchActiveStatusIdsByAgency";

    // Stored by constant name (EnumType.STRING) and matched as literals such as 'SUCCESS' in the
    // queries, so renaming a constant breaks existing rows and those queries.
    public enum StatisticsBibliographicRecordDataFetchStatusState {
        IN_PROGRESS,
        SUCCESS,
        FAILURE,

        @SuppressWarnings("unused")
        STUCK
    }

    @NotNull
    @Valid
    @Column(name = "AgencyISIL", nullable = false, length = 16)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "DeltaIntervalStart", nullable = false)
    private LocalDateTime deltaIntervalStart;

    @NotNull
    @Column(name = "DeltaIntervalEnd", nullable = false)
    private LocalDateTime deltaIntervalEnd;

    // Nullable, so a row can be saved before fetching begins.
    @Column(name = "FetchingStarted")
    private LocalDateTime fetchingStarted;

    // Nullable while a fetch runs. The delete query compares only this column, so unfinished rows
    // survive pruning.
    @Column(name = "FetchingEnded")
    private LocalDateTime fetchingEnded;

    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private StatisticsBibliographicRecordDataFetchStatusState state;

    // A primitive long, so a new entity starts at 0 and the NotNull check always passes.
    @NotNull
    @Column(name = "NumberOfRecordsFetched", nullable = false)
    private long numberOfRecordsFetched;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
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

    public LocalDateTime getFetchingStarted() {
        return fetchingStarted;
    }

    public void setFetchingStarted(LocalDateTime fetchingStarted) {
        this.fetchingStarted = fetchingStarted;
    }

    public LocalDateTime getFetchingEnded() {
        return fetchingEnded;
    }

    public void setFetchingEnded(LocalDateTime fetchingEnded) {
        this.fetchingEnded = fetchingEnded;
    }

    public StatisticsBibliographicRecordDataFetchStatusState getState() {
        return state;
    }

    public void setState(StatisticsBibliographicRecordDataFetchStatusState state) {
        this.state = state;
    }

    public long getNumberOfRecordsFetched() {
        return numberOfRecordsFetched;
    }

    public void setNumberOfRecordsFetched(long numberOfRecordsFetched) {
        this.numberOfRecordsFetched = numberOfRecordsFetched;
    }
}
