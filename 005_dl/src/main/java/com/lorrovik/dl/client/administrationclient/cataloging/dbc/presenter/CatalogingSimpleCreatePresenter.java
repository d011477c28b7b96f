/*
 * Drives a sliding-pane form that creates a bibliographic record from a few fields. initialize
 * stores the view, hands it the validator and wires the create task's callbacks. onShowSlidingPane
 * must come after initialize, because it builds a fresh model and a Mapper that links each view
 * property to a model getter and setter, then binds the two buttons to the mapper and validator.
 * Saving runs the task, which sends the model with the user's agency id. The result leads to a
 * template error, a list of validation errors, or success, where the new identifier is copied to
 * the clipboard and the pane hides.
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

import jakarta.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles the SlidingPane view with a simple cataloging form that can be used to create new bibliographic records
 **/
public class CatalogingSimpleCreatePresenter implements Presenter<CatalogingSimpleCreatePresenter.View> {


    /**
     * Supplies the agency id passed with every create request.
     */
    @Inject
    private User user;

    /**
     * Receives the current mapper in initializeMapper and is asked to hide on cancel and after a
     * successful save.
     */
    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MessageService messageService;

    @Inject
    private CopyPasteManager copyPasteManager;

    @Inject
    private DbcCatalogingResource catalogingResource;

    /**
     * Wired once in initialize; each save click runs it with the current model.
     */
    @Inject
    private IBusyTask<DbcSimpleCatalogingResult> createBibliographicRecordTask;

    /**
     * Set in initialize; initializeMapper reads its properties and lists, so it must be set before
     * the pane is shown.
     */
    private View view;

    /**
     * Replaced with a new empty instance each time the pane is shown, so every form starts blank.
     */
    private DbcSimpleCatalogingRecordData model = new DbcSimpleCatalogingRecordData();

    /**
     * Only a placeholder around the first model; initializeMapper detaches it and builds a new
     * mapper for each fresh model.
     */
    private Mapper<DbcSimpleCatalogingRecordData> simpleCatalogingModelMapper = new Mapper<>(model);

    /**
     * One validator serves every mapper; its validity property drives the save button.
     */
    private final BeanValidator<DbcSimpleCatalogingRecordData> validator = new BeanValidator<>(
            DbcSimpleCatalogingRecordData.class);

    /**
     * Joins validation errors so each one gets its own line.
     */
    private static final String singleSpace = "\n";

    /**
     * Puts a blank line between the validation intro text and the list of errors.
     */
    private static final String doubleSpace = "\n\n";

    @Override
    public void initialize(View view) {
        this.view = view;
        view.initializeValidation(validator);
        // The task's work step reads the model field when it runs, so it always sends the model of
        // the currently shown form.
        createBibliographicRecordTask.onExecute(this::onCreateBibliographicRecord);
        createBibliographicRecordTask.onSucceeded(this::onCreateBibliographicRecordSucceeded);
        createBibliographicRecordTask.onFailed(this::onCreateBibliographicRecordFailed);
    }

    public void onSaveButtonClicked() {
        createBibliographicRecordTask.run();
    }

    public void onCancelButtonClicked() {
        slidingPane.tryHide();
    }

    public void onShowSlidingPane() {
        // The mapper lambdas read the model field, not a captured copy, so the new instance must
        // be assigned before the mapper is rebuilt.
        model = new DbcSimpleCatalogingRecordData();
        initializeMapper();
    }

    private DbcSimpleCatalogingResult onCreateBibliographicRecord() {
        return catalogingResource.createRecord(user.getAgencyId(), model);
    }

    /**
     * Checks run in a fixed order: an invalid template wins over validation errors, and success is
     * reached only when the error list is empty. Example: a result with no template problem and
     * errors ["a", "b"] shows the validation dialog listing a and b, and the pane stays open.
     */
    void onCreateBibliographicRecordSucceeded(DbcSimpleCatalogingResult result) {
        if (result.isInvalidTemplate()) {
            showInvalidTemplateErrorMessage();
        } else {
            List<String> validationErrors = result.getValidationErrors();
            if (validationErrors.isEmpty()) {
                onSuccess(result.getBibliographicRecordIdentifier());
            } else {
                showValidationErrorMessage(validationErrors);
            }
        }
    }

    private void onCreateBibliographicRecordFailed(Throwable throwable) {
        // The throwable is not shown; the user sees only the translated general error.
        showGeneralErrorMessage();
    }

    private void onSuccess(String faustNumber) {
        messageService.showInformalNotification(
                Translations.translate("materialacquisition.simplecataloging.info.success"));
        // The identifier from the result is placed on the clipboard so the user can paste it
        // elsewhere.
        copyPasteManager.addTextToClipboard(faustNumber);
        // The mapper is rolled back before tryHide; the pane holds this same mapper, which was set
        // in initializeMapper.
        simpleCatalogingModelMapper.rollback();
        slidingPane.tryHide();
    }

