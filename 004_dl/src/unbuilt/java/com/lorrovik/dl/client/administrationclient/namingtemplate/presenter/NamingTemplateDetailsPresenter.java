package com.lorrovik.dl.client.administrationclient.namingtemplate.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NamingTemplatesProvider;
import com.lorrovik.dl.client.administrationclient.namingtemplate.service.NamingTemplateChangedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.template.SimpleTemplateHandler;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Optional;

import javafx.collections.ObservableList;

import javax.inject.Inject;

/**
 * The logic for the {@link NamingTemplateView}.
 */

public class NamingTemplateDetailsPresenter implements Presenter<NamingTemplateDetailsPresenter.View> {

    /**
     * Contract of the {@link NamingTemplateView}.
     */
    public interface View {
        /**
         * Visualize a object's properties on the screen.
         *
         * @param namingTemplate
         *         The {@link NamingTemplateEntity} to visualize on the details screen.
         */
        void showEditableData(NamingTemplateEntity namingTemplate);

        /**
         * Shows a modal window with error message.
         *
         * @param captionKey
         *         Key for the title of the message.
         * @param messageKey
         *         Key for the error message.
         * @param e
         *         The {@link Exception} that is the reason to show this error.
         */
        void showErrorMessage(String captionKey, String messageKey, Exception e);

        /**
         * Show the title to the {@link NamingTemplateEntity} that was edited.
         *
         * @param title
         *         The resultant name of the template that was edited or created.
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
         * Preview how template looks.
         *
         * @param previewText
         *         The proposed text for the template.
         */
        void previewTemplate(String previewText);

        /**
         * Gets the {@link NumberSequenceEntity} in the view.
         *
         * @return The observable list of {@link NumberSequenceEntity}
         */
        ObservableList<NumberSequenceEntity> getNumberSequences ();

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
     * The {@link NamingTemplateEntity} under edition.
     */
    protected NamingTemplateEntity namingTemplate;

    @Inject
    private BusyTask<NamingTemplateEntity, Long> getNamingTemplateTask;
    @Inject
    private IBusyTask<List<NumberSequenceEntity>> getNumberSequencesTask;
    @Inject
    private IBusyTask<NamingTemplateEntity> saveDataTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Inject
    private NamingTemplateChangedTopic namingTemplateChangedTopic;

    @Inject
    @Login
    private NamingTemplatesProvider namingTemplatesProvider;

    @Override
    public void initialize(View view) {
        this.view = view;

        // The fetch runs through the busy task, so fetchNamingTemplate is called with the id given
        // to runWith and showFetchedData receives its result only on success.
        getNamingTemplateTask.onExecuteWith(id -> fetchNamingTemplate(id));
        getNamingTemplateTask.onSucceeded(this::showFetchedData);

        // Saving always sends the presenter's current namingTemplate, so onSave must have updated
        // its calculated name before this task runs.
        saveDataTask.onExecute(this::saveNamingTemplate);
        saveDataTask.onSucceeded(this::saveSucceeded);

    }

    /**
     * Instructs the presenter to create a new object and take care of return the data needed for the view to initialize itself.
     */
    public void create() {
        // A new template is shown without a service call, so namingTemplate is set synchronously
        // here, unlike edit.
        showFetchedData(createNamingTemplate());
    }

    /**
     * Instructs the presenter to edit an existing object and take care of return the data needed for the view to initialize itself.
     *
     * @param id
     *         The identifier of the template to edit.
     */
    public void edit(Long id) {
        // namingTemplate keeps its previous value until the fetch succeeds, so callers must not
        // rely on it right after this returns.
        getNamingTemplateTask.runWith(id);
    }

    /**
     * Take care of business logic necessary when the user press OK/Update button to save the template.
     */
    public void onSave() {
        // A null here means the template's sequence is not among the view's sequences, and saving
        // is then silently skipped.
        NumberSequenceEntity selectedNumberSequence = getNumberSequence();
        if (selectedNumberSequence == null) {
            return;
        }

        // Saving is blocked when the template text fails to process, so an invalid template never
        // reaches the service.
        if (!processTemplateAndPreview(selectedNumberSequence, true)) {
            return;
        }

        saveDataTask.run();
    }

    /**
     * Take care of business logic necessary when the user press the button to generate a test/preview of the templates.
     */
    public void onPreview() {
        NumberSequenceEntity selectedNumberSequence = getNumberSequence();
        if (selectedNumberSequence == null) {
            return;
        }

        // The result is ignored because a failed preview has already shown its error and needs no
        // further step.
        processTemplateAndPreview(selectedNumberSequence, false);
    }

    /**
     * Sets the current {@link NumberSequenceEntity} to the naming template.
     *
     * @param numberSequence
     *         The selected {@link NumberSequenceEntity}.
     */
    public void setNumberSequence(NumberSequenceEntity numberSequence) {
        // Requires namingTemplate to be set by create or a finished edit, otherwise this throws a
        // NullPointerException.
        namingTemplate.setNumberSequence(numberSequence);
    }

    /**
     * Gets the current selected number sequence.
     *
     * @return The selected number sequence, null if it is not among the view's number sequences.
     */
    public NumberSequenceEntity getNumberSequence() {
        // Matches by id rather than by reference, because the sequence held by a fetched template
        // is a different instance from those listed in the view.
        Optional<NumberSequenceEntity> numberSequenceOpt = view.getNumberSequences().stream()
                .filter(numberSequence -> numberSequence.getId().equals(namingTemplate.getNumberSequence().getId()))
                .findFirst();
        return numberSequenceOpt.orElse(null);
    }

