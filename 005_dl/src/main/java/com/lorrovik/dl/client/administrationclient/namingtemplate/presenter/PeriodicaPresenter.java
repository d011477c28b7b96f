/*
 * Backs the list screen for naming templates and number sequences. showData runs getDataTask,
 * whose fetchData loads sequences into numberSequences and returns the templates. showFetchedData
 * then turns each template into a NamingTemplateViewModel carrying its sequence name and fills the
 * two observable lists the view binds to. Delete actions call the backend through tasks and update
 * the lists according to the returned DeleteResponseEnum. As an observer of
 * NamingTemplateChangedTopic, it replaces or adds a row after a template save and reloads
 * everything when the update is null.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NumberSequenceProvider;
import com.lorrovik.dl.client.administrationclient.namingtemplate.model.NamingTemplateViewModel;
import com.lorrovik.dl.client.administrationclient.namingtemplate.service.NamingTemplateChangedTopic;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class PeriodicaPresenter implements Presenter<PeriodicaPresenter.View>, AbstractMvpTopic.Observer<NamingTemplateEntity> {

    private View view;

    /**
     * Exposed through getters for binding. These fields are not reassigned here; rows are cleared,
     * set or replaced inside the same list instances.
     */
    protected ObservableList<NamingTemplateViewModel> namingTemplatesList = FXCollections.observableArrayList();
    protected ObservableList<NumberSequenceEntity> numberSequenceList = FXCollections.observableArrayList();

    /**
     * Snapshot from the last sequence load. getUIModel resolves sequence names against it, so it
     * must be loaded before any row is built.
     */
    protected List<NumberSequenceEntity> numberSequences;
    @Inject
    private IBusyTask<List<NamingTemplateEntity>> getDataTask;
    @Inject
    private IBusyTask<DeleteResponseEnum> deleteTask;
    @Inject
    private IBusyTask<DeleteResponseEnum> deleteNumberSequenceTask;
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
        // After this registration, editor saves reach notifyUpdate.
        namingTemplateChangedTopic.register(this);
        getDataTask.onExecute(this::fetchData);
        getDataTask.onSucceeded(this::showFetchedData);

    }

    public void showData() {
        getDataTask.run();
    }

    public void onDeleteNamingTemplate() {

        NamingTemplateViewModel selectedItem = view.getSelectedItem();
        if (selectedItem == null) {
            return;
        }

        // Callbacks are rebound on every call so the lambdas capture this selection rather than
        // one from an earlier delete.
        deleteTask.onExecute(() -> deleteNamingTemplate(selectedItem));
        deleteTask.onSucceeded((deleteResponse) -> afterDeleteNamingTemplate(selectedItem, deleteResponse));
        deleteTask.run();
    }

    public void onDeleteNumberSequence(NumberSequenceEntity numberSequence) {

        if (numberSequence == null) {
            return;
        }

        deleteNumberSequenceTask.onExecute(() -> deleteNumberSequence(numberSequence));
        deleteNumberSequenceTask.onSucceeded((deleteResponse) -> afterDeleteNumberSequence(numberSequence, deleteResponse));
        deleteNumberSequenceTask.run();
    }

    protected List<NamingTemplateEntity> fetchData() {

        // Number sequences are needed to populate the number sequence names of the naming templates.
        numberSequences = stockManagementBllResource.fetchNumberSequences(user.getAgencyId());

        return stockManagementBllResource.fetchNamingTemplates(user.getAgencyId());
    }

  
    protected void showFetchedData(List<NamingTemplateEntity> namingTemplates) {
        // Rebuilds the rows from scratch. numberSequences is already set here because fetchData
        // ran earlier in the same task.
        namingTemplatesList.clear();
        for (int i = 0; i < namingTemplates.size(); i++) {
            namingTemplatesList.add(getUIModel(namingTemplates.get(i)));
        }
        numberSequenceList.setAll(numberSequences);
    }

    public ObservableList<NumberSequenceEntity> getNumberSequenceList() {
        return numberSequenceList;
    }

    private NamingTemplateViewModel getUIModel(NamingTemplateEntity namingTemplate) {

        NumberSequenceEntity numberSequence = getNumberSequence(namingTemplate.getNumberSequence().getId());
        return new NamingTemplateViewModel(namingTemplate.getVersionedIdDTO(), namingTemplate.getCalculatedName(), numberSequence.getName());
    }

    private NumberSequenceEntity getNumberSequence(long numberSequenceId) {
        // Optional.get throws NoSuchElementException when no sequence has this id. Every
        // template's sequence must therefore be in the last fetched snapshot.
        return numberSequences.stream().filter(p -> p.getId().equals(numberSequenceId)).findFirst().get();
    }

   

    protected DeleteResponseEnum deleteNamingTemplate(NamingTemplateViewModel selectedItem) {
        return stockManagementBllResource.deleteNamingTemplate(user.getAgencyId(), selectedItem.getVersionedId());
    }

    protected void afterDeleteNamingTemplate(NamingTemplateViewModel selectedItem, DeleteResponseEnum deleteResponse) {
        // ITEM_DOES_NOT_EXIST also drops the row, as it is gone on the backend. Only
        // ITEM_CANNOT_BE_DELETED keeps the row and shows an error.
        switch (deleteResponse) {
            case ITEM_DELETED:
                namingTemplatesList.remove(selectedItem);
                view.showInformalMessage("namingTemplate.deleteSucceededMessage");
                break;
            case ITEM_DOES_NOT_EXIST:
                namingTemplatesList.remove(selectedItem);
                view.showInformalMessage("namingTemplate.deleteFailedDoesNotExistMessage");
                break;
            case ITEM_CANNOT_BE_DELETED:
                view.showErrorMessage("namingTemplate.deleteCaption", "namingTemplate.deleteFailedCannotBeDeleted");
                break;
        }
    }
    
    protected DeleteResponseEnum deleteNumberSequence(NumberSequenceEntity numberSequence) {
        return stockManagementBllResource.deleteNumberSequence(user.getAgencyId(), numberSequence.getVersionedIdDTO());
    }

    protected void afterDeleteNumberSequence(NumberSequenceEntity numberSequence, DeleteResponseEnum deleteResponse) {
        // Handles outcomes the same way as for templates, but only a real deletion refreshes
        // NumberSequenceProvider.
        switch (deleteResponse) {
            case ITEM_DELETED:
                numberSequenceList.remove(numberSequence);
                view.showInformalMessage("numberSequence.deleteSucceededMessage");
                dataProviderManager.refreshData(NumberSequenceProvider.class);
                break;
            case ITEM_DOES_NOT_EXIST:
                numberSequenceList.remove(numberSequence);
                view.showInformalMessage("numberSequence.deleteFailedDoesNotExistMessage");
                break;
            case ITEM_CANNOT_BE_DELETED:
                view.showErrorMessage("numberSequence.deleteCaption", "numberSequence.deleteFailedCannotBeDeleted");
                break;
        }
    }
    

    public ObservableList<NamingTemplateViewModel> getNamingTemplatesList() {
        return namingTemplatesList;
    }

    public interface View {

        NamingTemplateViewModel getSelectedItem();

        void showInformalMessage(String key);

        void showErrorMessage(String captionKey, String messageKey);
    }

    @Override
    public void notifyUpdate(NamingTemplateEntity savedItem) {

        // Null comes from a number sequence save. The sequence list is reloaded directly in this
        // call, and showData then rebuilds all template rows with fresh sequence names.
        if (savedItem == null) {
            List<NumberSequenceEntity> numberSequenceEntities = stockManagementBllResource.fetchNumberSequences(user.getAgencyId());
            numberSequenceList.setAll(numberSequenceEntities);
            showData();
            return;
        }

        // An entity still marked new is skipped, so only stored entities are placed in the list.
        if (savedItem.isNew()) {
            return;
        }

        // Rows are matched by versioned id equality. Example: with three rows and a saved entity
        // equal to the second row's id, index is 1 and that row is replaced in place, keeping the
        // order. With no match, the row is appended and showData then reloads the whole list.
        Optional<NamingTemplateViewModel> itemOpt = namingTemplatesList.stream().filter(p -> p.getVersionedId().equals(savedItem.getVersionedIdDTO())).findFirst();

        // Built before the branch so both paths use the sequence name from the current
        // numberSequences snapshot.
        NamingTemplateViewModel namingTemplateViewModel = getUIModel(savedItem);

        if (itemOpt.isPresent()) {
            int index = namingTemplatesList.indexOf(itemOpt.get());
            namingTemplatesList.set(index, namingTemplateViewModel);
        } else {
            namingTemplatesList.add(namingTemplateViewModel);
            showData();
        }

    }
  
}
