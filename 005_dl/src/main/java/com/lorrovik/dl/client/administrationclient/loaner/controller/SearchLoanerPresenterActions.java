/*
 * Actions a search-loaner screen can call on its presenter, bound to SearchLoanerPresenter.View
 * through the Presenter type.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

import com.lorrovik.dl.client.mvp.Presenter;

import java.util.List;

public interface SearchLoanerPresenterActions extends Presenter<SearchLoanerPresenter.View> {
    void onDeleteLoaners();
    void sendLoansStatusNotifications(List<Long> loanerIds);
    void updateTableView(List<Long> actualDeletedLoaners);

    void onCreateCustomNotification(List<Long> loanerIds);
}
