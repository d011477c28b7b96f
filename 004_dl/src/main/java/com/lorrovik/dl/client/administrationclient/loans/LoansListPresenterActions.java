/*
 * Lists the user actions the loans-list search view forwards to its presenter: changing the group
 * selection through a delegate, resetting, previewing and printing.
 */
package com.lorrovik.dl.client.administrationclient.loans;

import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.util.Collection;
import java.util.function.UnaryOperator;

public interface LoansListPresenterActions {
    void selectLoanerGroups(UnaryOperator<Collection<LoanerGroupEntity>> delegate);
    void reset();
    void preview();
    void print();
}
