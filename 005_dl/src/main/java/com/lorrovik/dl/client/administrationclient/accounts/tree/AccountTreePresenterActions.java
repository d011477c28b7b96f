/*
 * Operations of the account tree presenter, which it hands to the account editor through
 * setTreeActions. The complete and cancel methods end an edit that onAccountCreate or
 * onAccountUpdate began.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.economy.api.EconomyAccountInfo;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

public interface AccountTreePresenterActions extends Presenter<AccountTreePresenter.View> {

	void onAccountUpdate(EconomyAccountEntity account);

	void onAccountCreate(EconomyAccountEntity account);

	void onAccountDelete(EconomyAccountEntity account);

	void onAccountView(EconomyAccountEntity account);

	void onAccountUpdateComplete(EconomyAccountInfo accountInfo);

	void onAccountCreateComplete(EconomyAccountInfo accountInfo);

	void onAccountCreateEditCancel();

	EconomyAccountEntity getSelectedAccount();
}
