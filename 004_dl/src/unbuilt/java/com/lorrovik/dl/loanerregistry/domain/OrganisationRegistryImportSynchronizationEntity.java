/*
 * Each row ties an agency and an institution number to one import timestamp. All three named
 * queries filter by agency: one returns every row id for the agency, one returns rows for a set of
 * institution numbers, and one returns rows for a single institution number.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * This entity is responsible for keeping track of the last synchronization times
 * with the Organisation Registry (Danish: {@literal "organisations registeret"}).
 */
@NamedQueries({
        // The ids query selects only s.id, so it loads no entities. The two institution queries
        // return managed entities, so their timestamp can be changed in place.
        @javax.persistence.NamedQuery(
                name = OrganisationRegistryImportSynchronizationEntity.NamedQuery.Names.FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY,
                query = "SELECT s.id FROM OrganisationRegistryImportSynchronizationEntity s WHERE s.agencyId = :agencyId"
        ),
        @javax.persistence.NamedQuery(
                name = OrganisationRegistryImportSynchronizationEntity.NamedQuery.Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS,
                query = "SELECT s FROM OrganisationRegistryImportSynchronizationEntity s WHERE s.agencyId = :agencyId AND s.institutionNumber in :institutionNumbers"
        ),
        @javax.persistence.NamedQuery(
                name = OrganisationRegistryImportSynchronizationEntity.NamedQuery.Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION,
                query = "SELECT s FROM OrganisationRegistryImportSynchronizationEntity s WHERE s.agencyId = :agencyId AND s.institutionNumber = :institutionNumber"
        )
})
@Entity
@Table(name = "OrganisationRegistryImportSynchronization")
@EntityListeners(AgencyIdVerifier.class)
public class OrganisationRegistryImportSynchronizationEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Every named query here filters on this value; it is mapped to the AgencyISIL column.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;
    // The queries compare it by exact string equality. Validation rejects null and values over 50
    // characters.
    @NotNull
    @Size(max = 50)
    @Column
    private String institutionNumber;

    // LocalDateTime carries no zone, so code that writes this value and code that reads it must
    // agree on which clock it stands for.
    @NotNull
    @Column
    private LocalDateTime importTimestamp;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getInstitutionNumber() {
        return this.institutionNumber;
    }

    public void setInstitutionNumber(String institutionNumber) {
        this.institutionNumber = institutionNumber;
    }

    public LocalDateTime getImportTimestamp() {
        return this.importTimestamp;
    }

    public void setImportTimestamp(LocalDateTime latestImport) {
        this.importTimestamp = latestImport;
    }

    // Exposes the three declared queries through getQueryName, so callers refer to them by
    // constant rather than by string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION(Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION),
        FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS(Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS),
        FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY(Names.FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Package-private while the enum is public, so code outside this package goes through the
         * enum constants. The strings must stay compile-time constants because the annotations
         * above reference them.
         */
        static class Names {
            static final String FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY = "OrganisationRegistryImportSynchronizationEntity.findImportStatusIdsForAgency";
            static final String FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS = "OrganisationRegistryImportSynchronizationEntity.findImportStatusesForInstitutions";
            static final String FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION = "OrganisationRegistryImportSynchronizationEntity.findImportSynchronizationForInstitution";

            private Names() {

            }
        }
    }
}
