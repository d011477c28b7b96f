/*
 * Records one run of fetching changed bibliographic records for an agency over a delta interval.
 * Each row holds the run's state, when fetching started and ended, and how many records it
 * fetched. Four named JPQL queries, registered under the string constants below, read and prune
 * these rows per agency: the latest successfully covered interval end, all row ids, the rows still
 * IN_PROGRESS, and deletion of rows older than a chosen success. The state is stored by its enum
 * name, so the queries can compare it with the literals 'SUCCESS' and 'IN_PROGRESS'.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

/**
 * Entity for tracking the progress of fetching bibliographic record data
 * for statistical analysis, per {@link AgencyId agency}.
 */
@Entity(name = "StatisticsBibliographicRecordDataFetchStatus")
@Table(name = "StatisticsBibliographicRecordDataFetchStatus")
@NamedQueries({
// MAX over an agency's SUCCESS rows yields null when the agency has no successful run yet.
// FAILURE, STUCK and IN_PROGRESS rows never count, even if their interval ends later.
@NamedQuery(
        name = StatisticsBibliographicRecordDataFetchStatusEntity.fetchLastSuccessfulDeltaIntervalEndForAgency,
        query = "SELECT MAX(s.deltaIntervalEnd) FROM StatisticsBibliographicRecordDataFetchStatus s WHERE s.agencyId = :agencyId AND s.state = 'SUCCESS'"),
@NamedQuery(
        name = StatisticsBibliographicRecordDataFetchStatusEntity.deleteBeforeDate,
        query = "DELETE FROM StatisticsBibliographicRecordDataFetchStatus s "
                + " WHERE s.agencyId = :agencyId "
                + " AND s.fetchingEnded < "
                    + "   (SELECT MAX(f.fetchingEnded) " // MAX in order to not delete all if nothing exists before fromDate
                    + "    FROM StatisticsBibliographicRecordDataFetchStatus f "
                    + "     WHERE f.state = 'SUCCESS' "
                    + "    AND f.agencyId = :agencyId "
                    + "    AND f.fetchingEnded <= :fromDate )"),
@NamedQuery(
        name = StatisticsBibliographicRecordDataFetchStatusEntity.fetchStatusIdsByAgency,
        query = "SELECT s.id FROM StatisticsBibliographicRecordDataFetchStatus s WHERE s.agencyId = :agencyId"
),
@NamedQuery(
        name = StatisticsBibliographicRecordDataFetchStatusEntity.fetchInProgressStatusIdsByAgency,
        query = "SELECT s FROM StatisticsBibliographicRecordDataFetchStatus s WHERE s.agencyId = :agencyId AND s.state = 'IN_PROGRESS'"
)})
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicRecordDataFetchStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Persisted by name through EnumType.STRING and matched as string literals in the named
    // queries, so renaming a constant changes what those queries find.
    public enum StatisticsBibliographicRecordDataFetchStatusState {
        /**
         * In progress
         */
        IN_PROGRESS,
        /**
         * Successfully completed at the {@link #getFetchingEnded() given end time} for the given delta interval (see
         * {@link #getDeltaIntervalStart()} and {@link #getDeltaIntervalEnd()}.
         */
        SUCCESS,

        /**
         * Failed.
         */
        FAILURE,

        /**
         * Stuck in progress.
         */
        STUCK
    }

    // Key of the named query that gives the latest deltaIntervalEnd among successful runs; the
    // annotation refers to this constant, so the two stay in step.
    public static final String fetchLastSuccessfulDeltaIntervalEndForAgency = "StatisticsBibliographicRecordDataFetchStatusEntity.fetchLastSuccessfulDeltaIntervalEndForAgency";

    // Deletes the agency's rows, in any state, whose fetchingEnded is earlier than the newest
    // SUCCESS ending at or before fromDate. Example: successes ended at 10:00, 12:00 and 14:00 and
    // fromDate is 13:00, so the subquery gives 12:00; only rows ending before 12:00 are removed,
    // and the 12:00 and 14:00 rows stay. If no success ends by fromDate, the subquery is null, the
    // comparison is never true and nothing is deleted.
    public static final String deleteBeforeDate = "StatisticsBibliographicRecordDataFetchStatusEntity.deleteBeforeDate";

    public static final String fetchStatusIdsByAgency = "StatisticsBibliographicRecordDataFetchStatusEntity.fetchStatusIdsByAgency";

    // Lookups must go through this constant, whose value differs from its name. The query selects
    // the agency's whole IN_PROGRESS entities, not just their ids.
    public static final String fetchInProgressStatusIdsByAgency = "StatisticsBibliographicRecordDataFetchStatusEntity.fetchActiveStatusIdsByAgency";
    /**
     * Agency whose data should be fetched.
     */
    @Column(name = "AgencyISIL", nullable = false, length = 16)
    @NotNull
    @Valid
    private AgencyId agencyId;

    /**
     * Start of the interval for which modified bibliographic records should be fetched.
     */
    @Column(name = "DeltaIntervalStart", nullable = false)
    @NotNull
    private LocalDateTime deltaIntervalStart;

    /**
     * End of the interval for which modified bibliographic records should be fetched.
     */
    @Column(name = "DeltaIntervalEnd", nullable = false)
    @NotNull
    private LocalDateTime deltaIntervalEnd;

    // Nullable, unlike the interval columns, so a row can be stored before fetching has begun.
    @Column(name = "FetchingStarted")
    private LocalDateTime fetchingStarted;

    // Stays null until set, and a row whose value is null is never removed by deleteBeforeDate,
    // because its comparison is never true.
    @Column(name = "FetchingEnded")
    private LocalDateTime fetchingEnded;

    /**
     * State of the fetching task: see {@link StatisticsBibliographicRecordDataFetchStatusEntity.StatisticsBibliographicRecordDataFetchStatusState}.
     */
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    @NotNull
    private StatisticsBibliographicRecordDataFetchStatusState state;

    /**
     * Number of bibliographic records fetched for this {@link #getAgencyId() agency}
     * within the delta interval.
     */
    @Column(name = "NumberOfRecordsFetched", nullable = false)
    @NotNull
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

    // Setting this makes the row eligible for pruning by deleteBeforeDate. On a SUCCESS row it can
    // also become the cutoff that the delete keeps.
    public void setFetchingEnded(LocalDateTime fetchingEnded) {
        this.fetchingEnded = fetchingEnded;
    }

    public StatisticsBibliographicRecordDataFetchStatusState getState() {
        return state;
    }

    // The queries match only SUCCESS and IN_PROGRESS, so moving a row to STUCK or FAILURE takes it
    // out of both state-based lookups.
    public void setState(StatisticsBibliographicRecordDataFetchStatusState state) {
        this.state = state;
    }

    // The field is a primitive long, so it reads 0 until set and the @NotNull on it can never
    // fail.
    public long getNumberOfRecordsFetched() {
        return numberOfRecordsFetched;
    }

    public void setNumberOfRecordsFetched(long numberOfRecordsFetched) {
        this.numberOfRecordsFetched = numberOfRecordsFetched;
    }
}
