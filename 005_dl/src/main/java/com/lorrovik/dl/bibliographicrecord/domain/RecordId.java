/*
 * Persists a bibliographic record identifier: a faust number for a permanent record, or a
 * temporary record id that takes precedence over it, plus an optional bibliographic item
 * identifier with its code. The class-level named queries look rows up by faust number, database
 * id or item identifier. All of them skip deleted rows, and three also skip temporary ones;
 * callers pick them through the nested NamedQuery enum. equals and hashCode use the temporary id
 * when present, else the faust number, never the database id. The external id travels with the
 * object but is not stored.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicrecord.adapter.domain.HasBibliographicRecordId;
import com.systematic.ll.cicero.bibliographicrecord.adapter.domain.HasExternalBibliographicRecordId;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.QueryParam;

@Entity
@NamedQueries({
       // Query names come from NamedQuery.Names because annotation values must be compile-time
       // constants; the enum reuses the same strings, so both stay in step.
       // FETCH_RECORDID_BY_FAUSTNUMBER skips temporary rows, while
       // FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER keeps them. FETCH_FAUST_NUMBERS_FOR_RECORD_IDS returns
       // distinct strings rather than entities.
       @jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDID_BY_FAUSTNUMBER,
              query = "SELECT r FROM RecordId r WHERE r.faustNumber = :faustNumber AND r.temporaryBibliographicRecordId is null AND r.deleted = false"),
       @jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER,
              query = "SELECT r FROM RecordId r WHERE r.faustNumber = :faustNumber AND r.deleted = false"),
       @jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS,
              query = "SELECT r FROM RecordId r WHERE r.id IN :ids AND r.deleted = false"),
       @jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER,
              query = "SELECT r FROM RecordId r WHERE r.bibliographicItemIdentifier = :bibIdent AND r.bibliographicItemIdentifierCode = :bibCode AND r.deleted = false"),
       @jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS,
              query = "SELECT r FROM RecordId r WHERE r.bibliographicItemIdentifier IN (:bibIdent) AND r.bibliographicItemIdentifierCode = :bibCode AND r.deleted = false")
       ,@jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY,
               query = "SELECT r FROM RecordId r WHERE r.id IN (:ids) AND r.temporaryBibliographicRecordId is null AND r.deleted = false")
       ,@jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_FAUST_NUMBERS_FOR_RECORD_IDS,
               query = "SELECT DISTINCT(r.faustNumber) FROM RecordId r WHERE r.id IN (:ids) AND r.deleted = false")
       ,@jakarta.persistence.NamedQuery(name = RecordId.NamedQuery.Names.FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY,
               query = "SELECT r FROM RecordId r WHERE r.faustNumber IN (:faustNumbers) AND r.temporaryBibliographicRecordId is null AND r.deleted = false")
})
public class RecordId extends AbstractGenIdtEntity implements HasBibliographicRecordId, HasExternalBibliographicRecordId {

    // Doubles as the bibliographic record id through getBibliographicRecordId. Validation limits
    // it to 50 characters, and it is bound from the faustNumber query parameter.
    @Basic
    @Column(name = "FaustNumber")
    @Size(max = 50, message = "Faust number should be of maximum {max} characters.")
    @Extract(BibliographicRecordField.FAUST)
    @QueryParam("faustNumber")
    private String faustNumber;

    @Column
    @Enumerated(EnumType.STRING)
    private BibliographicItemIdentifierCode bibliographicItemIdentifierCode;

    @Size(max = 50)
    @Column(length = 50)
    private String bibliographicItemIdentifier;

    // A non-null value marks the instance as temporary; the named queries that exclude temporary
    // rows test this column for null. Digits(19, 0) restricts it to a whole number of at most 19
    // digits.
    @Basic
    @Digits(integer = 19, fraction = 0)
    @Column
    private Long temporaryBibliographicRecordId;

    // Transient, so it is never written to the table and is lost on reload; it takes no part in
    // equals or hashCode.
    @Transient
    @QueryParam("externalBibliographicRecordId")
    private String externalBibliographicRecordId;

    // Builds an instance with only faustNumber set, so isTemporary is false.
    public static RecordId valueOf(String string) {
        return new RecordId(string);
    }

    public RecordId(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    // JPA needs a no-argument constructor to instantiate rows on load.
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

    public void setFaustNumber(final String faustNumber) {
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

    // Returns only the faust number, so a temporary instance without one prints null.
    @Override
    public String toString() {
        return getFaustNumber();
    }

    // Identity follows the same precedence as hashCode: a non-null temporary id decides alone.
    // Otherwise the faust number decides, but only against another non-temporary instance. For
    // example, temp 7 with faust A equals temp 7 with faust B, and faust A without temp equals
    // another faust A without temp, but not faust A with temp 7. With both fields null, an
    // instance equals only itself.
    @Override
    public boolean equals(Object obj) {
       if (this == obj) {
          return true;
       }

       if (obj == null || getClass() != obj.getClass()) {
          return false;
       }

       RecordId recordId = (RecordId) obj;

       if (getTemporaryBibliographicRecordId() != null) {
          return getTemporaryBibliographicRecordId().equals(recordId.getTemporaryBibliographicRecordId());
       } else if (getFaustNumber() != null) {
          return recordId.getTemporaryBibliographicRecordId() == null
                && getFaustNumber().equals(recordId.getFaustNumber());
       }

       return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Hashes the same field that equals compares, so equal instances agree. 31 * 0 + h leaves
        // just that field's hash, and an instance with neither field hashes to 0.
        if (getTemporaryBibliographicRecordId() != null) {
           result =  31 * result + getTemporaryBibliographicRecordId().hashCode();
        } else if (getFaustNumber() != null) {
           result =  31 * result + getFaustNumber().hashCode();
        }

        return result;
    }

    // True whenever a temporary id is set, even if a faust number is also present.
    public boolean isTemporary() {
       return getTemporaryBibliographicRecordId() != null;
    }

    // Alias for the faust number; this getter and the setter below read and write the same field
    // as getFaustNumber.
    public String getBibliographicRecordId() {
        return faustNumber;
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.faustNumber = bibliographicRecordId;
    }

    public String getExternalBibliographicRecordId() {
        return externalBibliographicRecordId;
    }

    public void setExternalBibliographicRecordId(String externalBibliographicRecordId) {
        this.externalBibliographicRecordId = externalBibliographicRecordId;
    }

    // Lets callers name a registered query by constant through the AbstractEntity.NamedQuery
    // contract, which exposes the query name string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FETCH_RECORDID_BY_FAUSTNUMBER(Names.FETCH_RECORDID_BY_FAUSTNUMBER)
        ,FETCH_RECORDIDS(Names.FETCH_RECORDIDS)
        ,FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY(Names.FETCH_RECORDIDS_BY_FAUSTNUMBERS_NOT_TEMPORARY)
        ,FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER(Names.FETCH_ALL_RECORDIDS_BY_FAUSTNUMBER)
        ,FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER(Names.FETCH_RECORDID_BY_BIBLIOGRAPHICITEMIDENTIFIER)
        ,FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS(Names.FETCH_RECORDIDS_BY_BIBLIOGRAPHICITEMIDENTIFIERS)
        ,FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY(Names.FETCH_RECORDIDS_BY_IDS_NOT_TEMPORARY)
        ,FETCH_FAUST_NUMBERS_FOR_RECORD_IDS(Names.FETCH_FAUST_NUMBERS_FOR_RECORD_IDS)
        ;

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
}
