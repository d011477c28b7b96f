/*
 * Records, for each agency and institution number, the time of an organisation registry import. It
 * declares queries that find these rows for one institution, for a collection of institutions, or
 * as ids only for the whole agency. Callers reach the queries through the NamedQuery enum, whose
 * constants resolve to the strings in Names.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

/**
 * None of these queries orders its results, and the IN form takes a collection parameter of
 * institution numbers.
 */
@NamedQueries({
        @jakarta.persistence.NamedQuery(
                name = OrganisationRegistryImportSynchronizationEntity.NamedQuery.Names.FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY,
                query = "SELECT s.id " +
                        "FROM OrganisationRegistryImportSynchronizationEntity s " +
                        "WHERE s.agencyId = :agencyId"
        ),
        @jakarta.persistence.NamedQuery(
                name = OrganisationRegistryImportSynchronizationEntity.NamedQuery.Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS,
                query = "SELECT s " +
                        "FROM OrganisationRegistryImportSynchronizationEntity s " +
                        "WHERE s.agencyId = :agencyId " +
                        "AND s.institutionNumber in :institutionNumbers"
        ),
        @jakarta.persistence.NamedQuery(
                name = OrganisationRegistryImportSynchronizationEntity.NamedQuery.Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION,
                query = "SELECT s " +
                        "FROM OrganisationRegistryImportSynchronizationEntity s " +
                        "WHERE s.agencyId = :agencyId " +
                        "AND s.institutionNumber = :institutionNumber"
        )
})
@Entity
@Table(name = "OrganisationRegistryImportSynchronization")
@EntityListeners(AgencyIdVerifier.class)
public class OrganisationRegistryImportSynchronizationEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  // Required and at most 50 characters; the queries compare it by exact equality, so a value that
  // differs in case or padding finds no row.
  @NotNull
  @Size(max = 50)
  @Column
  private String institutionNumber;

  // Required; LocalDateTime holds no zone, so every writer and reader has to assume the same one.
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
    return institutionNumber;
  }

  public void setInstitutionNumber(String institutionNumber) {
    this.institutionNumber = institutionNumber;
  }

  public LocalDateTime getImportTimestamp() {
    return importTimestamp;
  }

  public void setImportTimestamp(LocalDateTime latestImport) {
    this.importTimestamp = latestImport;
  }

  // The constants are public while the Names holder below is package-private, so code outside this
  // package can use the query names only through the enum.
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION(Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTION),
    FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS(Names.FIND_IMPORT_SYNCHRONIZATION_FOR_INSTITUTIONS),
    FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY(Names.FIND_IMPORT_SYNCHRONIZATION_IDS_FOR_AGENCY);

    private final String queryName;

    NamedQuery(final String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Annotation attributes need compile-time constants, so the annotations above use these static
     * final strings.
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
