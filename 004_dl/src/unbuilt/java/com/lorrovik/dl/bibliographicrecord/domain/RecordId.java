/*
 * JPA entity that identifies a bibliographic record by faust number, optionally by an item
 * identifier with its code, and treats the record as temporary when temporaryBibliographicRecordId
 * is set. Every named query requires deleted = 0; the NOT_TEMPORARY ones also exclude rows that
 * have a temporary id. Equality and hashing both use the temporary id when it is present and the
 * faust number otherwise. Through @QueryParam the class also carries request values, including
 * externalBibliographicRecordId, which is transient and never stored. The HasBibliographicRecordId
 * accessors read and write the faust number.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicrecord.adapter.domain.HasBibliographicRecordId;
import com.systematic.ll.cicero.bibliographicrecord.adapter.domain.HasExternalBibliographicRecordId;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Size;
import javax.ws.rs.QueryParam;

/**
 * Record identification is handled using the faust number of a bibliographic
 * record. A record with a temporary id assigned is temporary in this model.
 */

@NamedQueries({
        // FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER has no temporary-id check, so it also returns
        // temporary rows that FETCH_RECORDID_BY_FAUSTNUMBER skips. Both item-identifier queries
        // match the identifier together with its code.
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY, query = "SELECT r " +
                "FROM RecordId r " +
                "WHERE r.faustNumber IN (:faustNumbers) " +
                "AND r.temporaryBibliographicRecordId is null " +
                "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDID_BY_FAUSTNUMBER, query = "SELECT r " +
                "FROM RecordId r " +
                 "WHERE r.faustNumber = :faustNumber " +
                 "AND r.temporaryBibliographicRecordId is null " +
                 "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER, query = "SELECT r " +
                "FROM RecordId r " +
                "WHERE r.faustNumber = :faustNumber " +
                "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS, query = "SELECT r " +
                "FROM RecordId r " +
                "WHERE r.id IN :ids " +
                "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER, query = "SELECT r " +
                "FROM RecordId r " +
                 "WHERE r.bibliographicItemIdentifier = :bibIdent " +
                 "AND r.bibliographicItemIdentifierCode = :bibCode " +
                 "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS, query = "SELECT r " +
                "FROM RecordId r " +
                "WHERE r.bibliographicItemIdentifier IN (:bibIdent) " +
                "AND r.bibliographicItemIdentifierCode = :bibCode " +
                "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY, query = "SELECT r " +
                "FROM RecordId r " +
                "WHERE r.id IN (:ids) " +
                "AND r.temporaryBibliographicRecordId is null " +
                "AND r.deleted = 0"),
        @javax.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_FAUST_NUMBERS_FOR_RECORD_IDS, query = "SELECT DISTINCT(r.faustNumber) " +
                "FROM RecordId r " +
                        "WHERE r.id IN (:ids) " +
                        "AND r.deleted = 0")

})
@Entity
public class RecordId extends AbstractGenIdtEntity implements HasBibliographicRecordId, HasExternalBibliographicRecordId {

    /*
        Query names are constants so they can be used in annotations.
     */
    public static enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_RECORDID_BY_FAUSTNUMBER(Names.FETCH_RECORDID_BY_FAUSTNUMBER),
        FETCH_RECORDIDS(Names.FETCH_RECORDIDS),
        FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY(Names.FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY),
        FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER(Names.FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER),
        FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER(Names.FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER),
        FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS(Names.FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS),
        FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY(Names.FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY),

