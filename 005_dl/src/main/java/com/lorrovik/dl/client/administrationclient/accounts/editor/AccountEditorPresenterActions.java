/*
 * Contract through which the tree and the view drive the account editor: the show methods switch
 * its mode, and the on methods carry the user's save and cancel actions.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

public interface AccountEditorPresenterActions extends Presenter<AccountEditorPresenter.View> {
    void showAccountView(EconomyAccountEntity accountToView);

    void showAccountUpdate(EconomyAccountEntity accountToEdit);

    void showAccountCreate(EconomyAccountEntity parentAccount);

    void setVisible(boolean visible);

    void onAccountCreate(EconomyAccountEntity account);

    void onAccountUpdate(EconomyAccountEntity account);

    void onAccountCancel();
}
