/*
 * Records one automatic-placement job run for an agency: the delta interval it covers, when it
 * started and ended, how many materials it handled and its status. The named queries find
 * in-progress runs, bulk-delete runs that ended up to a date, read the latest delta end among
 * successful runs and list run ids per agency. The nested NamedQuery enum gives callers typed
 * access to those query names through getQueryName, and the strings themselves live in Names so
 * the annotations and the enum share one constant each.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * JPQL below must use this entity name, MaterialAutoPlacementJobStatus, in FROM clauses rather
 * than the class name.
 */
@Entity(name = "MaterialAutoPlacementJobStatus")
@Table(name = "MaterialAutoPlacementJobStatus")
@NamedQueries({
        // Status is stored as the enum constant's name, so the literals 'IN_PROGRESS' and
        // 'SUCCESS' only match while those constants keep their names. The delete removes rows
        // whose jobEndTime is at or before fromDate; a row with a null end time never compares
        // true and stays. MAX over an agency with no successful rows gives null.
        @javax.persistence.NamedQuery(name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.FETCH_IN_PROGRESS_BY_AGENCY, query = "SELECT m FROM MaterialAutoPlacementJobStatus m WHERE m.agencyId = :agencyId AND m.status = 'IN_PROGRESS'"),
        @javax.persistence.NamedQuery(name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.DELETE_BEFORE_DATE, query =
                "DELETE FROM MaterialAutoPlacementJobStatus s " +
                        " WHERE s.agencyId = :agencyId " +
                        " AND s.jobEndTime <= :fromDate "),
        @javax.persistence.NamedQuery(name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END, query = "SELECT MAX(s.deltaIntervalEnd) FROM MaterialAutoPlacementJobStatus s WHERE s.agencyId = :agencyId AND s.status = 'SUCCESS'"),
        @javax.persistence.NamedQuery(name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.FETCH_ALL_IDS_FOR_AGENCY, query = "SELECT s.id FROM MaterialAutoPlacementJobStatus s WHERE s.agencyId = :agencyId")
})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialAutoPlacementJobStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Valid
    @Column(name = "AgencyISIL", nullable = false, length = 16)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private MaterialAutoPlacementJobStatus status;

    @NotNull
    @Column(name = "DeltaIntervalStart", nullable = false)
    private LocalDateTime deltaIntervalStart;

    @NotNull
    @Column(name = "DeltaIntervalEnd", nullable = false)
    private LocalDateTime deltaIntervalEnd;

    @NotNull
    @Column(name = "JobStartTime", nullable = false)
    private LocalDateTime jobStartTime;

    // The only optional field: every other one is @NotNull and mapped to a non-nullable column.
    @Column(name = "JobEndTime")
    private LocalDateTime jobEndTime;

    @NotNull
    @Column(name = "NumberOfMaterials", nullable = false)
    private Long numberOfMaterials;

    public MaterialAutoPlacementJobStatusEntity() {
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public MaterialAutoPlacementJobStatus getStatus() {
        return status;
    }

    public void setStatus(MaterialAutoPlacementJobStatus status) {
        this.status = status;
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

    public LocalDateTime getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(LocalDateTime jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public LocalDateTime getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(LocalDateTime jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public Long getNumberOfMaterials() {
        return numberOfMaterials;
    }

    public void setNumberOfMaterials(Long numberOfMaterials) {
        this.numberOfMaterials = numberOfMaterials;
    }

    // Persisted by name through EnumType.STRING, so reordering constants leaves stored rows
    // intact, but renaming one changes stored values and no longer matches the query literals.
    public enum MaterialAutoPlacementJobStatus {
        IN_PROGRESS, FAILED, SUCCESS, STUCK
    }

    // Each constant wraps one query name from Names, so callers pass a typed value instead of a
    // raw string, and getQueryName hands that string to whatever looks up the query.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_LATEST_IN_PROGRESS_BY_AGENCY(Names.FETCH_IN_PROGRESS_BY_AGENCY),
        DELETE_BEFORE_DATE(Names.DELETE_BEFORE_DATE),
        GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END(Names.GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END),
        FETCH_ALL_IDS_FOR_AGENCY(Names.FETCH_ALL_IDS_FOR_AGENCY);

        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Kept in a nested class because annotation attributes need compile-time constants and an
         * enum's constant arguments cannot refer to static fields declared later in the same enum.
         */
        static class Names { // NOSONAR

            static final String FETCH_IN_PROGRESS_BY_AGENCY = "MaterialAutoPlacementJobStatusEntity.fetchInProgressJobStatusByAgency";
            static final String DELETE_BEFORE_DATE = "MaterialAutoPlacementJobStatusEntity.deleteBeforeDate";
            static final String GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END = "MaterialAutoPlacementJobStatusEntity.getLastSuccessfulDeltaIntervalEnd";
            static final String FETCH_ALL_IDS_FOR_AGENCY = "MaterialAutoPlacementJobStatusEntity.fetchJobStatusIdsForAgency";

            private Names() {
            } // NOSONAR

        }
    }

}
