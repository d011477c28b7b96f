/*
 * JPA entity for the PendingMinimalRecord table, which holds one agency's record data as a string
 * together with a bibliographic record id and an external id. Three named queries work within one
 * agency: find rows by external id, find rows by bibliographic record id, or list the ids of all
 * the agency's rows. The id and its generation come from AbstractGenIdtEntity, and
 * AgencyIdVerifier is attached as an entity listener.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The :recordId parameter is compared with the string field bibliographicRecordId, not with a
 * numeric id. The third query selects p.id, which is inherited from the superclass.
 */
@NamedQueries({
        @NamedQuery(name = PendingMinimalRecordEntity.FETCH_PENDING_MINIMAL_RECORD_BY_EXTERNAL_ID, query = "SELECT p " +
                "FROM PendingMinimalRecordEntity p " +
                "WHERE p.agencyId = :agencyId " +
                "AND p.externalId = :externalId"),
        @NamedQuery(name = PendingMinimalRecordEntity.FETCH_PENDING_MINIMAL_RECORD_BY_RECORD_ID, query = "SELECT p " +
                "FROM PendingMinimalRecordEntity p " +
                "WHERE p.agencyId = :agencyId " +
                "AND p.bibliographicRecordId = :recordId"),
        @NamedQuery(name = PendingMinimalRecordEntity.FETCH_PENDING_MINIMAL_RECORD_IDS_BY_AGENCY, query = "SELECT p.id " +
                "FROM PendingMinimalRecordEntity p " +
                "WHERE p.agencyId = :agencyId")
})
@Entity
@Table(name = "PendingMinimalRecord")
@EntityListeners(AgencyIdVerifier.class)
public class PendingMinimalRecordEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    /*
        NamedQuery names
     */
    public static final String FETCH_PENDING_MINIMAL_RECORD_BY_EXTERNAL_ID = "PendingMinimalRecordEntity.fetchPendingMinimalRecordByExternalId";
    public static final String FETCH_PENDING_MINIMAL_RECORD_BY_RECORD_ID = "PendingMinimalRecordEntity.fetchPendingMinimalRecordByRecordId";
    public static final String FETCH_PENDING_MINIMAL_RECORD_IDS_BY_AGENCY = "PendingMinimalRecordEntity.fetchPendingMinimalRecordIdsByAgency";

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Bean Validation caps this field at 50 characters. The column mapping itself declares no
    // length.
    @NotNull
    @Column(name = "BibliographicRecordId")
    @Size(max = 50)
    private String bibliographicRecordId;

    // Bean Validation caps the external id at 255 characters, and the lookup by external id
    // matches it exactly.
    @NotNull
    @Column(name = "ExternalId")
    @Size(max = 255)
    private String externalId;

    // The record data is stored as a plain string with no length limit.
    @NotNull
    @Column(name = "BibliographicRecordData")
    private String bibliographicRecordData;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getBibliographicRecordId() {
        return bibliographicRecordId;
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    public void setBibliographicRecordData(String bibliographicRecordData) {
        this.bibliographicRecordData = bibliographicRecordData;
    }
}
