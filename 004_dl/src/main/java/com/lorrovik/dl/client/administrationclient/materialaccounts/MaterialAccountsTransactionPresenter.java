package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;

/**
 * Actions of the fly-in that registers a manual transaction on a material account period.
 */
public interface MaterialAccountsTransactionPresenter extends Presenter<MaterialAccountsTransactionPresenterImpl.View> {

    /**
     * Starts a new transaction in the given period and opens the fly-in.
     */
    void create(EconomyPeriodEntity periodEntity);

    /**
     * Acts on the transaction begun by the last call to create.
     */
    void saveTransaction();

    void cancel();
}
