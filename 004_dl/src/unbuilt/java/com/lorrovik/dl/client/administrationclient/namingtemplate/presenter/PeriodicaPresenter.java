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

import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

/**
 * The presentation logic for the {@link PeriodicaView}.
 */
public class PeriodicaPresenter implements Presenter<PeriodicaPresenter.View>,
        AbstractMvpTopic.Observer<NamingTemplateEntity>  {

    /**
     * Contract of the {@link PeriodicaView}.
     */
    public interface View {
        /**
         * Gets the selected {@link NamingTemplateViewModel} item.
         *
         * @return the selected item or <code>null</code> if no item is selected.
         */
        NamingTemplateViewModel getSelectedItem();

        /**
         * Shows an informal message that will vanish after a while.
         *
         * @param message
         *            message to show.
         */
        void showInformalMessage(String message);

        /**
         * Shows a modal window with error message.
         *
         * @param captionKey
         *            Key for the title of the message.
         * @param messageKey
         *            Key for the error message.
         */
        void showErrorMessage(String captionKey, String messageKey);
    }

    /**
     * Contract to the UI.
     */
    private View view;

    /**
     * Contains the read naming template records, only the UI information needed. This to avoid to expose unnecessary fields,
     * encapsulating the UI model with details only needed to display. For instance, internal identifiers not needed on the
     * UI. Used on the table control.
     */
    protected ObservableList<NamingTemplateViewModel> namingTemplatesList = FXCollections.observableArrayList();

    /**
     * Available number sequences to display at the UI. It is used by the table control.
     */
    protected ObservableList<NumberSequenceEntity> numberSequenceList = FXCollections.observableArrayList();

    /**
     * Number sequences of the user's agency as fetched from the business service, used to resolve the number sequence of
     * each naming template.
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

        // for notifications about changes on naming templates or number sequences
        namingTemplateChangedTopic.register(this);

        getDataTask.onExecute(this::fetchData);
        getDataTask.onSucceeded(this::showFetchedData);
    }

    /**
     * Instructs the presenter to fetch the naming templates and take care of return the data needed for the view
     * to initialize itself.
     */
    public void showData() {
        getDataTask.run();
    }

    /**
     * Deletes the selected naming template record.
     */
    public void onDeleteNamingTemplate() {
        NamingTemplateViewModel selectedItem = view.getSelectedItem();
        if (selectedItem == null) {
            return;
        }

        // Handlers are set again on each delete so that they capture this selection; an earlier
        // run's selection is replaced.
        deleteTask.onExecute(() -> deleteNamingTemplate(selectedItem));
        deleteTask.onSucceeded(deleteResponse -> afterDeleteNamingTemplate(selectedItem, deleteResponse));
        deleteTask.run();
    }

    /**
     * Deletes the number sequence record.
     *
     * @param numberSequence the number sequence to delete.
     */
    public void onDeleteNumberSequence(NumberSequenceEntity numberSequence) {
        if (numberSequence == null) {
            return;
        }

        deleteNumberSequenceTask.onExecute(() -> deleteNumberSequence(numberSequence));
        deleteNumberSequenceTask.onSucceeded(deleteResponse -> afterDeleteNumberSequence(numberSequence, deleteResponse));
        deleteNumberSequenceTask.run();
    }

    /**
     * Fetches the data from a business component.
     *
     * @return The list of {@link NamingTemplateEntity}.
     */
    protected List<NamingTemplateEntity> fetchData() {
        // Sequences must be loaded before the templates are turned into rows, because getUIModel
        // looks each template's sequence up in this list.
        numberSequences = stockManagementBllResource.fetchNumberSequences(user.getAgencyId());
        return stockManagementBllResource.fetchNamingTemplates(user.getAgencyId());
    }

    /**
     * Shows the fetched data on the table.
     *
     * @param namingTemplates
     *         The list of {@link NamingTemplateEntity}.
     */
    protected void showFetchedData(List<NamingTemplateEntity> namingTemplates) {
        namingTemplatesList.clear();
        // Rows are rebuilt from scratch; if a template's sequence is missing from numberSequences,
        // this throws.
        for (int i = 0; i < namingTemplates.size(); i++) {
            namingTemplatesList.add(getUIModel(namingTemplates.get(i)));
        }

        numberSequenceList.setAll(numberSequences);
    }

    /**
     * Provides access to the list of naming templates as the model behind a view.
     *
     * @return The list of naming templates (model).
     */
    public ObservableList<NamingTemplateViewModel> getNamingTemplatesList() {
        return namingTemplatesList;
    }

    /**
     * Provides access to the list of number sequences as the model behind a view.
     *
     * @return The list of number sequences (model).
     */
    public ObservableList<NumberSequenceEntity> getNumberSequenceList() {
        return numberSequenceList;
    }

    /**
     * Translate from the {@link NamingTemplateEntity} to the light UI view model only with the required information
     * to show on the list.
     *
     * @param namingTemplate The naming template record to translate.
     * @return The naming template record but only with the fields required by the UI.
     */
    private NamingTemplateViewModel getUIModel(NamingTemplateEntity namingTemplate) {
        // Only the id is read from the template's sequence; the name shown comes from the list
        // fetched with the data.
        NumberSequenceEntity numberSequence = getNumberSequence(namingTemplate.getNumberSequence().getId());

        return new NamingTemplateViewModel(namingTemplate.getVersionedIdDTO(),
                namingTemplate.getCalculatedName(), numberSequence.getName());
    }

    /**
     * Finds the related {@link NumberSequenceEntity} to a naming template.
     *
     * @param numberSequenceId The id of the related number sequence.
     * @return The related {@link NumberSequenceEntity}.
     */
    private NumberSequenceEntity getNumberSequence(long numberSequenceId) {
        // Throws NoSuchElementException when no fetched sequence has this id, for example a
        // sequence added after the last fetch.
        return numberSequences.stream()
                .filter(numberSequence -> numberSequence.getId().equals(numberSequenceId))
                .findFirst()
                .get();
    }

    /**
     * Deletes a concrete naming template record.
     *
     * @param selectedItem The selected item to delete.
     * @return The result of the business service operation over the selected item.
     */
    protected DeleteResponseEnum deleteNamingTemplate(NamingTemplateViewModel selectedItem) {
        return stockManagementBllResource.deleteNamingTemplate(user.getAgencyId(), selectedItem.getVersionedId());
    }

    /**
     * Carries the business logic to control the behavior after attempt to delete a naming template.
     *
     * @param selectedItem The selected item for deletion.
     * @param deleteResponse The response of the business service operation that was invoked.
     */
    protected void afterDeleteNamingTemplate(NamingTemplateViewModel selectedItem, DeleteResponseEnum deleteResponse) {
        switch (deleteResponse) {
        case ITEM_DELETED:
            // remove from UI
            namingTemplatesList.remove(selectedItem);
            view.showInformalMessage("namingTemplate.deleteSucceededMessage");
            break;
        case ITEM_DOES_NOT_EXIST:
            // remove from UI
            namingTemplatesList.remove(selectedItem);
            view.showInformalMessage("namingTemplate.deleteFailedDoesNotExistMessage");
            break;
        case ITEM_CANNOT_BE_DELETED:
            // show error
            view.showErrorMessage("namingTemplate.deleteCaption", "namingTemplate.deleteFailedCannotBeDeleted");
            break;
        default:
            // do nothing
            break;
        }
    }

    /**
     * Deletes a concrete number sequence record.
     *
     * @param numberSequence The selected item to delete.
     * @return The result of the business service operation over the selected item.
     */
    protected DeleteResponseEnum deleteNumberSequence(NumberSequenceEntity numberSequence) {
        return stockManagementBllResource.deleteNumberSequence(user.getAgencyId(), numberSequence.getVersionedIdDTO());
    }

    /**
     * Carries the business logic to control the behavior after attempt to delete a number sequence.
     *
     * @param numberSequence The selected item for deletion.
     * @param deleteResponse The response of the business service operation that was invoked.
     */
    protected void afterDeleteNumberSequence(NumberSequenceEntity numberSequence, DeleteResponseEnum deleteResponse) {
        switch (deleteResponse) {
        case ITEM_DELETED:
            // remove from UI
            numberSequenceList.remove(numberSequence);
            view.showInformalMessage("numberSequence.deleteSucceededMessage");
            // let the data provider fetch the number sequences again
            dataProviderManager.refreshData(NumberSequenceProvider.class);
            break;
        case ITEM_DOES_NOT_EXIST:
            // remove from UI
            numberSequenceList.remove(numberSequence);
            view.showInformalMessage("numberSequence.deleteFailedDoesNotExistMessage");
            break;
        case ITEM_CANNOT_BE_DELETED:
            // show error
            view.showErrorMessage("numberSequence.deleteCaption", "numberSequence.deleteFailedCannotBeDeleted");
            break;
        default:
            // do nothing
            break;
        }
    }

    @Override
    public void notifyUpdate(NamingTemplateEntity savedItem) {
        // Null marks a number sequence save, as published by the sequence details presenter.
        if (savedItem == null) {
            // published when a number sequence was saved, fetch the number sequences again
            List<NumberSequenceEntity> numberSequenceEntities = stockManagementBllResource.
                    fetchNumberSequences(user.getAgencyId());
            numberSequenceList.setAll(numberSequenceEntities);

            // naming template names depend on the number sequence attached to them, so reload the naming templates
            showData();
        } else {
            // do nothing if the object is new because the object was not saved on the database
            if (savedItem.isNew()) {
                return;
            }

            // Matched by versioned id; the row is found only if that id still equals the saved
            // entity's.
            Optional<NamingTemplateViewModel> itemOpt = namingTemplatesList.stream()
                    .filter(item -> item.getVersionedId().equals(savedItem.getVersionedIdDTO()))
                    .findFirst();

            // Built before the branch so both branches use the saved data; this throws if the
            // sequence is not in numberSequences.
            NamingTemplateViewModel namingTemplateViewModel = getUIModel(savedItem);
            if (itemOpt.isPresent()) {
                // item is on the list, replace it with the new one
                int index = namingTemplatesList.indexOf(itemOpt.get());
                namingTemplatesList.set(index, namingTemplateViewModel);
            } else {
                // item was not on the list, insert it
                namingTemplatesList.add(namingTemplateViewModel);

                // fetch the data again from the service
                showData();
            }
        }
    }

}
