/*
 * Declares a check for enabling a debtor system, and a step that writes external debtor ids onto
 * balances looked up by id.
 */
package com.lorrovik.dl.balancebll.api;

import java.util.List;

public interface DebtorSystemActions {
        void validateEnableDebtorSystem();
        <T extends BalanceWithDebtorInformation> void enrichWithDebtorInformation(List<T> balancePojo);

    interface BalanceWithDebtorInformation {
        Long getBalanceId();
        void setExternalDebtorSystemId(String externalSystemId);
    }
}
