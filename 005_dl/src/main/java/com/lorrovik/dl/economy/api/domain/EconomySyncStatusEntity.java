/*
 * Tracks the sync state of one economy transaction for an agency, with an optional balance
 * transaction id. The named queries find statuses by one transaction id or by a list of ids, list
 * an agency's status ids with the highest id first, and select an agency's statuses that are still
 * PENDING. Like the sync log, the entity implements IsAgencyResource and registers
 * AgencyIdVerifier as its listener.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

/**
 * The link to the transaction is many-to-one, so several statuses can point at the same
 * transaction, and a lookup by one transaction id can return more than one row.
 */
@NamedQueries({
        @NamedQuery(
                name = EconomySyncStatusEntity.FETCH_SYNC_STATUS_BY_TRANSACTION,
                query = "SELECT s FROM EconomySyncStatusEntity s WHERE s.economyTransaction.id = :transactionId"
        ),
        @NamedQuery(
                name = EconomySyncStatusEntity.FETCH_SYNC_STATUSES_BY_TRANSACTIONS,
                query = "SELECT s FROM EconomySyncStatusEntity s WHERE s.economyTransaction.id in (:transactionIds)"
        ),
        @NamedQuery(name = EconomySyncStatusEntity.FETCH_ALL_ECONOMY_SYNC_STATUS_IDS_BY_AGENCY_DESC,
                query = "SELECT a.id FROM EconomySyncStatusEntity a WHERE a.agencyId = :agencyId ORDER BY a.id DESC"),
        @NamedQuery(name = EconomySyncStatusEntity.FETCH_PENDING_SYNC_STATUSES_BY_AGENCY,
                query = "SELECT s FROM EconomySyncStatusEntity s " +
                        "WHERE s.agencyId = :agencyId " +
                        "AND s.syncStatus = com.lorrovik.dl.economy.api.domain.EconomySyncState.PENDING")
})
@Entity
@Table(name = "EconomySyncStatus")
@EntityListeners(AgencyIdVerifier.class)
public class EconomySyncStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FETCH_SYNC_STATUS_BY_TRANSACTION = "FETCH_SYNC_STATUS_BY_TRANSACTION";

    // Takes the transaction ids under the name transactionIds; ids with no status produce no row.
    public static final String FETCH_SYNC_STATUSES_BY_TRANSACTIONS = "FETCH_SYNC_STATUSES_BY_TRANSACTIONS";

    public static final String FETCH_ALL_ECONOMY_SYNC_STATUS_IDS_BY_AGENCY_DESC = "FETCH_ALL_ECONOMY_SYNC_STATUS_IDS_BY_AGENCY_DESC";

    // Returns only rows whose syncStatus is PENDING, so statuses in any other state are not
    // included.
    public static final String FETCH_PENDING_SYNC_STATUSES_BY_AGENCY = "FETCH_PENDING_SYNC_STATUSES_BY_AGENCY";

    // The owning agency, stored in the AgencyISIL column and required.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The link is required both in the mapping and in the column, so a status cannot be saved
    // without its transaction.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "EconomyTransactionId", nullable = false)
    private EconomyTransactionEntity economyTransaction;

    // A nullable wrapper type, so null means that no balance transaction id has been set.
    @Column(name = "BalanceTransactionId")
    private Long balanceTransactionId;

    // The column is named EconomySyncState while the field is syncStatus; the queries use the
    // field name. Values are stored as enum constant names.
    @NotNull
    @Column(name = "EconomySyncState", nullable = false)
    @Enumerated(EnumType.STRING)
    private EconomySyncState syncStatus;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public EconomyTransactionEntity getEconomyTransaction() {
        return economyTransaction;
    }

    public void setEconomyTransaction(EconomyTransactionEntity economyTransaction) {
        this.economyTransaction = economyTransaction;
    }

    public Long getBalanceTransactionId() {
        return balanceTransactionId;
    }

    public void setBalanceTransactionId(Long balanceTransactionId) {
        this.balanceTransactionId = balanceTransactionId;
    }

    public EconomySyncState getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(EconomySyncState syncStatus) {
        this.syncStatus = syncStatus;
    }

}
