/*
 * Drives the detail pane for a bookings selection list template. It either loads a template by id
 * or starts a new one, then binds the template's fields to the view through a Mapper. On save it
 * creates the template when it has no id and updates it otherwise. The three injected BusyTasks
 * are wired only in initialize, so initialize must run before fetchAndShowItem, createItem or
 * saveChanges. The current template and mapper are shared state that is replaced each time a
 * template is shown. Success handlers clear the change flag, hide the pane and publish a DTO on
 * the created or updated topic, while delete only publishes on the delete topic.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.booking;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateCreatedTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateDeleteTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

/**
 * Presenter for the detail pane; the nested View interface lists everything it needs from the
 * controller.
 */
public class MaterialBookingsSelectionListTemplateDetailPresenter
        implements Presenter<MaterialBookingsSelectionListTemplateDetailPresenter.View>{

    @Inject
    private MaterialSelectionListTemplateResource materialSelectionListTemplateResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    @Inject
    @Login
    private BranchProvider branchProvider;

    /**
     * Takes a template id and yields the loaded template, which is handed to showItem on success.
     */
    @Inject
    private BusyTask<MaterialBookingsSelectionListTemplate, Long> fetchMaterialSelectionListTemplateTask;
    /**
     * Takes the edited template and yields the server's copy, which replaces the local template on
     * success.
     */
    @Inject
    private BusyTask<MaterialBookingsSelectionListTemplate, MaterialBookingsSelectionListTemplate>
            createMaterialSelectionListTemplateTask;
    @Inject
    private BusyTask<MaterialBookingsSelectionListTemplate, MaterialBookingsSelectionListTemplate>
            updateMaterialSelectionListTemplateTask;

    private View view;
    /**
     * Template being edited; the mapper's setters write view edits straight into this object. It
     * is replaced on show and after a successful create or update.
     */
    private MaterialBookingsSelectionListTemplate template;
    /**
     * Rebuilt for every shown template and null until the first showItem, so clearMapper and the
     * success handlers need a template to have been shown first.
     */
    private Mapper<MaterialBookingsSelectionListTemplate> mapper;
    @Inject
    private MaterialSelectionListTemplateDeleteTopic materialSelectionListTemplateDeleteTopic;
    @Inject
    private MaterialSelectionListTemplateCreatedTopic materialSelectionListTemplateCreatedTopic;
    @Inject
    private MaterialSelectionListTemplateUpdatedTopic materialSelectionListTemplateUpdatedTopic;

    /**
     * Only stores the view and wires the tasks; nothing is loaded until fetchAndShowItem or
     * createItem is called.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    private void initializeTasks() {
        // The agency id is read from the user each time the task executes, not once at wiring
        // time.
        fetchMaterialSelectionListTemplateTask.onExecuteWith(
                templateId -> materialSelectionListTemplateResource.fetchMaterialBookingsSelectionListTemplate(
                        user.getAgencyId(), templateId));
        fetchMaterialSelectionListTemplateTask.onSucceeded(this::showItem);

        createMaterialSelectionListTemplateTask.onExecuteWith(
                templateToBeCreated -> materialSelectionListTemplateResource
                        .createMaterialBookingsSelectionListTemplate(user.getAgencyId(), templateToBeCreated));
        createMaterialSelectionListTemplateTask.onSucceeded(this::onSucceededCreateMaterialSelectionListTemplate);
        createMaterialSelectionListTemplateTask.onFailed(this::onFailedCreateOrUpdateMaterialSelectionListTemplate);

        updateMaterialSelectionListTemplateTask.onExecuteWith(
                updatedTemplate -> materialSelectionListTemplateResource
                        .updateMaterialBookingsSelectionListTemplate(user.getAgencyId(), updatedTemplate));
        updateMaterialSelectionListTemplateTask.onSucceeded(this::onSucceededUpdateMaterialSelectionListTemplate);
        updateMaterialSelectionListTemplateTask.onFailed(this::onFailedCreateOrUpdateMaterialSelectionListTemplate);

    }

    /**
     * Returns at once; the form is filled later by showItem when the fetch succeeds.
     */
    public void fetchAndShowItem(Long templateId) {
        fetchMaterialSelectionListTemplateTask.runWith(templateId);
    }

    /**
     * The delete button is shown only for persisted templates; a template from createItem has a
     * null id, so delete stays hidden.
     */
    private void showItem(MaterialBookingsSelectionListTemplate template) {
        updateMapper(template);
        view.setSlidingPaneMapper(mapper);
        view.deleteButtonVisibleProperty().setValue(template.getId() != null);
    }

    /**
     * The returned template carries its new id, so a later save of this object takes the update
     * path. The change flag is cleared before the pane is hidden, so the mapper reports no changes
     * while hiding.
     */
    private void onSucceededCreateMaterialSelectionListTemplate(MaterialBookingsSelectionListTemplate createdTemplate) {
        this.template = createdTemplate;
        messageService.showInformalNotification(
                Translations.translate("administration.materialSelectionListTemplate.created"));
        mapper.clearHasChangedProperty();
        view.hideSlidingPane();
        materialSelectionListTemplateCreatedTopic.publishUpdate(new MaterialSelectionListTemplateDTO(createdTemplate));
    }

    /**
     * A duplicate-entities error (a name that already exists) gets its own message. Any other
     * failure from create or update gets the generic task error.
     */
    private void onFailedCreateOrUpdateMaterialSelectionListTemplate(Throwable throwable) {
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.DUPLICATE_ENTITIES)) {
            messageService.showErrorMessage(
                    Translations.translate("administration.materialSelectionListTemplate.error.caption"),
                    Translations.translate("administration.materialSelectionListTemplate.error.nameexists.message"));
        } else {
            messageService.showErrorMessage(Translations.translate("task.onfailed.error.caption"),
                    Translations.translate("task.onfailed.error.message"));
        }
    }

    /**
     * Mirrors the create handler, but publishes on the updated topic, built from this.template,
     * which was just set to updatedTemplate.
     */
    private void onSucceededUpdateMaterialSelectionListTemplate(MaterialBookingsSelectionListTemplate updatedTemplate) {
        this.template = updatedTemplate;
        messageService.showInformalNotification(
                Translations.translate("administration.materialSelectionListTemplate.updated"));
        mapper.clearHasChangedProperty();
        view.hideSlidingPane();
        materialSelectionListTemplateUpdatedTopic.publishUpdate(new MaterialSelectionListTemplateDTO(template));
    }

    /**
     * Detaching the old mapper's listeners stops view edits from still writing into the previously
     * shown template. Each change call pairs a view property with the template's setter and
     * getter.
     */
    private void updateMapper(MaterialBookingsSelectionListTemplate template) {
        this.template = template;
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(template);
        mapper.setValidator(view.getValidator());
        mapper.change(view.nameProperty(), template::setName, template::getName);
        mapper.change(view.descriptionProperty(), template::setDescription, template::getDescription);
        mapper.change(view.stateProperty(), template::setEnabled, template::isEnabled);
        mapper.change(view.bookingsBelowProperty(), template::setBookingsBelow, template::getBookingsBelow);
        // The view holds a BranchEntity but the template stores only its branch id. Clearing the
        // selection stores a null id, and reading looks the entity up again through the login
        // branch provider.
        mapper.change(view.branchProperty(), branchEntity -> template.setBranchId(branchEntity == null ? null :
                branchEntity.getBranchId()), () -> branchProvider.findBranchEntity(template.getBranchId()));
        // Re-bound for each new mapper; a JavaFX bind replaces any earlier binding on the same
        // property.
        setDisabledPropertiesBindings();
    }

    private void setDisabledPropertiesBindings() {
        // Save is enabled only when the input is valid and something has changed. For example,
        // valid but unchanged gives true and false, which is false, and the negation disables the
        // button.
        view.saveButtonDisabledProperty().bind(view.getValidator().isValidProperty().and(mapper.hasChangedProperty())
                .not());
        // Cancel is enabled only while there are unsaved changes.
        view.cancelButtonDisabledProperty().bind(mapper.hasChangedProperty().not());
    }

    /**
     * A new template starts enabled and with no id, so saving it takes the create path.
     */
    public void createItem() {
        MaterialBookingsSelectionListTemplate newTemplate = new MaterialBookingsSelectionListTemplate();
        newTemplate.setEnabled(true);
        showItem(newTemplate);
    }

    /**
     * Makes no server call; it only publishes the current template on the delete topic for
     * subscribers to act on.
     */
    public void deleteItem() {
        materialSelectionListTemplateDeleteTopic.publishUpdate(new MaterialSelectionListTemplateDTO(template));
    }

    public void saveChanges() {
        runSave();
    }

    /**
     * A null id means the template has not been stored yet. The agency id is set only on this
     * create path; an existing template is sent as it is.
     */
    private void runSave() {
        if (template.getId() == null) {
            template.setAgencyId(user.getAgencyId());
            createMaterialSelectionListTemplateTask.runWith(template);
        } else {
            updateMaterialSelectionListTemplateTask.runWith(template);
        }
    }

    /**
     * Undoes edits through the mapper; the controller calls this before hiding the pane.
     */
    public void clearMapper() {
        mapper.rollback();
    }

    /**
     * Implemented by the controller with the properties of its form controls and buttons. The
     * validator it returns is used both by each mapper and by the save-button binding.
     */
    public interface View{
        StringProperty nameProperty();

        StringProperty descriptionProperty();

        ObjectProperty<BranchEntity> branchProperty();

        ObjectProperty<Integer> bookingsBelowProperty();

        BooleanProperty stateProperty();

        BooleanProperty saveButtonDisabledProperty();

        BooleanProperty cancelButtonDisabledProperty();

        BooleanProperty deleteButtonVisibleProperty();

        ValidationBinder<MaterialBookingsSelectionListTemplate> getValidator();

        void setSlidingPaneMapper(Mapper<MaterialBookingsSelectionListTemplate> mapper);

        void hideSlidingPane();

    }
}
