/*
 * Wraps one loaner balance search result as a checkable table row. Each getter reads through to
 * the wrapped result, so changes made through update show on the next read without replacing the
 * row. A row can be checked only while its total balance is non-zero.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResult;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.ui.controls.tableview.CheckableTableItem;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

/**
 * TableItem wrapper class needed to include the checkbox functionality
 */
public class LoanerBalanceSearchTableItem implements CheckableTableItem {

    /**
     * The same result instance is kept for the row's lifetime and changes only through update.
     */
    private final LoanerBalanceSearchResult loanerBalanceSearchResult;

    public LoanerBalanceSearchTableItem(LoanerBalanceSearchResult loanerBalanceSearchResult) {
        this.loanerBalanceSearchResult = loanerBalanceSearchResult;
    }

    public Long getLoanerId() {
        return loanerBalanceSearchResult.getLoanerId();
    }

    public String getLoanerNumber() {
        return loanerBalanceSearchResult.getLoanerNumber();
    }

    public String getLoanerName() {
        return loanerBalanceSearchResult.getLoanerName();
    }

    public BranchId getPickupBranch() {
        return loanerBalanceSearchResult.getPickupBranch();
    }

    public List<String> getLoanerGroups() {
        return loanerBalanceSearchResult.getLoanerGroups();
    }

    public LocalDate getBalanceStatementLastSent() {
        return loanerBalanceSearchResult.getBalanceStatementLastSent();
    }

    public Money getTotalBalance() {
        return loanerBalanceSearchResult.getTotalBalance();
    }

    /**
     * The consumer receives the wrapped result itself, so its changes are visible at once through
     * the getters. Callers refresh the table afterwards.
     */
    public void update(Consumer<LoanerBalanceSearchResult> loanerBalanceSearchResultConsumer) {
        loanerBalanceSearchResultConsumer.accept(loanerBalanceSearchResult);
    }

    @Override
    public boolean isItemCheckable() {
        // A zero total balance makes the row uncheckable, which is why zeroed loaners are removed
        // from the checked rows.
        return !loanerBalanceSearchResult.getTotalBalance().isZero();
    }
}
