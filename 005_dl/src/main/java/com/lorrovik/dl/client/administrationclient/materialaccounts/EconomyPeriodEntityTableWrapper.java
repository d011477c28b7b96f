package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.economy.api.EconomyPeriodDTO;

import java.util.Objects;

/**
 * A row of the period table. The period it holds is replaced in place when the server returns a
 * newer state of it, so rows are matched by the id of the period, not by the held object.
 */
public class EconomyPeriodEntityTableWrapper {

    /**
     * Not final and package-private, so the table code can put in the server's newer state.
     */
    EconomyPeriodDTO period;

    public EconomyPeriodEntityTableWrapper(EconomyPeriodDTO period) {
        this.period = period;
    }

    public EconomyPeriodDTO getPeriod() {
        return period;
    }

    private Long periodId() {
        return period == null || period.getEconomyPeriodEntity() == null ? null : period.getEconomyPeriodEntity().getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EconomyPeriodEntityTableWrapper)) {
            return false;
        }
        Long id = periodId();
        // A row without a period id equals only itself, so unsaved periods never merge into one
        // row.
        return id != null && id.equals(((EconomyPeriodEntityTableWrapper) o).periodId());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: rows with the same id hash alike, and all rows without an id
        // hash to 0.
        return Objects.hashCode(periodId());
    }
}
