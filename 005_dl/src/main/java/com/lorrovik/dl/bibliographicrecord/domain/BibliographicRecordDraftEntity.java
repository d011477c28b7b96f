/*
 * JPA entity for the BibliographicRecordDraft table, holding an agency's draft record as
 * marcXchange text in a LOB column together with the name of the template it uses. Its three named
 * queries all filter on agencyId: all drafts, only their generated ids, or one draft by id. The
 * nested NamedQuery enum wraps the query names so they can be passed wherever
 * AbstractEntity.NamedQuery is expected.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@NamedQueries({
        // These queries bind agencyId, and the by-id query also binds id; requiring both means a
        // draft id belonging to another agency yields no result.
        @jakarta.persistence.NamedQuery(name = BibliographicRecordDraftEntity.NamedQuery.Names.FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY, query = "SELECT b FROM BibliographicRecordDraftEntity b WHERE b.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = BibliographicRecordDraftEntity.NamedQuery.Names.FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFT_IDS_FOR_AGENCY, query = "SELECT b.id FROM BibliographicRecordDraftEntity b WHERE b.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = BibliographicRecordDraftEntity.NamedQuery.Names.BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY_BY_ID, query = "SELECT b FROM BibliographicRecordDraftEntity b WHERE b.agencyId = :agencyId AND b.id = :id")
})
@Entity
@Table(name = "BibliographicRecordDraft")
@EntityListeners(AgencyIdVerifier.class)
public class BibliographicRecordDraftEntity extends AbstractGenIdtEntity implements HasMarcXchange, IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Non-null both under validation and in the column definition; @Lob maps it to a large-object
    // column, so its length is not bounded by a VARCHAR size.
    @NotNull
    @Column(name = "MarcXchange", nullable = false)
    @Lob
    private String marcXchange;

    // Limited to 255 characters by Bean Validation, so longer names fail validation when it runs
    // rather than reaching the database.
    @NotNull
    @Size(max = 255)
    @Column(name = "TemplateName", nullable = false)
    private String templateName;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @Override
    public String getMarcXchange() {
        return marcXchange;
    }

    @Override
    public void setMarcXchange(String marcXchange) {
        this.marcXchange = marcXchange;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY(Names.FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY),
        FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFT_IDS_FOR_AGENCY(Names.FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFT_IDS_FOR_AGENCY),
        BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY_BY_ID(Names.BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY_BY_ID);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Plain String constants because annotation attributes must be compile-time constants,
         * which enum values cannot supply; the constant names differ from their strings, and the
         * strings are what JPA registers.
         */
        static class Names {
            static final String FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY = "BibliographicRecordDraftEntity.fetchAllBibliographicRecordDrafts";
            static final String BIBLIOGRAPHIC_RECORD_DRAFTS_ON_LIBRARY_BY_ID = "BibliographicRecordDraftEntity.fetchBibliographicRecordDraftsById";
            static final String FETCH_ALL_BIBLIOGRAPHIC_RECORD_DRAFT_IDS_FOR_AGENCY = "BibliographicRecordDraftEntity.fetchAllBibliographicRecordDraftIdsForAgency";

            /**
             * Prevents instantiation; the class only holds constants.
             */
            private Names() {
            }
        }
    }
}