        /**
         * Returns distinct faust number strings, not entities, so several ids that share one faust
         * number give a single value.
         */
        FETCH_FAUST_NUMBERS_FOR_RECORD_IDS(Names.FETCH_FAUST_NUMBERS_FOR_RECORD_IDS);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        static class Names {
            static final String FETCH_RECORDID_BY_FAUSTNUMBER = "RecordId.fetchRecordIdByFaustNumber";
            static final String FETCH_RECORDIDS = "RecordId.fetchRecordIds";
            static final String FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY = "RecordId.fetchRecordIdsByFaustNumbersNotTemporary";
            static final String FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER = "RecordId.fetchAllRecordIdsByFaust";
            static final String FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER = "RecordId.fetchRecordidByBibliographicitemidentifier";
            static final String FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS = "RecordId.fetchRecordidsByBibliographicitemidentifiers";
            static final String FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY = "RecordId.fetchRecordidsByIdsNotTemporary";
            static final String FETCH_FAUST_NUMBERS_FOR_RECORD_IDS = "RecordId.fetchFaustNumbersForRecordIds";


            private Names() {
            }
        }
    }


    // This is the value behind getBibliographicRecordId, equals and hashCode (when no temporary id
    // is set). It is capped at 50 characters, tagged as the FAUST field for @Extract, and bound to
    // the faustNumber query parameter when JAX-RS fills the object.
    @Basic
    @Column(name = "FaustNumber")
    @Size(max = 50, message = "Faust number should be of maximum {max} characters.")
    @Extract(BibliographicRecordField.FAUST)
    @QueryParam(value = "faustNumber")
    private String faustNumber;

    /**
     * Kind of identifier held in bibliographicItemIdentifier.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private BibliographicItemIdentifierCode bibliographicItemIdentifierCode;

    // The column is 50 characters long and validation enforces the same limit. Queries always pair
    // this field with bibliographicItemIdentifierCode.
    @Size(max = 50)
    @Column(length = 50)
    private String bibliographicItemIdentifier;

    // A non-null value makes the record temporary (see isTemporary) and takes precedence over the
    // faust number in equals and hashCode.
    @Basic
    @Digits(integer = 19, fraction = 0)
    @Column
    private Long temporaryBibliographicRecordId;

    /*
     * This field is not used by JPA persistence. It carries the external
     * bibliographic record id passed as a query parameter.
     */
    @Transient
    @QueryParam(value = "externalBibliographicRecordId")
    private String externalBibliographicRecordId;

    /**
     * A String value will be transformed into a new id representations of this
     * value.
     *
     * @param id the faust number
     * @return a new record id with the given faust number
     */
    public static RecordId valueOf(String id) {
        // A public static valueOf(String) lets JAX-RS convert a parameter string into this type.
        // Only the faust number is set, so the result is never temporary.
        return new RecordId(id);
    }

    public RecordId(String id) {
        this.faustNumber = id;
    }

    // JPA needs a no-argument constructor; the instance starts with every field null.
    public RecordId() {
    }

    public Long getTemporaryBibliographicRecordId() {
        return temporaryBibliographicRecordId;
    }

    public void setTemporaryBibliographicRecordId(Long temporaryBibliographicRecordId) {
        this.temporaryBibliographicRecordId = temporaryBibliographicRecordId;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public BibliographicItemIdentifierCode getBibliographicItemIdentifierCode() {
        return bibliographicItemIdentifierCode;
    }

    public void setBibliographicItemIdentifierCode(BibliographicItemIdentifierCode bibliographicItemIdentifierCode) {
        this.bibliographicItemIdentifierCode = bibliographicItemIdentifierCode;
    }

    public String getBibliographicItemIdentifier() {
        return bibliographicItemIdentifier;
    }

    public void setBibliographicItemIdentifier(String bibliographicItemIdentifier) {
        this.bibliographicItemIdentifier = bibliographicItemIdentifier;
    }

    @Override
    public String toString() {
        // Shows only the faust number, so two instances that differ only in temporary id print the
        // same text.
        return getFaustNumber();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecordId recordId = (RecordId) o;

        // A temporary id takes precedence over the faust number, so two records with the same
        // faust number are unequal if one has a temporary id. The faust number is compared only
        // when neither record has a temporary id, so a.equals(b) matches b.equals(a).
        if (getTemporaryBibliographicRecordId() != null) {
            // Worked example: a has temporary id 7 and faust "123", b has no temporary id and
            // faust "123". a.equals(b) compares 7 with null and gives false; b.equals(a) takes the
            // next branch and fails because a has a temporary id.
            return getTemporaryBibliographicRecordId().equals(
                    recordId.getTemporaryBibliographicRecordId());
        } else if (getFaustNumber() != null) {
            return recordId.getTemporaryBibliographicRecordId() == null
                    && getFaustNumber().equals(recordId.getFaustNumber());
        }
        // With both fields null, an instance equals only itself, through the identity check at the
        // top.
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same field that equals compares, so equal objects get equal hashes. Because
        // result starts at 0, the value is just that field's hash, or 0 when both fields are null.
        int result = 0;
        if (getTemporaryBibliographicRecordId() != null) {
            result = 31 * result +
                    getTemporaryBibliographicRecordId().hashCode();
        } else if (getFaustNumber() != null) {
            result = 31 * result + getFaustNumber().hashCode();
        }
        return result;
    }

    // Uses the same test that gives temporary ids precedence in equals.
    public boolean isTemporary() {
        return getTemporaryBibliographicRecordId() != null;
    }

    @Override
    public String getBibliographicRecordId() {
        // An alias for faustNumber. Changing it through the setter changes equals and hashCode, so
        // an instance already held in a hash-based collection can no longer be found there.
        return faustNumber;
    }

    @Override
    public void setBibliographicRecordId(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    @Override
    public String getExternalBibliographicRecordId() {
        // This value is transient: it is never persisted and is null after the entity is loaded.
        return externalBibliographicRecordId;
    }

    @Override
    public void setExternalBibliographicRecordId(String externalBibliographicRecordId) {
        this.externalBibliographicRecordId = externalBibliographicRecordId;
    }
}
