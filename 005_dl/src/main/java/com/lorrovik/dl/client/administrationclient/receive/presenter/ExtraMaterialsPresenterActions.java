/*
 * Contract between the extra materials dialog and its presenter: access to both validators and to
 * the unsaved-changes flag, plus the dialog's steps of setting up mappers, fetching a subscription
 * by id and saving.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;

import javafx.beans.property.BooleanProperty;

public interface ExtraMaterialsPresenterActions extends Presenter<ExtraMaterialsPresenter.View> {
    ValidationBinder<SubscriptionEntity> getSubscriptionEntityValidator();

    ValidationBinder<SubscriptionExtraMaterialsParametersDTO> getSubscriptionExtraMaterialsValidator();

    BooleanProperty getHasUnsavedChanges();

    void fetchSubscriptionDetails(Long id);

    void onSave();

    void initMappers();
}
