/*
 * Declares period operations: reading periods by account, agency or id, creating, updating,
 * flushing and deleting them, and totalling sums over batches of periods. Most single lookups
 * return Optional. The four fetch methods each take a list of period ids and return a map from
 * Long to Money, covering reserved and actual amounts, each with and without VAT.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodState;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Responsible for creating, updating, and deleting periods.
 */
public interface EconomyPeriodService {

    List<EconomyPeriodEntity> getPeriodsByAccount(Long accountId);
    /**
     * Each plain getter here has an AndDetach variant that takes the same arguments and returns
     * the same type.
     */
    List<EconomyPeriodEntity> getPeriodsByAccountAndDetach(Long accountId);

    List<EconomyPeriodEntity> getAllPeriodsFromRootAccount(AgencyId agencyId);

    EconomyPeriodEntity createPeriod(EconomyPeriodEntity period);
    EconomyPeriodEntity updatePeriod(EconomyPeriodEntity period);
    EconomyPeriodEntity flushPeriod(EconomyPeriodEntity period);
    void deletePeriod(EconomyPeriodEntity period);

    Optional<EconomyPeriodEntity> getPeriodById(Long periodId);
    Optional<EconomyPeriodEntity> getPeriodByIdAndDetach(Long periodId);

    Optional<EconomyPeriodEntity> getOpenPeriodByAccountAndDate(Long accountId, LocalDate date);

    List<EconomyPeriodEntity> getOpenPeriodsByAccount(Long accountId);

    /**
     * Matches on account, state and both dates periodStart and periodSlut, and returns the entity
     * directly rather than an Optional.
     */
    EconomyPeriodEntity getPeriodByAccountStateAndPeriod(Long accountId, EconomyPeriodState state, LocalDate periodStart, LocalDate periodSlut);

    Map<Long, Money> fetchReservedSumVatInclByPeriodIds(List<Long> periodIds);

    Map<Long, Money> fetchActualSumVatInclByPeriodIds(List<Long> periodIds);

    Map<Long, Money> fetchActualSumExclVatByPeriodIds(List<Long> periodIds);

    Map<Long, Money> fetchReservedSumExclVatByPeriodIds(List<Long> periodIds);

    /**
     * Unlike the single-account getters, the batch reads take the agency id as well as a list of
     * account ids.
     */
    List<EconomyPeriodEntity> getPeriodsByAccountsAndDetach(AgencyId agencyId, List<Long> accountIds);

    List<EconomyPeriodEntity> getPeriodsByAccountAndPeriodStart(AgencyId agencyId, List<Long> accountIds, List<LocalDate> periodStarts);

}