    /**
     * Creates a new naming template and populates it with data enough to display a view. All necessary information that need to be a
     * default, must be completed when creating the object.
     *
     * @return The new naming template.
     */
    private NamingTemplateEntity createNamingTemplate() {
        // The default text comes from the translation bundle, so it varies with the user's
        // language.
        String defaultTemplateText = Translations.translate("namingTemplate.defaultTemplate");

        NamingTemplateEntity newNamingTemplate = new NamingTemplateEntity();
        newNamingTemplate.setAgencyId(user.getAgencyId());
        newNamingTemplate.setTemplateText(defaultTemplateText);

        // use the first available number sequence as the default one
        ObservableList<NumberSequenceEntity> numberSequences = view.getNumberSequences();
        // With no sequences available the new template has none, and a later getNumberSequence or
        // onSave would then fail on the missing sequence.
        if (!numberSequences.isEmpty()) {
            NumberSequenceEntity numberSequence = numberSequences.get(0);
            newNamingTemplate.setNumberSequence(numberSequence);

            // also try to process the template, if fails it doesn't matter, try our best, do not thrown a nasty
            // exception
            safeProcessTemplate(numberSequence, newNamingTemplate);
        }

        return newNamingTemplate;
    }

    /**
     * Fetches the {@link NamingTemplateEntity} from the business service.
     *
     * @param id
     *         Identifier of the template to fetch.
     * @return The naming template.
     */
    protected NamingTemplateEntity fetchNamingTemplate(Long id) {
        return stockManagementBllResource.fetchNamingTemplate(user.getAgencyId(), id);
    }

    /**
     * Takes the {@link NamingTemplateEntity} and shows into the {@link NamingTemplateView}.
     *
     * @param namingTemplate
     *         The {@link NamingTemplateEntity} to show on the screen.
     */
    protected void showFetchedData(NamingTemplateEntity namingTemplate) {
        // This field is what later saves and previews work on, so it must be replaced before the
        // view is updated.
        this.namingTemplate = namingTemplate;

        // A new template has no stored name yet, so the title is hidden; revision history is
        // refreshed in both branches.
        if (namingTemplate.isNew()) {
            view.hideTitle();
            view.updateRevisionHistory(namingTemplate);
        } else {
            view.showTitle(namingTemplate.getCalculatedName());
            view.updateRevisionHistory(namingTemplate);
        }

        view.showEditableData(namingTemplate);

        view.previewTemplate(namingTemplate.getCalculatedName());
    }

    /**
     * Persists the {@link NamingTemplateEntity}.
     *
     * @return The persisted {@link NamingTemplateEntity}
     */
    protected NamingTemplateEntity saveNamingTemplate() {
        // The entity's isNew state picks create or update; the agency id always comes from the
        // logged-in user.
        return namingTemplate.isNew() ? stockManagementBllResource.createNamingTemplate(user.getAgencyId(), namingTemplate)
                : stockManagementBllResource.updateNamingTemplate(user.getAgencyId(), namingTemplate.getId(), namingTemplate);
    }

    /**
     * To be executed when the save task succeeded.
     *
     * @param namingTemplate
     *         The {@link NamingTemplateEntity} that was saved.
     */
    protected void saveSucceeded(NamingTemplateEntity namingTemplate) {
        view.showInformalMessage("namingTemplate.saveSucceededNotification");
        // The saved entity returned by the service replaces the edited one, so a created template
        // is no longer new and the next save updates it.
        showFetchedData(namingTemplate);

        // notify the interested parties that a naming template was added or edited
        namingTemplateChangedTopic.publishUpdate(namingTemplate);

        // refresh the data of the data provider
        namingTemplatesProvider.fetchData();
    }

    /**
     * Processes the equivalent calculatedName for the naming template and previews it.
     *
     * @param selectedNumberSequence
     *         The {@link NumberSequenceEntity} that will be used to process the template text.
     * @param isSaving
     *         This is called because the user wants to save the naming template.
     * @return <code>true</code> if the process was well, <code>false</code> if something went wrong
     */
    protected boolean processTemplateAndPreview(NumberSequenceEntity selectedNumberSequence, boolean isSaving) {
        try {
            SimpleTemplateHandler.processNamingTemplate(selectedNumberSequence, namingTemplate);
            view.previewTemplate(namingTemplate.getCalculatedName());

            return true;
        } catch (TemplateEngineException e) {
            // The same failure gets different keys when saving, so the user can tell the save was
            // refused.
            String messageKey = isSaving ? "namingTemplate.saveFailedInvalidTemplateMessage" : "namingTemplate.invalidTemplateMessage";
            String captionKey = isSaving ? "namingTemplate.saveCaption" : "namingTemplate.processTemplate";

            view.showErrorMessage(captionKey, messageKey, e);
        }

        return false;
    }

    /**
     * Processes the naming template and try our best to generate a template calculatedName from the template text. If it fails just go on,
     * do not give a nasty exception.
     *
     * @param selectedNumberSequence
     *         The {@link NumberSequenceEntity} that will be used to process the template text.
     * @param namingTemplate
     *         The {@link NamingTemplateEntity} to process.
     */
    protected static void safeProcessTemplate(NumberSequenceEntity selectedNumberSequence, NamingTemplateEntity namingTemplate) {
        try {
            // Leaves the calculated name as it was when processing fails.
            SimpleTemplateHandler.processNamingTemplate(selectedNumberSequence, namingTemplate);
        } catch (TemplateEngineException e) {
            // invalid templates are ignored here
        }
    }

}