    private void showGeneralErrorMessage() {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.simplecataloging.error.general.caption"),
                Translations.translate("materialacquisition.simplecataloging.error.general.message"));
    }

    private void showValidationErrorMessage(Collection<String> validationErrors) {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.simplecataloging.error.validation.caption"),
                Translations.translate("materialacquisition.simplecataloging.error.validation.message")
                        + doubleSpace + StringUtils.join(validationErrors, singleSpace));
    }

    private void showInvalidTemplateErrorMessage() {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.simplecataloging.error.template.caption"),
                Translations.translate("materialacquisition.simplecataloging.error.template.message"));
    }

    /**
     * Sets up the mapper and maps the properties from the data model the view.
     */
    private void initializeMapper() {
        // Old listeners are detached so the previous mapper stops reacting to the shared view
        // properties once a new one is bound.
        if (simpleCatalogingModelMapper != null) {
            simpleCatalogingModelMapper.detachAllChangeListeners();
        }
        simpleCatalogingModelMapper = new Mapper<>(model);

        simpleCatalogingModelMapper.change(view.titleProperty(),
                title -> model.setTitle(title), () -> model.getTitle());

        simpleCatalogingModelMapper.change(view.isMaterialCollectionProperty(),
                isMaterialCollection -> model.setMaterialCollection(isMaterialCollection),
                () -> model.isMaterialCollection());

        // A null selection leaves the stored type unchanged, because ifPresent skips the setter.
        // The getter maps the stored type string back to the matching Resource in the view's list.
        simpleCatalogingModelMapper.change(view.generalMaterialDesignationProperty(),
                generalMaterialDesignation -> Optional.ofNullable(generalMaterialDesignation).map(Resource::getType)
                        .ifPresent(model::setGeneralMaterialDesignation),
                () -> getResourceFromList(view.getGeneralMaterialDesignations(),
                        model.getGeneralMaterialDesignation()));

        simpleCatalogingModelMapper.change(view.specificMaterialDesignationProperty(),
                specificMaterialDesignation -> Optional.ofNullable(specificMaterialDesignation).map(Resource::getType)
                        .ifPresent(model::setSpecificMaterialDesignation),
                () -> getResourceFromList(view.getSpecificMaterialDesignations(),
                        model.getSpecificMaterialDesignation()));

        simpleCatalogingModelMapper.change(view.categoryProperty(),
                category -> Optional.ofNullable(category).map(Resource::getType)
                        .ifPresent(model::setBibliographicCategory),
                () -> getResourceFromList(view.getCategories(), model.getBibliographicCategory()));

        simpleCatalogingModelMapper.change(view.isbnProperty(),
                isbn -> model.setIsbn(isbn), () -> model.getIsbn());

        simpleCatalogingModelMapper.change(view.dk5Property(),
                dk5 -> model.setDk5(dk5), () -> model.getDk5());

        simpleCatalogingModelMapper.change(view.noteProperty(),
                note -> model.setContentDescription(note), () -> model.getContentDescription());

        simpleCatalogingModelMapper.change(view.authorLastNameProperty(),
                authorLastName -> model.setAuthorLastName(authorLastName), () -> model.getAuthorLastName());

        simpleCatalogingModelMapper.change(view.authorFirstNameProperty(),
                authorFirstName -> model.setAuthorFirstName(authorFirstName), () -> model.getAuthorFirstName());

        simpleCatalogingModelMapper.change(view.editionProperty(),
                edition -> model.setEdition(edition), () -> model.getEdition());

        simpleCatalogingModelMapper.change(view.yearPublishedProperty(),
                yearPublished -> model.setPublicationYear(yearPublished), () -> model.getPublicationYear());

        // The pane gets the new mapper on every show, replacing the one from the earlier show.
        slidingPane.setMapper(simpleCatalogingModelMapper);
        simpleCatalogingModelMapper.setValidator(validator);

        BooleanBinding notValid = validator.isValidProperty().not();
        // Save is enabled only when the model is valid and the mapper reports a change. A fresh,
        // untouched form therefore keeps Save disabled even if it happens to pass validation.
        view.saveButtonDisableProperty().bind(notValid.or(simpleCatalogingModelMapper.hasChangedProperty().not()));
        // Cancel is enabled only after an edit. bind is called again on every show, and each call
        // replaces the binding made for the earlier mapper.
        view.cancelButtonDisableProperty().bind(simpleCatalogingModelMapper.hasChangedProperty().not());
    }

    /**
     * Returns the first Resource whose type equals the given string, or null when none matches.
     * Objects.equals means a null type matches a Resource whose type is also null. Example: type
     * "x" in [type "y", type "x"] returns the second entry.
     */
    private Resource getResourceFromList(List<Resource> resources, String type) {
        return resources.stream()
                .filter(resource -> Objects.equals(resource.getType(), type))
                .findFirst().orElse(null);
    }

    /**
     * The view.
     */
    public interface View {

        /**
         * Each property below is linked to one model field in initializeMapper.
         */
        StringProperty titleProperty();

        StringProperty isbnProperty();

        StringProperty dk5Property();

        StringProperty noteProperty();

        StringProperty editionProperty();

        StringProperty yearPublishedProperty();

        StringProperty authorFirstNameProperty();

        StringProperty authorLastNameProperty();

        /**
         * Selections are stored in the model only as their type string and are looked up again
         * through getCategories.
         */
        ObjectProperty<Resource> categoryProperty();

        ObjectProperty<Resource> generalMaterialDesignationProperty();

        ObjectProperty<Resource> specificMaterialDesignationProperty();

        BooleanProperty isMaterialCollectionProperty();

        /**
         * Bound by the presenter, so the view must not set it directly.
         */
        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        /**
         * Receives the presenter's BeanValidator.
         */
        void initializeValidation(ValidationBinder<DbcSimpleCatalogingRecordData> validationBinder);

        /**
         * Lookup source for turning a stored category type back into a selectable Resource.
         */
        List<Resource> getCategories();

        List<Resource> getGeneralMaterialDesignations();

        List<Resource> getSpecificMaterialDesignations();
    }
}
