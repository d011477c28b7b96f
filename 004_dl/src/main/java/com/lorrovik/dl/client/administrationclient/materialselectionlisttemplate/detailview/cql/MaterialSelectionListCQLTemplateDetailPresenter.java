/*
 * Loads, creates, updates and tests CQL material selection list templates for the current user's
 * agency, and drives the detail view through the View interface. initialize must be called first:
 * it stores the view and wires each BusyTask's execute, success and failure callbacks to the
 * remote resources. Showing a fetched or new template rebuilds a Mapper that links the view
 * properties to the template's setters and getters, and rebinds the Save and Cancel disabled
 * states. Saving an enabled template first runs a test query and only then creates or updates it;
 * a successful save hides the pane and publishes a DTO on the created or updated topic. Delete
 * only publishes on the delete topic.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.cql;

import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateCreatedTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateDeleteTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

public class MaterialSelectionListCQLTemplateDetailPresenter implements Presenter<MaterialSelectionListCQLTemplateDetailPresenter.View> {

    @Inject
    private MaterialSelectionListTemplateResource materialSelectionListTemplateResource;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    @Inject
    private BusyTask<MaterialSelectionListTemplate, Long> fetchMaterialSelectionListTemplateTask;

    @Inject
    private BusyTask<MaterialSelectionListTemplate, MaterialSelectionListTemplate> createMaterialSelectionListTemplateTask;

    @Inject
    private BusyTask<MaterialSelectionListTemplate, MaterialSelectionListTemplate> updateMaterialSelectionListTemplateTask;

    /**
     * Both test tasks call the same resource method, but this one reports the test result to the
     * user, while the before-save task continues to save.
     */
    @Inject
    private BusyTask<Boolean, MaterialSelectionListTemplate> testMaterialSelectionListTemplateTask;

    @Inject
    private BusyTask<Boolean, MaterialSelectionListTemplate> testMaterialSelectionListTemplateBeforeSaveTask;

    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;

    private View view;

    /**
     * The template currently bound to the view. It is replaced whenever an item is shown and after
     * each successful create or update.
     */
    private MaterialSelectionListTemplate materialSelectionListTemplate;

    /**
     * Null until the first item is shown, so clearMapper must only be called after showItem has
     * run.
     */
    private Mapper<MaterialSelectionListTemplate> mapper;

    @Inject
    private MaterialSelectionListTemplateDeleteTopic materialSelectionListTemplateDeleteTopic;

    @Inject
    private MaterialSelectionListTemplateCreatedTopic materialSelectionListTemplateCreatedTopic;

    @Inject
    private MaterialSelectionListTemplateUpdatedTopic materialSelectionListTemplateUpdatedTopic;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    /**
     * Every task reads the agency id from the user at execution time, not at wiring time.
     */
    private void initializeTasks() {
        fetchMaterialSelectionListTemplateTask.onExecuteWith(id -> materialSelectionListTemplateResource.fetchMaterialSelectionListTemplate(user.getAgencyId(), id));
        fetchMaterialSelectionListTemplateTask.onSucceeded(this::showItem);
        createMaterialSelectionListTemplateTask.onExecuteWith(toBeCreated -> materialSelectionListTemplateResource.createMaterialSelectionListTemplate(user.getAgencyId(), toBeCreated));
        // The returned template replaces the local copy. The change flag is cleared before the
        // pane is hidden, so it closes with the form marked unchanged.
        createMaterialSelectionListTemplateTask.onSucceeded(createdTemplate -> {
            materialSelectionListTemplate = createdTemplate;
            messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.created"));
            mapper.clearHasChangedProperty();
            view.hideSlidingPane();
            materialSelectionListTemplateCreatedTopic.publishUpdate(new MaterialSelectionListTemplateDTO(createdTemplate));
        });
        // Create and update failures share one handler, which receives the failing task so
        // unexpected errors are shown by that task.
        createMaterialSelectionListTemplateTask.onFailed(e -> onFailedCreateOrUpdateMaterialSelectionListTemplate(e, createMaterialSelectionListTemplateTask));
        updateMaterialSelectionListTemplateTask.onExecuteWith(toBeUpdated -> materialSelectionListTemplateResource.updateMaterialSelectionListTemplate(user.getAgencyId(), toBeUpdated));
        updateMaterialSelectionListTemplateTask.onSucceeded(updatedTemplate -> {
            materialSelectionListTemplate = updatedTemplate;
            messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.updated"));
            mapper.clearHasChangedProperty();
            view.hideSlidingPane();
            materialSelectionListTemplateUpdatedTopic.publishUpdate(new MaterialSelectionListTemplateDTO(updatedTemplate));
        });
        updateMaterialSelectionListTemplateTask.onFailed(e -> onFailedCreateOrUpdateMaterialSelectionListTemplate(e, updateMaterialSelectionListTemplateTask));

        testMaterialSelectionListTemplateTask.onExecuteWith(toBeTested -> materialAcquisitionResource.testMaterialSelectionListTemplate(user.getAgencyId(), toBeTested));
        testMaterialSelectionListTemplateTask.onSucceeded(this::onSucceededTestMaterialSelectionListTemplate);
        testMaterialSelectionListTemplateTask.onFailed(this::onFailedTestMaterialSelectionListTemplate);
        testMaterialSelectionListTemplateBeforeSaveTask.onExecuteWith(toBeTested -> materialAcquisitionResource.testMaterialSelectionListTemplate(user.getAgencyId(), toBeTested));
        // The test's Boolean result is ignored here: both "results" and "no results" go on to
        // save. Only a failed test blocks the save.
        testMaterialSelectionListTemplateBeforeSaveTask.onSucceeded(testResult -> runSave());
        // A failed pre-save test shows a fixed invalid-template message without the exception's
        // text.
        testMaterialSelectionListTemplateBeforeSaveTask.onFailed(error -> messageService.showErrorMessage(Translations.translate("administration.materialSelectionListTemplate.error.caption"),
                Translations.translate("administration.materialSelectionListTemplate.error.invalid.message")));
    }

    public void fetchAndShowItem(Long id) {
        fetchMaterialSelectionListTemplateTask.runWith(id);
    }

    /**
     * The delete button appears only for templates that already have an id; a freshly created one
     * hides it.
     */
    private void showItem(MaterialSelectionListTemplate template) {
        updateMapper(template);
        view.setSlidingPaneMapper(mapper);
        view.deleteButtonVisibleProperty().setValue(template.getId() != null);
    }

    private void onFailedCreateOrUpdateMaterialSelectionListTemplate(Throwable throwable, IBusyTask busyTask) {
        // A library exception of type DUPLICATE_ENTITIES becomes the name-exists message. Any
        // other failure goes to the task's unexpected-error display.
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.DUPLICATE_ENTITIES)) {
            messageService.showErrorMessage(Translations.translate("administration.materialSelectionListTemplate.error.caption"),
                    Translations.translate("administration.materialSelectionListTemplate.error.nameexists.message"));
        } else {
            busyTask.showUnexpectedServerError(throwable);
        }
    }

    /**
     * Both outcomes use the success caption. When the result is false, meaning the query returned
     * no results, a warning with the no-results text replaces the informal notification.
     */
    private void onSucceededTestMaterialSelectionListTemplate(Boolean templateTestSuccessful) {
        String testSuccessMessage = Translations.translate("administration.materialSelectionListTemplate.flyin.test.success");
        if (templateTestSuccessful) {
            messageService.showInformalNotification(testSuccessMessage);
        } else {
            messageService.showWarning(testSuccessMessage,
                    Translations.translate("administration.materialSelectionListTemplate.flyin.test.success.noresults"));
        }
    }

    private void onFailedTestMaterialSelectionListTemplate(Throwable throwable) {
        // For a LibraryException, its message is appended after a blank line. Other throwables are
        // shown as unexpected server errors.
        if (throwable instanceof LibraryException) {
            messageService.showErrorMessage(Translations.translate("administration.materialSelectionListTemplate.flyin.test.failure.caption"),
                    Translations.translate("administration.materialSelectionListTemplate.flyin.test.failure.message") + "\n\n" + throwable.getMessage());
        } else {
            testMaterialSelectionListTemplateTask.showUnexpectedServerError(throwable);
        }
    }

    private void updateMapper(MaterialSelectionListTemplate template) {
        materialSelectionListTemplate = template;

        // The view's properties are shared across templates, so the old mapper's listeners are
        // detached to stop edits from reaching the previously shown template.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(materialSelectionListTemplate);
        mapper.setValidator(view.getValidator());
        mapper.change(view.nameProperty(), materialSelectionListTemplate::setName, materialSelectionListTemplate::getName);
        mapper.change(view.descriptionProperty(), materialSelectionListTemplate::setDescription, materialSelectionListTemplate::getDescription);
        mapper.change(view.queryProperty(), materialSelectionListTemplate::setCql, materialSelectionListTemplate::getCql);
        mapper.change(view.catalogProperty(), materialSelectionListTemplate::setCatalog, materialSelectionListTemplate::getCatalog);
        mapper.change(view.stateProperty(), materialSelectionListTemplate::setEnabled, materialSelectionListTemplate::isEnabled);

        setDisabledPropertiesBindings();
    }

    private void setDisabledPropertiesBindings() {
        // Save is enabled only when the form is both valid and changed; for example, a valid but
        // unchanged form keeps Save disabled. Rebinding replaces the previous template's bindings.
        view.saveButtonDisabledProperty().bind(view.getValidator().isValidProperty().and(mapper.hasChangedProperty()).not());
        // Cancel is enabled only while the mapper reports unsaved changes.
        view.cancelButtonDisabledProperty().bind(mapper.hasChangedProperty().not());
    }

    public void createItem() {
        MaterialSelectionListTemplate newMaterialSelectionListTemplate = new MaterialSelectionListTemplate();
        // New templates start enabled, so their first save runs the pre-save test query.
        newMaterialSelectionListTemplate.setEnabled(true);
        showItem(newMaterialSelectionListTemplate);
    }

    public void deleteItem() {
        // No server call is made here. The DTO of the current template is published, and deletion
        // is left to the topic's subscribers.
        materialSelectionListTemplateDeleteTopic.publishUpdate(new MaterialSelectionListTemplateDTO(materialSelectionListTemplate));
    }

    public void testTemplate() {
        // The template's CQL is flattened to one line before the test, and the flattened text
        // stays on the template.
        materialSelectionListTemplate.setCql(stripNewline(materialSelectionListTemplate.getCql()));
        testMaterialSelectionListTemplateTask.runWith(materialSelectionListTemplate);
    }

    /**
     * Null is returned unchanged. Each line-break character becomes one space, so "a\r\nb" becomes
     * "a  b" with two spaces.
     */
    private String stripNewline(String textAreaString) {
        if (textAreaString == null) {
            return textAreaString;
        }
        return textAreaString.replaceAll("\n", " ").replaceAll("\r", " "); // replace compatible newline on windows and unix
    }

    /**
     * Enabled templates must pass a test query before they are saved; disabled ones are saved
     * directly without testing.
     */
    public void saveChanges() {
        if (materialSelectionListTemplate.isEnabled()) {
            testMaterialSelectionListTemplateBeforeSaveTask.runWith(materialSelectionListTemplate);
        } else {
            runSave();
        }
    }

    private void runSave() {
        materialSelectionListTemplate.setCql(stripNewline(materialSelectionListTemplate.getCql()));
        // A template with no id has not been persisted yet. It gets the user's agency id and is
        // created; one with an id is updated.
        if (materialSelectionListTemplate.getId() == null) {
            materialSelectionListTemplate.setAgencyId(user.getAgencyId());
            createMaterialSelectionListTemplateTask.runWith(materialSelectionListTemplate);
        } else {
            updateMaterialSelectionListTemplateTask.runWith(materialSelectionListTemplate);
        }
    }

    /**
     * Throws if no item has been shown yet, because mapper is still null.
     */
    public void clearMapper() {
        mapper.rollback();
    }

    /**
     * Interface for detail view
     */
    public interface View {

        StringProperty nameProperty();

        StringProperty descriptionProperty();

        StringProperty queryProperty();

        StringProperty catalogProperty();

        BooleanProperty stateProperty();

        /**
         * The presenter binds this property, so it must be a bindable property that nothing else
         * binds.
         */
        BooleanProperty saveButtonDisabledProperty();

        BooleanProperty cancelButtonDisabledProperty();
        /**
         * The presenter sets this one directly instead of binding it.
         */
        BooleanProperty deleteButtonVisibleProperty();

        ValidationBinder<MaterialSelectionListTemplate> getValidator();

        void setSlidingPaneMapper(Mapper<MaterialSelectionListTemplate> mapper);

        void hideSlidingPane();

    }
}
