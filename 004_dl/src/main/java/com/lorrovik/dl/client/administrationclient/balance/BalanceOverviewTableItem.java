/*
 * Holds one search result as a table row and derives from its balance both the display text and
 * whether the row may be checked. The presenter replaces either the whole result or only its
 * balance after an edit or a verification.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.ui.controls.tableview.CheckableTableItem;

/**
 * Object for representing single table row data of BalanceSearchResult objects.
 */
public final class BalanceOverviewTableItem implements CheckableTableItem {
    /**
     * Not final because update can swap in a fresh result after a row reload.
     */
    private BalanceSearchResult balanceSearchResult;

    private BalanceOverviewTableItem(BalanceSearchResult balanceSearchResult) {
        this.balanceSearchResult = balanceSearchResult;
    }

    public static BalanceOverviewTableItem ofBalanceSearchResult(BalanceSearchResult balanceSearchResult) {
        return new BalanceOverviewTableItem(balanceSearchResult);
    }

    public void update(BalanceSearchResult balanceSearchResult) {
        this.balanceSearchResult = balanceSearchResult;
    }

    /**
     * Replaces only the balance inside the current result and keeps its other data, such as the
     * material numbers; this changes the result object itself.
     */
    public void update(BalanceEntity balance) {
        balanceSearchResult.setBalance(balance);
    }

    public BalanceSearchResult getBalanceSearchResult() {
        return balanceSearchResult;
    }

    public String getMaterialNumbers() {
        return String.join(", ", balanceSearchResult.getMaterialNumbers());
    }

    /**
     * Shows the bill number followed by any migrated number in brackets; for example, bill 1234
     * with migrated number 77 gives "1234 (77)". Without a balance it returns an empty string.
     */
    public String getDisplayBillNumber() {
        BalanceEntity balance = getBalanceSearchResult().getBalance();
        if (balance == null) {
            return "";
        }
        String displayBillNumber = String.valueOf(balance.getBillNumber());
        if (balance.getMigratedBillNumber() != null) {
            displayBillNumber += " (" + balance.getMigratedBillNumber() + ")";
        }
        return displayBillNumber;
    }

    @Override
    public boolean isItemCheckable() {
        // A row is checkable only for an unverified compensation whose material cost including VAT
        // is not zero. The casts run only after the type check has passed, because && stops at the
        // first false term.
        return balanceSearchResult.getBalance() != null &&
                balanceSearchResult.getBalance().getBalanceType() == BalanceType.COMPENSATION &&
                !((BalanceCompensationEntity) balanceSearchResult.getBalance()).isVerified() &&
                !((BalanceCompensationEntity) balanceSearchResult.getBalance()).getMaterialCostVatIncl().isZero();
    }
}
