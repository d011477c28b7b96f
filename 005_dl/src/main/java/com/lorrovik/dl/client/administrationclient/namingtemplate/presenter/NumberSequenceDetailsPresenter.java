/*
 * Drives the editor for one number sequence: create builds an unsaved entity for the user's
 * agency, edit loads one through getNumberSequenceTask, and showFetchedData stores it in
 * numberSequence and fills the view. onSave runs saveDataTask, which creates or updates depending
 * on isNew. saveSucceeded then shows the returned entity, signals NamingTemplateChangedTopic with
 * null and refreshes NumberSequenceProvider. initialize must run before the other public methods
 * because it binds the view and the task callbacks.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NumberSequenceProvider;
import com.lorrovik.dl.client.administrationclient.namingtemplate.service.NamingTemplateChangedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class NumberSequenceDetailsPresenter implements Presenter<NumberSequenceDetailsPresenter.View> {

    private View view;

    /**
     * Entity being edited, set only by showFetchedData. The save path reads it from inside
     * saveDataTask.
     */
    protected NumberSequenceEntity numberSequence;
    @Inject
    private BusyTask<NumberSequenceEntity, Long> getNumberSequenceTask;
    @Inject
    private IBusyTask<NumberSequenceEntity> saveDataTask;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;
    @Inject
    private NamingTemplateChangedTopic namingTemplateChangedTopic;
    @Inject 
    private DataProviderManager dataProviderManager;

    @Override
    public void initialize(View view) {
        this.view = view;

        saveDataTask.onExecute(this::saveNumberSequence);
        saveDataTask.onSucceeded(this::saveSucceeded);
        getNumberSequenceTask.onExecuteWith(id -> fetchNumberSequence(id));
        getNumberSequenceTask.onSucceeded(this::showFetchedData);
    }

    public void create() {
        showFetchedData(createNumberSequence());
    }

    public void edit(Long id) {
        getNumberSequenceTask.runWith(id);

    }

    public void onSave() {

        // numberSequence is null only before create or edit has completed. The guard turns an
        // early save into a no-op instead of a failing task.
        NumberSequenceEntity selectedNumberSequence = numberSequence;
        if (selectedNumberSequence == null) {
            return;
        }

        saveDataTask.run();

    }

    private NumberSequenceEntity createNumberSequence() {

        // Only the agency id is set before the entity is passed to showFetchedData and the view.
        NumberSequenceEntity createdNumberSequenceEntity = new NumberSequenceEntity();
        createdNumberSequenceEntity.setAgencyId(user.getAgencyId());

        return createdNumberSequenceEntity;
    }

    protected NumberSequenceEntity fetchNumberSequence(Long id) {
        return stockManagementBllResource.fetchNumberSequence(user.getAgencyId(), id);
    }

    protected void showFetchedData(NumberSequenceEntity numberSequence) {
        this.numberSequence = numberSequence;

        // Both branches refresh the revision history. A stored sequence also gets its name as the
        // title.
        if (numberSequence.isNew()) {
            view.hideTitle();
            view.updateRevisionHistory(numberSequence);
        } else {
            view.showTitle(numberSequence.getName());
            view.updateRevisionHistory(numberSequence);
        }

        view.showEditableData(numberSequence);
    }

    protected NumberSequenceEntity saveNumberSequence() {
        // After a create, saveSucceeded stores the returned entity, so a second save takes the
        // update branch when that entity is no longer new.
        return numberSequence.isNew() ? stockManagementBllResource.createNumberSequence(user.getAgencyId(), numberSequence)
                : stockManagementBllResource.updateNumberSequence(user.getAgencyId(), numberSequence.getId(), numberSequence);
    }

    protected void saveSucceeded(NumberSequenceEntity numberSequence) {

        view.showInformalMessage("numberSequence.saveSucceededNotification");

        //update model
        showFetchedData(numberSequence);

        // Null carries no template. PeriodicaPresenter.notifyUpdate treats it as a signal to
        // reload the number sequences and rebuild every template row, so sequence names shown in
        // those rows pick up this save.
        namingTemplateChangedTopic.publishUpdate(null);
        dataProviderManager.refreshData(NumberSequenceProvider.class);
    }

    public interface View {

        void showEditableData(NumberSequenceEntity numberSequence);

        void showTitle(String name);

        void hideTitle();

        void showInformalMessage(String key);

        void updateRevisionHistory(AbstractEntity namingTemplate);
    }

  
}
