/*
 * Drives a form for creating a simple bibliographic record: view properties are mapped both ways
 * onto a DbcSimpleCatalogingRecordData model, and the save button runs a busy task that sends the
 * model with the user's agency id to the cataloging resource. initialize must run first, because
 * it stores the view and wires the task's execute, success and failure handlers. onShowSlidingPane
 * then swaps in a fresh model and rebuilds the mapper, which the sliding pane and the
 * button-disable bindings depend on. A result is checked for an invalid template first and then
 * for validation errors. Only an error-free result counts as success: its identifier is copied to
 * the clipboard and the pane is hidden.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcCatalogingResource;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcSimpleCatalogingRecordData;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcSimpleCatalogingResult;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.utils.CopyPasteManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CatalogingSimpleCreatePresenter implements Presenter<CatalogingSimpleCreatePresenter.View> {

    @Inject
    private User user;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MessageService messageService;

    @Inject
    private CopyPasteManager copyPasteManager;

    @Inject
    private DbcCatalogingResource catalogingResource;

    @Inject
    private IBusyTask<DbcSimpleCatalogingResult> createBibliographicRecordTask;

    private View view;
    /**
     * Replaced each time the pane is shown. The task body and the mapper lambdas read this field
     * when they run, so they work on the current instance rather than the one that existed when
     * they were created.
     */
    private DbcSimpleCatalogingRecordData model = new DbcSimpleCatalogingRecordData();
    /**
     * Starts tied to the initial model with no view properties attached; initializeMapper detaches
     * its listeners and replaces it.
     */
    private Mapper<DbcSimpleCatalogingRecordData> simpleCatalogingModelMapper = new Mapper(model);
    /**
     * A single validator is shared by the view's validation, every mapper built in
     * initializeMapper, and the save button binding.
     */
    private final BeanValidator<DbcSimpleCatalogingRecordData> validator = new BeanValidator(DbcSimpleCatalogingRecordData.class);

    /**
     * Separator placed between individual validation errors, while doubleSpace separates the
     * translated message from the error list.
     */
    private static final String singleSpace = "\n";
    private static final String doubleSpace = "\n\n";

    /**
     * Must be called before onShowSlidingPane, because initializeMapper reads the view's
     * properties and choice lists.
     */
    @Override
    public void initialize(View view) {
        this.view = view;

        view.initializeValidation(validator);

        // Handlers are registered once here, and every save click reuses them.
        createBibliographicRecordTask.onExecute(this::onCreateBibliographicRecord);
        createBibliographicRecordTask.onSucceeded(this::onCreateBibliographicRecordSucceeded);
        createBibliographicRecordTask.onFailed(this::onCreateBibliographicRecordFailed);
    }

    /**
     * The save button is bound disabled while the model is invalid or unchanged, so through the
     * button this only runs with a changed, valid model.
     */
    public void onSaveButtonClicked() {
        createBibliographicRecordTask.run();
    }

    public void onCancelButtonClicked() {
        slidingPane.tryHide();
    }

    public void onShowSlidingPane() {
        // A new empty model for each showing keeps a previous entry from carrying over. The mapper
        // has to be rebuilt right after, because it was constructed with the old instance.
        model = new DbcSimpleCatalogingRecordData();
        initializeMapper();
    }

    /**
     * Task body: sends the current model together with the injected user's agency id.
     */
    private DbcSimpleCatalogingResult onCreateBibliographicRecord() {
        return catalogingResource.createRecord(user.getAgencyId(), model);
    }

    /**
     * The checks run in a fixed order: an invalid-template flag wins over any validation errors,
     * and only an empty error list leads to onSuccess. The error list must not be null, because
     * isEmpty is called on it directly.
     */
    void onCreateBibliographicRecordSucceeded(DbcSimpleCatalogingResult result) {
        if (result.isInvalidTemplate()) {
            showInvalidTemplateErrorMessage();
            return;
        }

        List<String> validationErrors = result.getValidationErrors();
        if (validationErrors.isEmpty()) {
            onSuccess(result.getBibliographicRecordIdentifier());
        } else {
            showValidationErrorMessage(validationErrors);
        }
    }

    /**
     * The throwable itself is not shown; every task failure gets the same general message.
     */
    private void onCreateBibliographicRecordFailed(Throwable throwable) {
        showGeneralErrorMessage();
    }

    /**
     * Shows a notification and puts the returned identifier on the clipboard. It then calls
     * rollback on the mapper before asking the pane to hide; the pane holds this same mapper
     * through setMapper.
     */
    private void onSuccess(String faustNumber) {

        messageService.showInformalNotification(Translations.translate("materialacquisition.simplecataloging.info.success"));
        copyPasteManager.addTextToClipboard(faustNumber);

        simpleCatalogingModelMapper.rollback();
        slidingPane.tryHide();
    }


    private void showGeneralErrorMessage() {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.simplecataloging.error.general.caption"),
                Translations.translate("materialacquisition.simplecataloging.error.general.message")
        );
    }

    /**
     * Example: with errors ["a", "b"], the body becomes the translated validation text, a blank
     * line, then a on one line and b on the next.
     */
    private void showValidationErrorMessage(Collection<String> validationErrors) {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.simplecataloging.error.validation.caption"),
                Translations.translate("materialacquisition.simplecataloging.error.validation.message") + doubleSpace + StringUtils.join(validationErrors, singleSpace)
        );
    }

    private void showInvalidTemplateErrorMessage() {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.simplecataloging.error.template.caption"),
                Translations.translate("materialacquisition.simplecataloging.error.template.message")
        );
    }

    private void initializeMapper() {
        // Detaching first stops the old mapper's listeners from reacting to the view's properties
        // alongside the new mapper's listeners.
        if (simpleCatalogingModelMapper != null) {
            simpleCatalogingModelMapper.detachAllChangeListeners();
        }

        simpleCatalogingModelMapper = new Mapper(model);

        // Each change call pairs a view property with a setter that writes into the model and a
        // getter that reads the value back from it.
        simpleCatalogingModelMapper.change(view.titleProperty(), title -> model.setTitle(title), () -> model.getTitle());
        simpleCatalogingModelMapper.change(view.isMaterialCollectionProperty(), isMaterialCollection -> model.setMaterialCollection(isMaterialCollection), () -> model.isMaterialCollection());
        // For the three Resource choices, the model stores only the type string. A null selection
        // leaves the model value unchanged, and reading back looks the type up in the view's list
        // of choices.
        simpleCatalogingModelMapper.change(
                view.generalMaterialDesignationProperty(),
                generalMaterialDesignation -> Optional.ofNullable(generalMaterialDesignation).map(Resource::getType).ifPresent(model::setGeneralMaterialDesignation),
                () -> getResourceFromList(view.getGeneralMaterialDesignations(), model.getGeneralMaterialDesignation())
        );
        simpleCatalogingModelMapper.change(
                view.specificMaterialDesignationProperty(),
                specificMaterialDesignation -> Optional.ofNullable(specificMaterialDesignation).map(Resource::getType).ifPresent(model::setSpecificMaterialDesignation),
                () -> getResourceFromList(view.getSpecificMaterialDesignations(), model.getSpecificMaterialDesignation())
        );
        simpleCatalogingModelMapper.change(view.categoryProperty(),
                category -> Optional.ofNullable(category).map(Resource::getType).ifPresent(model::setBibliographicCategory),
                () -> getResourceFromList(view.getCategories(), model.getBibliographicCategory())
        );
        simpleCatalogingModelMapper.change(view.isbnProperty(), isbn -> model.setIsbn(isbn), () -> model.getIsbn());
        simpleCatalogingModelMapper.change(view.dk5Property(), dk5 -> model.setDk5(dk5), () -> model.getDk5());
        simpleCatalogingModelMapper.change(view.noteProperty(), note -> model.setContentDescription(note), () -> model.getContentDescription());
        simpleCatalogingModelMapper.change(view.authorLastNameProperty(), authorLastName -> model.setAuthorLastName(authorLastName), () -> model.getAuthorLastName());
        simpleCatalogingModelMapper.change(view.authorFirstNameProperty(), authorFirstName -> model.setAuthorFirstName(authorFirstName), () -> model.getAuthorFirstName());
        simpleCatalogingModelMapper.change(view.editionProperty(), edition -> model.setEdition(edition), () -> model.getEdition());
        simpleCatalogingModelMapper.change(view.yearPublishedProperty(), yearPublished -> model.setPublicationYear(yearPublished), () -> model.getPublicationYear());

        // The pane is handed the new mapper on every rebuild.
        slidingPane.setMapper(simpleCatalogingModelMapper);

        simpleCatalogingModelMapper.setValidator(validator);

        // Save is disabled while the model is invalid or nothing has changed; cancel is disabled
        // only while nothing has changed.
        BooleanBinding notValid = validator.isValidProperty().not();
        view.saveButtonDisableProperty().bind(notValid.or(simpleCatalogingModelMapper.hasChangedProperty().not()));
        view.cancelButtonDisableProperty().bind(simpleCatalogingModelMapper.hasChangedProperty().not());
    }

    /**
     * Returns the first resource whose type equals the given string, or null when none does.
     * Objects.equals lets a null type match a resource whose type is also null. Example: with
     * types [book, film] and "film", the second resource is returned.
     */
    private Resource getResourceFromList(List<Resource> resources, String type) {
        return resources.stream().filter(resource -> Objects.equals(resource.getType(), type)).findFirst().orElse(null);
    }

    /**
     * Contract the form view implements: the mapped field properties, the two button-disable
     * properties, validation setup, and the choice lists used to turn a stored type string back
     * into a Resource.
     */
    public interface View {
        StringProperty titleProperty();

        StringProperty isbnProperty();

        StringProperty dk5Property();

        StringProperty noteProperty();

        StringProperty editionProperty();

        StringProperty yearPublishedProperty();

        StringProperty authorFirstNameProperty();

        StringProperty authorLastNameProperty();

        ObjectProperty<Resource> categoryProperty();

        ObjectProperty<Resource> generalMaterialDesignationProperty();

        ObjectProperty<Resource> specificMaterialDesignationProperty();

        BooleanProperty isMaterialCollectionProperty();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        void initializeValidation(ValidationBinder<DbcSimpleCatalogingRecordData> validator);

        List<Resource> getCategories();

        List<Resource> getGeneralMaterialDesignations();

        List<Resource> getSpecificMaterialDesignations();
    }
}
