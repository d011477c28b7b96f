package com.lorrovik.dl.ui.controls.loanerhistorywindow;

import jakarta.inject.Singleton;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

@Singleton
public class LoanerHistoryList {
    private ObservableList<LoanerHistory> loanerHistories = FXCollections.observableArrayList();

    public ObservableList<LoanerHistory> getLoanerHistories() {
        return loanerHistories;
    }

    /**
     * If this LoanerHistory exists in the list, remove it. Then add it at position 0, keeping at most 5 items.
     */
    public void addLoanerHistory(LoanerHistory loanerHistory) {
        // Removing first moves an existing equal entry to the front instead of duplicating it, so
        // the list holds no duplicates. This relies on LoanerHistory equality.
        removeLoanerHistory(loanerHistory);
        loanerHistories.add(0, loanerHistory);
        // After one insert the size exceeds 5 by at most one, so removing index 5 drops only the
        // oldest entry.
        if (loanerHistories.size() > 5) {
            loanerHistories.remove(5);
        }
    }

    public void removeLoanerHistory(LoanerHistory loanerHistory) {
        loanerHistories.remove(loanerHistory);
    }
}
