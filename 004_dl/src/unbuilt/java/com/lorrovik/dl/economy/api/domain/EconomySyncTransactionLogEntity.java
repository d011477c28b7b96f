/*
 * JPA entity linking one synchronised economy transaction to the sync log run it belongs to, with
 * plain balance and balance-transaction ids and the request UUIDs sent for the transaction and,
 * optionally, for the balance. The named queries look rows up by those UUIDs, by sync log, by
 * agency, by balance ids or by economy transaction ids. Callers pass the name constants below to
 * the entity manager, with parameters whose names must match the placeholders in each query text.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Queries on balance data order by id descending, so rows with the highest id come first; the
 * agency query selects only ids, giving a list of Long rather than entities.
 */
@NamedQueries({
        // Parameter names in these queries must equal the strings given to setParameter, for
        // example requestTransactionUUIDs for the IN list.
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_BY_REQUEST_TRANSACTION_UUID,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.requestTransactionUUID = :requestTransactionUUID"
        ),
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_BY_REQUEST_TRANSACTION_UUIDS,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.requestTransactionUUID IN :requestTransactionUUIDs"
        ),
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_BY_REQUEST_BALANCE_UUIDS,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.requestBalanceUUID IN :requestBalanceUUIDs ORDER BY a.id DESC"
        ),
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_BY_ECONOMY_SYNC_LOG_ID,
                query = "SELECT a FROM EconomySyncTransactionLogEntity a WHERE a.economySyncLog.id = :economySyncLogId"
        ),
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_ALL_ECONOMY_SYNC_TRANSACTION_LOG_IDS_BY_AGENCY_DESC,
                query = "SELECT t.id FROM EconomySyncTransactionLogEntity t WHERE t.economySyncLog.agencyId = :agencyId ORDER BY t.id DESC"
        ),
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID,
                query = "SELECT t FROM EconomySyncTransactionLogEntity t WHERE t.balanceId IN :balanceIds AND t.requestBalanceUUID IS NOT NULL ORDER BY t.id DESC"
        ),
        @NamedQuery(
                name = EconomySyncTransactionLogEntity.FETCH_BY_ECONOMY_TRANSACTION_IDS_WITH_REQUEST_BALANCE_UUID,
                query = "SELECT t FROM EconomySyncTransactionLogEntity t WHERE t.economyTransaction.id IN :economyTransactionIds AND t.requestBalanceUUID IS NOT NULL ORDER BY t.id DESC"
        )
})
@Entity
@Table(name = "EconomySyncTransactionLog")
public class EconomySyncTransactionLogEntity extends AbstractGenIdtEntity {

    // Names carry an EconomySyncTransactionLog prefix, which keeps them apart from other named
    // queries in the persistence unit, where names must be unique.
    public static final String FETCH_BY_REQUEST_TRANSACTION_UUID = "EconomySyncTransactionLog.FETCH_BY_REQUEST_TRANSACTION_UUID";
    public static final String FETCH_BY_REQUEST_TRANSACTION_UUIDS = "EconomySyncTransactionLog.FETCH_BY_REQUEST_TRANSACTION_UUIDS";
    public static final String FETCH_BY_REQUEST_BALANCE_UUIDS = "EconomySyncTransactionLog.FETCH_BY_REQUEST_BALANCE_UUIDS";
    public static final String FETCH_BY_ECONOMY_SYNC_LOG_ID = "EconomySyncTransactionLog.FETCH_BY_ECONOMY_SYNC_LOG_ID";
    public static final String FETCH_ALL_ECONOMY_SYNC_TRANSACTION_LOG_IDS_BY_AGENCY_DESC = "EconomySyncTransactionLog.FETCH_ALL_ECONOMY_SYNC_TRANSACTION_LOG_IDS_BY_AGENCY_DESC";
    public static final String FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID = "EconomySyncTransactionLog.FETCH_BY_BALANCE_IDS_WITH_REQUEST_BALANCE_UUID";
    public static final String FETCH_BY_ECONOMY_TRANSACTION_IDS_WITH_REQUEST_BALANCE_UUID
            = "EconomySyncTransactionLog.FETCH_BY_ECONOMY_TRANSACTION_IDS_WITH_REQUEST_BALANCE_UUID";

    // Required both by Bean Validation and by the join column; a row cannot be saved without its
    // sync log, whose agencyId the agency query filters on.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "EconomySyncLogId", nullable = false)
    private EconomySyncLogEntity economySyncLog;

    // Also required; the query by economy transaction ids navigates this association to the
    // transaction id.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "EconomyTransactionId", nullable = false)
    private EconomyTransactionEntity economyTransaction;

    // Plain ids rather than associations, so no relationship mapping or cascade applies; balanceId
    // is what the balance-id query matches.
    @Column(name = "BalanceTransactionId")
    private Long balanceTransactionId;

    @Column(name = "BalanceId")
    private Long balanceId;

    // columnDefinition applies when the schema is generated from the mapping; uniqueidentifier is
    // an SQL Server column type.
    @NotNull
    @Column(columnDefinition = "uniqueidentifier", nullable = false)
    private UUID requestTransactionUUID;

    // Optional; the two queries suffixed WITH_REQUEST_BALANCE_UUID skip rows where it is null,
    // keeping only entries that carried a balance request.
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
