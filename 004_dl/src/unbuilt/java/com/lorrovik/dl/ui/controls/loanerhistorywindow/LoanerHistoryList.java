/*
 * A shared, observable, most-recent-first list of loaners, capped at five entries. Adding a loaner
 * that is already there moves it to the front instead of adding a duplicate.
 */
package com.lorrovik.dl.ui.controls.loanerhistorywindow;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Singleton;

@Singleton
public class LoanerHistoryList {

    private ObservableList<LoanerHistory> loanerHistories = FXCollections.observableArrayList();

    public ObservableList<LoanerHistory> getLoanerHistories() {
        return loanerHistories;
    }

    public void addLoanerHistory( LoanerHistory loanerHistory ) {
        // Equality uses name and number, so re-adding an existing loaner moves it from anywhere in
        // the list to index 0.
        removeLoanerHistory( loanerHistory );
        loanerHistories.add( 0, loanerHistory );
        // A sixth entry pushes out the oldest one, at index 5.
        if ( loanerHistories.size() > 5 ) {
            loanerHistories.remove( 5 );
        }
    }

    public void removeLoanerHistory( LoanerHistory loanerHistory ) {
        loanerHistories.remove( loanerHistory );
    }
}
