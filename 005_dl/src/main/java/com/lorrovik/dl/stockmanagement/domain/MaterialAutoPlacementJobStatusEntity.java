/*
 * Persists one run of the automatic material placement job for an agency: its status, the start
 * and end of the delta interval it covered, when the run started and ended, and how many materials
 * it handled. Four named JPQL queries fetch an agency's IN_PROGRESS runs, delete runs that ended
 * on or before a date, find the latest delta interval end among successful runs, and list an
 * agency's row ids. The nested NamedQuery enum hands those query names to callers, and
 * AgencyIdVerifier is registered as an entity listener.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

@Entity(name = "MaterialAutoPlacementJobStatus")
@Table(name = "MaterialAutoPlacementJobStatus")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        // The JPQL compares status with the literals 'IN_PROGRESS' and 'SUCCESS', which only
        // matches because status is stored with EnumType.STRING; renaming those enum constants
        // would make these queries match nothing. In the delete, rows whose jobEndTime is null are
        // never removed, since a comparison with null is not true. The MAX query yields null when
        // the agency has no SUCCESS row.
        @jakarta.persistence.NamedQuery(
                name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.FETCH_IN_PROGRESS_BY_AGENCY,
                query = "SELECT m " +
                        "FROM MaterialAutoPlacementJobStatus m " +
                        "WHERE m.agencyId = :agencyId " +
                        "AND m.status = 'IN_PROGRESS'"
        ),
        @jakarta.persistence.NamedQuery(
                name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.DELETE_BEFORE_DATE,
                query = "DELETE " +
                        "FROM MaterialAutoPlacementJobStatus s  " +
                        "WHERE s.agencyId = :agencyId " +
                        " AND s.jobEndTime <= :fromDate "
        ),
        @jakarta.persistence.NamedQuery(
                name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END,
                query = "SELECT MAX(s.deltaIntervalEnd) " +
                        "FROM MaterialAutoPlacementJobStatus s " +
                        "WHERE s.agencyId = :agencyId " +
                        "AND s.status = 'SUCCESS'"
        ),
        @jakarta.persistence.NamedQuery(
                name = MaterialAutoPlacementJobStatusEntity.NamedQuery.Names.FETCH_ALL_IDS_FOR_AGENCY,
                query = "SELECT s.id " +
                        "FROM MaterialAutoPlacementJobStatus s " +
                        "WHERE s.agencyId = :agencyId"
        )
})
public class MaterialAutoPlacementJobStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource {


    // Stored by name in the Status column, so the constant names are part of the schema and of the
    // query text above.
    public enum MaterialAutoPlacementJobStatus {
        IN_PROGRESS, FAILED, SUCCESS, STUCK
    }

    // Owning agency; the ISIL column holds at most 16 characters, and every query here filters on
    // it.
    @NotNull
    @Valid
    @Column(name = "AgencyISIL", nullable = false, length = 16)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private MaterialAutoPlacementJobStatus status;

    // Start of the data interval the run covered; the largest deltaIntervalEnd over SUCCESS rows
    // is what GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END returns.
    @NotNull
    @Column(name = "DeltaIntervalStart", nullable = false)
    private LocalDateTime deltaIntervalStart;

    @NotNull
    @Column(name = "DeltaIntervalEnd", nullable = false)
    private LocalDateTime deltaIntervalEnd;

    @NotNull
    @Column(name = "JobStartTime", nullable = false)
    private LocalDateTime jobStartTime;

    // The only nullable timestamp: it stays null while a run has not ended, and such rows are not
    // removed by DELETE_BEFORE_DATE.
    @Column(name = "JobEndTime")
    private LocalDateTime jobEndTime;

    // Boxed Long marked @NotNull, so validation rejects an entity whose count was never set.
    @NotNull
    @Column(name = "NumberOfMaterials", nullable = false)
    private Long numberOfMaterials;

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


    // Maps each constant to a query name declared in the annotations; callers pass the constant
    // and getQueryName supplies the string. FETCH_LATEST_IN_PROGRESS_BY_AGENCY uses the
    // in-progress query, which has no ordering or limit and can return several rows.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_LATEST_IN_PROGRESS_BY_AGENCY(Names.FETCH_IN_PROGRESS_BY_AGENCY),
        DELETE_BEFORE_DATE(Names.DELETE_BEFORE_DATE),
        GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END(Names.GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END),
        FETCH_ALL_IDS_FOR_AGENCY(Names.FETCH_ALL_IDS_FOR_AGENCY);


        private String queryName;

        static class Names {
            static final String FETCH_IN_PROGRESS_BY_AGENCY = "MaterialAutoPlacementJobStatusEntity.fetchInProgressJobStatusByAgency";
            static final String DELETE_BEFORE_DATE = "MaterialAutoPlacementJobStatusEntity.deleteBeforeDate";
            static final String GET_LAST_SUCCESSFUL_DELTA_INTERVAL_END = "MaterialAutoPlacementJobStatusEntity.getLastSuccessfulDeltaIntervalEnd";
            static final String FETCH_ALL_IDS_FOR_AGENCY = "MaterialAutoPlacementJobStatusEntity.fetchJobStatusIdsForAgency";

            private Names() {
                // This class should never be instantiated
            }
        }

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return this.queryName;
        }

    }


}
