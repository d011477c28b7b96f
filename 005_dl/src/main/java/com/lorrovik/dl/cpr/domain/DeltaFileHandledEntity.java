/*
 * JPA entity recording that one delta file name was handled for one agency on a given date. Its
 * named queries load all records or only the ids for an agency, and delete an agency's records
 * whose handled date is before a check date. The query names and parameter names in the constants
 * must match what callers bind.
 */
package com.lorrovik.dl.cpr.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.Persistable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;

@Entity
@Table(name = "DeltaFileHandled")
@NamedQueries({
        // Bound with AGENCY_ID_PARAM; returns every record for the agency regardless of date.
        @NamedQuery(name = DeltaFileHandledEntity.FETCH_HANDLED_DELTAFILES,
        query = "SELECT d FROM DeltaFileHandledEntity d WHERE d.agencyId = :" + DeltaFileHandledEntity.AGENCY_ID_PARAM),
        @NamedQuery(name = DeltaFileHandledEntity.FETCH_HANDLED_DELTAFILE_IDS_FOR_AGENCY,
        query = "SELECT d.id FROM DeltaFileHandledEntity d WHERE d.agencyId = :" + DeltaFileHandledEntity.AGENCY_ID_PARAM),
        @NamedQuery(name = DeltaFileHandledEntity.CLEANUP_DELTAFILES,
        query = "DELETE FROM DeltaFileHandledEntity d WHERE d.agencyId = :" + DeltaFileHandledEntity.AGENCY_ID_PARAM + 
            " AND d.handledDate < :" + DeltaFileHandledEntity.CHECK_DATE_PARAM)
})
@EntityListeners(AgencyIdVerifier.class)
public class DeltaFileHandledEntity implements IsAgencyResource, Persistable{

    public static final String FETCH_HANDLED_DELTAFILES = "FETCH_HANDLED_DELTAFILES";
    public static final String CLEANUP_DELTAFILES = "CLEANUP_DELTAFILES";
    public static final String FETCH_HANDLED_DELTAFILE_IDS_FOR_AGENCY = "FETCH_HANDLED_DELTAFILE_IDS_FOR_AGENCY";
    public static final String AGENCY_ID_PARAM = "agencyId";
    public static final String CHECK_DATE_PARAM = "checkDate";

    // Generated by the database identity column, so it stays null until the insert runs; there is
    // no setter.
    @Id
    @Column(nullable = false, updatable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // Stored in the AgencyISIL column, at most 20 characters.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false, length = 20)
    @Valid
    private AgencyId agencyId;

    // No unique constraint is declared on agency and filename, so the same name can be recorded
    // more than once.
    @NotBlank
    @Size(max = 255)
    @Column(nullable = false)
    private String deltaFilename;

    // Compared against the cleanup query's check date; it must be set before persisting because
    // the column is non-null.
    @NotNull
    @Column(nullable = false)
    private LocalDate handledDate;

    public Long getId() {
        return id;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }
    
    public void setAgencyId(AgencyId agencyId) {
      this.agencyId = agencyId;
  }

    public String getDeltaFilename() {
        return deltaFilename;
    }

    public void setDeltaFilename(String deltaFilename) {
        this.deltaFilename = deltaFilename;
    }

    public LocalDate getHandledDate() {
        return handledDate;
    }

    public void setHandledDate(LocalDate handledDate) {
        this.handledDate = handledDate;
    }

    

    

    
}
