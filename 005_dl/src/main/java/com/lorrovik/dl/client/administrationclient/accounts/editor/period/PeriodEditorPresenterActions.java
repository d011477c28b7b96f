/*
 * Actions that the period editor view calls on its presenter, each one step of a load, create,
 * edit or delete flow, plus setPeriod to pick the period those steps act on.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;

public interface PeriodEditorPresenterActions extends Presenter<PeriodEditorPresenter.View> {

    void showPeriodEditor(EconomyAccountEntity accountToView);

    void hidePeriodEditor();

    void onAccountCancel();

    void initUpdate();

    void update();

    void cancelUpdate();

    void initCreate(EconomyPeriodEntity previousSelection);

    void create();

    void cancelCreation();

    void initDelete();

    void delete();

    void cancelDelete();


    /**
     * Sets the period that create, update, delete and a confirmed close submit; call it before
     * those actions.
     */
    void setPeriod(EconomyPeriodEntity period);

}
