/*
 * Maps one row of the EconomySyncTransactionLog table. Each row ties an economy transaction to the
 * sync log entry that handled it, and records the request UUIDs and the optional balance ids for
 * it. The named queries find these rows by request transaction UUID, request balance UUIDs, sync
 * log, agency, balance ids or economy transaction ids. The public constants hold the query names
 * for callers to pass to the entity manager.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

/**
 * Named query names must be unique across the whole persistence unit. The constants below give
 * each one the EconomySyncTransactionLog prefix, so callers should pass the constant rather than
 * retype the string.
 */
@Entity
@Table(name = "EconomySyncTransactionLog")
@NamedQueries({
        // Binds :requestTransactionUUID and matches on equality. The column is not declared unique
        // here, so a single-result call would throw if two rows shared the UUID.
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_BY_REQUEST_TRANSACTION_UUID,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.requestTransactionUUID = :requestTransactionUUID"
        ),
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_BY_REQUEST_TRANSACTION_UUIDS,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.requestTransactionUUID IN :requestTransactionUUIDs"
        ),
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_BY_REQUEST_BALANCE_UUIDS,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.requestBalanceUUID IN :requestBalanceUUIDs ORDER BY a.id DESC"
        ),
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_BY_ECONOMY_SYNC_LOG_ID,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.economySyncLog.id = :economySyncLogId"
        ),
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_ALL_ECONOMY_SYNC_TRANSACTION_LOG_IDS_BY_AGENCY_DESC,
                query = "SELECT t.id FROM EconomySyncTransactionLogEntity t WHERE t.economySyncLog.agencyId = :agencyId" +
                        " ORDER BY t.id DESC"
        ),
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID,
                query = "SELECT t FROM EconomySyncTransactionLogEntity t WHERE t.balanceId IN :balanceIds AND" +
                        " t.requestBalanceUUID IS NOT NULL ORDER BY t.id DESC"
        ),
        @NamedQuery(name = EconomySyncTransactionLogEntity.FETCH_BY_ECONOMY_TRANSACTION_IDS_WITH_REQUEST_BALANCE_UUID,
                query = "SELECT t FROM EconomySyncTransactionLogEntity t WHERE t.economyTransaction.id IN" +
                        " :economyTransactionIds AND t.requestBalanceUUID IS NOT NULL ORDER BY t.id DESC"
        )
})
public class EconomySyncTransactionLogEntity extends AbstractGenIdtEntity {
    public static final String FETCH_BY_REQUEST_TRANSACTION_UUID = "EconomySyncTransactionLog.FETCH_BY_REQUEST_TRANSACTION_UUID";
    public static final String FETCH_BY_REQUEST_TRANSACTION_UUIDS = "EconomySyncTransactionLog.FETCH_BY_REQUEST_TRANSACTION_UUIDS";
    public static final String FETCH_BY_REQUEST_BALANCE_UUIDS = "EconomySyncTransactionLog.FETCH_BY_REQUEST_BALANCE_UUIDS";
    public static final String FETCH_BY_ECONOMY_SYNC_LOG_ID = "EconomySyncTransactionLog.FETCH_BY_ECONOMY_SYNC_LOG_ID";
    public static final String FETCH_ALL_ECONOMY_SYNC_TRANSACTION_LOG_IDS_BY_AGENCY_DESC = "EconomySyncTransactionLog.FETCH_ALL_ECONOMY_SYNC_TRANSACTION_LOG_IDS_BY_AGENCY_DESC";

    public static final String FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID =
            "EconomySyncTransactionLog.FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID";

    public static final String FETCH_BY_ECONOMY_TRANSACTION_IDS_WITH_REQUEST_BALANCE_UUID =
            "EconomySyncTransactionLog.FETCH_BY_ECONOMY_TRANSACTION_IDS_WITH_REQUEST_BALANCE_UUID";

    // Required link to the owning sync log. @NotNull rejects a missing value during bean
    // validation and the join column is NOT NULL, so this must be set before persisting.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "EconomySyncLogId", nullable = false)
    private EconomySyncLogEntity economySyncLog;

    // Also required. Many log rows may point at the same economy transaction, and the query by
    // economy transaction ids relies on that.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "EconomyTransactionId", nullable = false)
    private EconomyTransactionEntity economyTransaction;

    @Column(name = "BalanceTransactionId")
    private Long balanceTransactionId;

    // Nullable. A row with a null balanceId never matches the IN list of
    // FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID.
    @Column(name = "BalanceId")
    private Long balanceId;

    // Required and stored in a uniqueidentifier column. This is the value the two request
    // transaction lookups match on.
    @NotNull
    @Column(columnDefinition = "uniqueidentifier", nullable = false)
    private UUID requestTransactionUUID;

    // Optional counterpart to requestTransactionUUID. The two WITH_REQUEST_BALANCE_UUID queries
    // skip rows where it is null.
    @Column(columnDefinition = "uniqueidentifier")
    private UUID requestBalanceUUID;

    public EconomySyncLogEntity getEconomySyncLog() {
        return economySyncLog;
    }

    public void setEconomySyncLog(EconomySyncLogEntity economySyncLog) {
        this.economySyncLog = economySyncLog;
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

    public Long getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(Long balanceId) {
        this.balanceId = balanceId;
    }

    public UUID getRequestTransactionUUID() {
        return requestTransactionUUID;
    }

    public void setRequestTransactionUUID(UUID requestTransactionUUID) {
        this.requestTransactionUUID = requestTransactionUUID;
    }

    public UUID getRequestBalanceUUID() {
        return requestBalanceUUID;
    }

    public void setRequestBalanceUUID(UUID requestBalanceUUID) {
        this.requestBalanceUUID = requestBalanceUUID;
    }
}
