/*
 * Reads budget change log entries for a whole batch of period ids in one call; no write method is
 * declared.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.economy.api.domain.EconomyAccountPeriodBudgetChangeLogEntity;

import java.util.List;

public interface EconomyAccountPeriodBudgetChangeLogService {

    List<EconomyAccountPeriodBudgetChangeLogEntity> getLogEntriesByPeriodIds(List<Long> periodIds);

}
