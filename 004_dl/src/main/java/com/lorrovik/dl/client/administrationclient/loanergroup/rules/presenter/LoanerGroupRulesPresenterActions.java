package com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;

/**
 * Actions of the list of loaner group rules.
 */
public interface LoanerGroupRulesPresenterActions extends Presenter<LoanerGroupRulesPresenter.View> {

	/**
	 * The rules as last loaded from the server.
	 */
	LoanerGroupRulesDTO getLoanerGroupRulesDTO();

	/**
	 * Fetches the rules again; getLoanerGroupRulesDTO returns what this last loaded.
	 */
	void loadDataFromServer();
}
