/*
 * JPA entity for the OnlineHolding table, where each row links one agency (stored in the
 * AgencyISIL column) to one record id. Callers pick a query through the NamedQuery enum: fetch or
 * bulk-delete an agency's rows for a set of record ids, or count an agency's rows whose RecordId
 * row has a given faust number. That count query is native SQL and returns an Integer through the
 * "Integer" result-set mapping. FETCH_RECORD_IDS_BY_AGENCY lists an agency's record ids and is
 * exposed only as a plain string constant, not through the enum. Ids come from a sequence
 * generator, and the AgencyIdVerifier and AuditTrailEntityListener listeners are attached to every
 * instance.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenSeqEntity;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

/*
 *  In the database, this is a table
 *  "For each record id register the agencies that have an online holding for that record."
 */

@NamedQueries({
        // The fetch and delete queries use the same filter: one agency and a collection bound to
        // recordIds. The delete is a bulk JPQL statement, so JPA runs no entity lifecycle
        // callbacks for the removed rows, and the listeners on this class are skipped for them.
        @jakarta.persistence.NamedQuery(name = OnlineHoldingEntity.NamedQuery.Names.FETCH_BY_RECORD_IDS, query = "SELECT o " +
                "FROM OnlineHoldingEntity o " +
                "WHERE o.agencyId = :agencyId " +
                "AND o.recordId IN (:recordIds)"),
        @jakarta.persistence.NamedQuery(name = OnlineHoldingEntity.NamedQuery.Names.DELETE_BY_RECORD_IDS, query = "DELETE " +
                "FROM OnlineHoldingEntity o " +
                "WHERE o.agencyId = :agencyId " +
                "AND o.recordId IN (:recordIds)"),
        @jakarta.persistence.NamedQuery(name = OnlineHoldingEntity.FETCH_RECORD_IDS_BY_AGENCY, query = "SELECT o.recordId\n" +
                "FROM OnlineHoldingEntity o\n" +
                "WHERE o.agencyId = :agencyId\n")
})
@NamedNativeQuery(name = OnlineHoldingEntity.NamedQuery.Names.FETCH_BY_FAUST_NUMBER, query = "SELECT COUNT(*) AS myCount " +
        "FROM OnlineHolding om "+
        "JOIN RecordId recId ON recId.Id = om.RecordId "+
        "WHERE om.AgencyISIL = :agencyISIL AND recId.FaustNumber = :faustNumber",
        resultSetMapping = "Integer")
@SqlResultSetMapping(
        name="Integer",
        classes = @ConstructorResult(
                targetClass = Integer.class,
                columns = @ColumnResult(name = "myCount")
        )
)
@Table(name = "OnlineHolding")
@Entity
@SequenceGenerator(name = OnlineHoldingEntity.GEN_NAME, sequenceName = "BibliographicRecord_ID_SEQ")
@EntityListeners({AgencyIdVerifier.class, AuditTrailEntityListener.class})
public class OnlineHoldingEntity extends PersistableGenSeqEntity implements IsAgencyResource, AuditTrail.HasAuditTrail {

    /*
        Sequence generator for this entity, backed by the bibliographic record sequence.
     */
    static final String GEN_NAME = "BibliographicRecord_ID_GEN";

    /*
        NamedQuery names
     */
    public static final String FETCH_RECORD_IDS_BY_AGENCY = "OnlineHoldingEntity.fetchRecordIdsByAgency";

    // Annotation attributes need compile-time constants, so the query strings live in Names and
    // the enum only wraps them, giving callers a typed handle through AbstractEntity.NamedQuery.
    public static enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_BY_RECORD_IDS(Names.FETCH_BY_RECORD_IDS),
        DELETE_BY_RECORD_IDS(Names.DELETE_BY_RECORD_IDS),
        FETCH_BY_FAUST_NUMBER(Names.FETCH_BY_FAUST_NUMBER);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        static class Names {
            static final String FETCH_BY_RECORD_IDS = "OnlineHoldingEntity.fetchByRecordIds";
            static final String DELETE_BY_RECORD_IDS = "OnlineHoldingEntity.deleteByRecordIds";
            static final String FETCH_BY_FAUST_NUMBER = "OnlineHoldingEntity.fetchByFaustNumber";

            private Names() {
            }
        }
    }

    // The value is drawn from the BibliographicRecord_ID_SEQ sequence through GEN_NAME and cannot
    // be updated afterwards. The 19-digit limit matches the range of a Long.
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = GEN_NAME)
    private Long id;

    // Every named query filters on this column, so a row with another agency id is never returned
    // for the caller's agency.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Holds the Id of a RecordId row, as the native query's join recId.Id = om.RecordId shows. The
    // column name falls back to the field name.
    @NotNull
    @Column(nullable = false)
    private Long recordId;

    // Created along with the entity, so getAuditTrail returns a non-null object on a freshly built
    // instance.
    @Embedded
    private AuditTrail auditTrail = new AuditTrail();

    @Override
    public Long getId() {
        return id;
    }

    // Sets the id directly instead of taking it from the sequence. This is the only way to write
    // the id field.
    public void forceId(Long id) {
        this.id = id;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }
}
