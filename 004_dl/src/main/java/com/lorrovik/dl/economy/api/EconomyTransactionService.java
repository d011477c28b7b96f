/*
 * Declares how economy transactions are created, updated and read. Reads go by a single id or a
 * collection of ids, or by economy period, either as a full list or as pages driven by a
 * PaginationQuery. getAccountPeriodsHaveTransactions returns a yes/no answer for an account's
 * periods.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Responsible for creating, updating and retrieving transactions.
 */
public interface EconomyTransactionService {

    EconomyTransactionEntity createTransaction(EconomyTransactionEntity entity);

    EconomyTransactionEntity updateTransaction(EconomyTransactionEntity entity);

    List<EconomyTransactionEntity> getTransactionsByEconomyPeriod(Long economyPeriodId);

    PaginationResult<EconomyTransactionEntity> getTransactionsByEconomyPeriod(Long economyPeriodId, PaginationQuery<?> paginationQuery);

    /**
     * Same paged read as the overload above, with startDate and endDate arguments added.
     */
    PaginationResult<EconomyTransactionEntity> getTransactionsByEconomyPeriod(Long economyPeriodId, LocalDate startDate, LocalDate endDate, PaginationQuery<?> paginationQuery);

    Optional<EconomyTransactionEntity> getTransactionById(Long transactionId);

    boolean getAccountPeriodsHaveTransactions(Long accountId);

    List<EconomyTransactionEntity> getTransactionsByIds(Collection<Long> transactionsIds);
}
