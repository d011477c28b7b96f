/*
 * Stores a loan record kept after the loan itself, keyed by a loanId that callers supply instead
 * of one that is generated. Its named queries fetch rows by loaner or fetch loan ids by agency.
 * They also bulk-delete an agency's lost or returned loans older than threshold values, or all
 * rows for a set of loaners. The nested NamedQuery enum exposes each query name through
 * AbstractEntity.NamedQuery, and Params holds the parameter names that callers bind.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.time.LocalDateTime;

@NamedQueries({
        // The annotation is written fully qualified because the nested enum, also called
        // NamedQuery, hides that simple name inside this class.
        @jakarta.persistence.NamedQuery(name = HistoricalMaterialLoanEntity.NamedQuery.Names.FETCH_BY_LOANER_ID,
                query = "SELECT h FROM HistoricalMaterialLoan h WHERE h.loanerId = :loanerId"),
        @jakarta.persistence.NamedQuery(name = HistoricalMaterialLoanEntity.NamedQuery.Names.DELETE_FOR_ANONYMIZATION_BY_THRESHOLD,
                query = "DELETE FROM HistoricalMaterialLoan h WHERE h.agencyId = :agencyId AND ((h.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.MATERIAL_LOST AND h.statusDate < :thresholdDateTime)"
                        + "  OR (h.status = com.lorrovik.dl.materialloan.domain.MaterialLoanStatus.RETURNED AND h.returnedDate < :thresholdDate))"),
        @jakarta.persistence.NamedQuery(name = HistoricalMaterialLoanEntity.NamedQuery.Names.DELETE_FOR_LOANERS,
                query = "DELETE FROM HistoricalMaterialLoan h WHERE h.loanerId IN (:loanerIds)"),
        @jakarta.persistence.NamedQuery(name = HistoricalMaterialLoanEntity.NamedQuery.Names.FETCH_IDS_BY_AGENCY,
                query = "SELECT h.loanId FROM HistoricalMaterialLoan h WHERE h.agencyId = :agencyId")
})
@Entity(name = "HistoricalMaterialLoan")
@Table
@EntityListeners(AgencyIdVerifier.class)
public class HistoricalMaterialLoanEntity extends AbstractEntity implements IsAgencyResource {

    // The primary key is supplied by the caller and cannot be changed after insert. @Digits(19, 0)
    // fits any long value.
    @Id
    @Column(name = "LoanId", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    private Long loanId;

    @NotNull
    @Column(nullable = false)
    private Long materialId;

    @NotNull
    @Column(nullable = false)
    private Long loanerId;

    @NotNull
    @Column(nullable = false)
    private LocalDateTime loanTime;

    @NotNull
    @Column(nullable = false)
    private LocalDate returnDate;

    @Column(nullable = false)
    private LocalDate returnedDate;

    @NotNull
    @Column(nullable = false)
    private LocalDateTime statusDate;

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Nullable and stored as the enum name; the threshold delete matches only the MATERIAL_LOST
    // and RETURNED values.
    @Column
    @Enumerated(EnumType.STRING)
    private MaterialLoanStatus status;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public MaterialLoanStatus getStatus() {
        return status;
    }

    public void setStatus(final MaterialLoanStatus status) {
        this.status = status;
    }

    public void setLoanId(final Long loanId) {
        this.loanId = loanId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(final Long materialId) {
        this.materialId = materialId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(final Long loanerId) {
        this.loanerId = loanerId;
    }

    public LocalDateTime getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(final LocalDateTime loanTime) {
        this.loanTime = loanTime;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(final LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public LocalDate getReturnedDate() {
        return returnedDate;
    }

    public void setReturnedDate(final LocalDate returnedDate) {
        this.returnedDate = returnedDate;
    }

    public LocalDateTime getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(final LocalDateTime statusDate) {
        this.statusDate = statusDate;
    }

    // Exposes the natural key loanId as the id that AbstractEntity code works with.
    @Override
    public Long getId() {
        return loanId;
    }

    // Tells the base class that the key is not generated, so the value set through setLoanId is
    // what gets stored.
    @Override
    public boolean hasAutoPK() {
        return false;
    }

    // The constants take their names from the Names class because an enum constant's arguments
    // cannot refer to a static field of its own enum. Those names must also be compile-time
    // constants to be usable in the annotations above.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FETCH_BY_LOANER_ID(Names.FETCH_BY_LOANER_ID),

        DELETE_FOR_ANONYMIZATION_BY_THRESHOLD(Names.DELETE_FOR_ANONYMIZATION_BY_THRESHOLD),

        DELETE_FOR_LOANERS(Names.DELETE_FOR_LOANERS),

        FETCH_IDS_BY_AGENCY(Names.FETCH_IDS_BY_AGENCY),
        ;

        static class Names {

            private Names() {
                // use only constant
            }

            static final String FETCH_BY_LOANER_ID = "HistoricalMaterialLoanEntity.fetchByLoanerId";
            static final String DELETE_FOR_ANONYMIZATION_BY_THRESHOLD = "HistoricalMaterialLoanEntity.deleteForAnonymizationByThreshold";
            static final String DELETE_FOR_LOANERS = "HistoricalMaterialLoanEntity.deleteForLoaners";
            static final String FETCH_IDS_BY_AGENCY = "HistoricalMaterialLoanEntity.fetchByAgency";
        }

        /**
         * These strings match the ':name' placeholders in the queries. LOANER_IDS binds the
         * collection used in the IN list.
         */
        public static class Params {

            public static final String PARAM_AGENCY_ID = "agencyId";
            public static final String PARAM_THRESHOLD_DATE = "thresholdDate";
            public static final String PARAM_THRESHOLD_DATE_TIME = "thresholdDateTime";
            public static final String LOANER_IDS = "loanerIds";

            private Params() {
                // use only constants
            }
        }

        private final String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }
}
