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

import javax.inject.Inject;

/**
 * The logic for the {@link NumberSequenceView}.
 */

public class NumberSequenceDetailsPresenter implements Presenter<NumberSequenceDetailsPresenter.View> {

    /**
     * Contract of the numberSequence details view.
     */
    public interface View {
        /**
         * Visualize a numberSequence properties on the screen.
         *
         * @param numberSequence
         *         The {@link NumberSequenceEntity} to visualize on the details screen.
         */
        void showEditableData(NumberSequenceEntity numberSequence);

        /**
         * Show the title to the {@link NumberSequenceEntity} that was edited.
         *
         * @param title
         *         The resultant name of the number sequence that was edited or created.
         */
        void showTitle(String title);

        /**
         * Hide the title of the screen.
         */
        void hideTitle();
        /**
         * Shows an informal message that will vanish after a while.
         *
         * @param message
         *         resource key of the message to show.
         */
        void showInformalMessage(String message);

        /**
         * Update the revision history information.
         *
         * @param entity
         *         The {@link AbstractEntity} to derive the revision data.
         */
        void updateRevisionHistory(AbstractEntity entity);
    }

    /**
     * Contract to the UI.
     */
    private View view;

    /**
     * The {@link NumberSequenceEntity} under edition.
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

        // The save task always persists the current numberSequence field, which showFetchedData
        // sets.
        saveDataTask.onExecute(this::saveNumberSequence);
        saveDataTask.onSucceeded(this::saveSucceeded);

        getNumberSequenceTask.onExecuteWith(id -> fetchNumberSequence(id));
        getNumberSequenceTask.onSucceeded(this::showFetchedData);
    }

    /**
     * Instructs the presenter to create a new object and take care of return the data needed for the view to initialize itself.
     */
    public void create() {
        showFetchedData(createNumberSequence());
    }

    /**
     * Instructs the presenter to edit an existing object and take care of return the data needed for the view to initialize itself.
     *
     * @param id
     *         The identifier of the numberSequence to edit.
     */
    public void edit(Long id) {
        getNumberSequenceTask.runWith(id);
    }

    /**
     * Take care of business logic necessary when the user press OK/Update button to save the numberSequence.
     */
    public void onSave() {
        // Null only before create or a successful edit, so saving before that does nothing.
        NumberSequenceEntity selectedNumberSequence = numberSequence;
        if (selectedNumberSequence == null) {
            return;
        }

        saveDataTask.run();
    }

    /**
     * Creates a new numberSequence and populates it with data enough to display a view.
     *
     * @return The new numberSequence.
     */
    private NumberSequenceEntity createNumberSequence() {
        NumberSequenceEntity createdNumberSequenceEntity = new NumberSequenceEntity();
        createdNumberSequenceEntity.setAgencyId(user.getAgencyId());

        return createdNumberSequenceEntity;
    }

    /**
     * Fetches the {@link NumberSequenceEntity} from the business service.
     *
     * @param id
     *         Identifier of the numberSequence to fetch.
     * @return The number sequence.
     */
    protected NumberSequenceEntity fetchNumberSequence(Long id) {
        // Fetches are scoped to the user's agency, so an id from another agency is not looked up
        // across agencies.
        return stockManagementBllResource.fetchNumberSequence(user.getAgencyId(), id);
    }

    /**
     * Takes the {@link NumberSequenceEntity} and shows it in the view.
     *
     * @param numberSequence
     *         The {@link NumberSequenceEntity} to show on the screen.
     */
    protected void showFetchedData(NumberSequenceEntity numberSequence) {
        // Kept for the later save; it must be set before the view is updated, because the view may
        // trigger onSave.
        this.numberSequence = numberSequence;

        // A new sequence has no name worth showing yet, so the title is hidden; revision history
        // is refreshed either way.
        if (numberSequence.isNew()) {
            view.hideTitle();
            view.updateRevisionHistory(numberSequence);
        } else {
            view.showTitle(numberSequence.getName());
            view.updateRevisionHistory(numberSequence);
        }

        view.showEditableData(numberSequence);
    }

    /**
     * Persists the {@link NumberSequenceEntity}.
     *
     * @return The persisted {@link NumberSequenceEntity}
     */
    protected NumberSequenceEntity saveNumberSequence() {
        return numberSequence.isNew() ? stockManagementBllResource.createNumberSequence(user.getAgencyId(), numberSequence)
                : stockManagementBllResource.updateNumberSequence(user.getAgencyId(), numberSequence.getId(), numberSequence);
    }

    /**
     * To be executed when the save task succeeded.
     *
     * @param numberSequence
     *         The {@link NumberSequenceEntity} that was saved.
     */
    protected void saveSucceeded(NumberSequenceEntity numberSequence) {
        view.showInformalMessage("numberSequence.saveSucceededNotification");
        // Replaces the edited sequence with the saved one, so a second save updates rather than
        // creates it.
        showFetchedData(numberSequence);

        // notify the interested parties that a numberSequence was added or edited
        namingTemplateChangedTopic.publishUpdate(null);

        // refresh the data of the data provider
        dataProviderManager.refreshData(NumberSequenceProvider.class);
    }

}
