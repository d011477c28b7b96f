/*
 * Records, per loaner and agency, the last date a balance statement was sent, and carries the
 * native query that picks the loaners now due one. The JPQL queries fetch the rows for a list of
 * loaner ids or the ids for an agency. The native query returns plain Long loaner ids through the
 * result set mapping declared next to it.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

@NamedQueries({
        // Both JPQL queries bind their parameter by name; the agency query returns ids only.
        @NamedQuery(name = BalanceStatementSentEntity.FIND_BALANCE_STATEMENT_SENT_BY_LOANER_IDS, query = "SELECT bss FROM BalanceStatementSentEntity bss WHERE bss.loanerId IN (:loanerIds)"),
        @NamedQuery(name = BalanceStatementSentEntity.FIND_BALANCE_STATEMENT_SENT_BY_AGENCY, query = "SELECT bss.id FROM BalanceStatementSentEntity bss WHERE bss.agencyId = :agencyId")
})
@NamedNativeQuery(
        name = BalanceStatementSentEntity.FIND_IDS_FOR_LOANERS_WHERE_BALANCE_STATEMENT_IS_DUE,
        query = "SELECT DISTINCT b.LoanerId FROM Balance b " +
                "LEFT JOIN BalanceStatementSent bss ON bss.LoanerId = b.LoanerId AND bss.AgencyISIL = b.AgencyISIL " +
                "WHERE b.AgencyISIL = :agencyId AND (bss.LastSentDate IS NULL OR bss.LastSentDate <= :lastSentThreshold) " +
                "AND b.State IN ('CREATED', 'SENT_TO_COLLECTION') AND b.Deleted = 0 AND (b.BalanceType = 'Fee' OR (b.BalanceType = 'Compensation' AND b.CompensationVerified = 1)) " +
                "GROUP BY b.LoanerId " +
                "HAVING (COALESCE(SUM(b.RemainingAmountVatIncl), 0) >= :maxOwedThreshold) ",
        resultSetMapping = BalanceStatementSentEntity.LONG_LOANER_ID_MAPPING_NAME,
        resultClass = Long.class)
@SqlResultSetMapping(
        name = BalanceStatementSentEntity.LONG_LOANER_ID_MAPPING_NAME,
        classes = @ConstructorResult(
                targetClass = Long.class,
                columns = {
                        @ColumnResult(name = "LoanerId", type = Long.class)
                }
        ))
@Entity
@Table(name = "BalanceStatementSent")
@EntityListeners(AgencyIdVerifier.class)
public class BalanceStatementSentEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Result set mapping names share one namespace across the persistence unit, so this string
    // must stay unique there; resultSetMapping on the native query refers to it through this
    // constant.
    public static final String LONG_LOANER_ID_MAPPING_NAME = "BalanceStatementDAO.LONG_LOANER_ID_MAPPING_NAME";
    // For one agency, the query returns each loaner whose open balances (state CREATED or
    // SENT_TO_COLLECTION, not deleted, fees plus verified compensations) add up to at least
    // maxOwedThreshold, and who has no BalanceStatementSent row (kept by the LEFT JOIN) or was
    // last sent one on or before lastSentThreshold. E.g. remaining amounts 30 and 25 against a
    // threshold of 50 sum to 55 and qualify. The state literals are spelled like BalanceState
    // constants, and renaming those constants does not update this SQL.
    public static final String FIND_IDS_FOR_LOANERS_WHERE_BALANCE_STATEMENT_IS_DUE = "BalanceStatementSentEntity.findIdsForLoanersWhereBalanceStatementIsDue";
    public static final String FIND_BALANCE_STATEMENT_SENT_BY_LOANER_IDS = "BalanceStatementSentEntity.findBalanceStatementSentByLoanerIds";
    public static final String FIND_BALANCE_STATEMENT_SENT_BY_AGENCY = "BalanceStatementSentEntity.findBalanceStatementSentByAgency";

    @Column(name = "LoanerId")
    @NotNull
    private Long loanerId;

    @Column(name = "AgencyISIL")
    @NotNull
    private AgencyId agencyId;

    // Compared with lastSentThreshold by the native query; a loaner with no row at all also counts
    // as due.
    @NotNull
    @Column(nullable = false)
    private LocalDate lastSentDate;

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(final Long loanerId) {
        this.loanerId = loanerId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDate getLastSentDate() {
        return lastSentDate;
    }

    public void setLastSentDate(final LocalDate lastSentDate) {
        this.lastSentDate = lastSentDate;
    }


}
