/*
 * Backs a JavaFX form for creating, copying, importing and editing a bibliographic record, and
 * passes each button action on to an injected presenter. In initialize the controller hands itself
 * to the presenter, which then reads and fills the form through the package-private property and
 * list accessors. The root container shows either the template selector or the editor, one at a
 * time. A bean validator bound to six inputs decides whether saving is allowed. The file dialogs
 * and the subject-word list keep state between calls.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.administrationclient.list.DynamicListView;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.client.administrationclient.cataloging.CreateControlReservationsController;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.converter.Marc21Code;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlResourceComboBox;

import gov.loc.marc21.slim.DataFieldType;
import gov.loc.marc21.slim.RecordType;

import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.stage.FileChooser;

import jakarta.inject.Inject;

public class CiceroCatalogueCatalogingController implements Initializable {

    @FXML
    private ContentMultipleContentTemplate root;

    @FXML
    private ContentColumnTemplate templateSelector;

    @FXML
    private ContentColumnTemplate editor;

    @FXML
    private LabelControlCiceroComboBox<TemplateSummary> templatesComboBox;

    @FXML
    private Button getTemplateButton;

    @FXML
    private LabelControlLabel id;

    @FXML
    private LabelControlResourceComboBox typeOfRecord;

    @FXML
    private LabelControlResourceComboBox bibliographicLevel;

    @FXML
    private LabelControlTextField isbn;

    @FXML
    private LabelControlTextField issn;

    @FXML
    private LabelControlCheckBox materialCollection;

    @FXML
    private LabelControlTextField author;

    @FXML
    private LabelControlTextField title;

    @FXML
    private LabelControlTextField subtitle;

    @FXML
    private LabelControlTextField seriesTitle;

    @FXML
    private LabelControlTextField seriesVolume;

    @FXML
    private LabelControlTextField sabClassification;

    @FXML
    private LabelControlTextField ddcClassification;

    @FXML
    private LabelControlTextField edition;

    @FXML
    private LabelControlTextField publisher;

    @FXML
    private LabelControlTextField publicationYear;

    @FXML
    private LabelControlTextField targetGroup;

    @FXML
    private LabelControlTextField extent;

    @FXML
    private LabelControlTextArea contentDescription;

    @FXML
    private LabelControlCiceroComboBox<Marc21Code> categoryOfMaterial;

    @FXML
    private LabelControlCiceroComboBox<Marc21Code> specificMaterialDesignation;

    @FXML
    private LabelControlCiceroComboBox<Marc21Code> advancedMaterialProperties;

    @FXML
    private GridPane subjectWordsContainer;

    @FXML
    private SaveButton saveButton;

    @FXML
    private SecondaryButton copyButton;

    @FXML
    private DeleteButton deleteButton;

    @FXML
    private Button marc21Button;

    /**
     * JavaFX fills this from an included FXML whose fx:id is this field's name without the
     * "Controller" suffix, so that fx:id and this name must stay in step.
     */
    @FXML
    private CreateControlReservationsController createControlReservationsController;

    @Inject
    private CiceroCatalogueCatalogingPresenter ciceroCatalogueCatalogingPresenter;

    /**
     * Null until initSubjectWordsToView runs, and replaced on each later call.
     */
    private DynamicListView<DynamicSubjectWordItem> subjectWordsView;

    /**
     * Checks CiceroCatalogueInputData as a bean and feeds its result into the save button binding
     * set up in initialize.
     */
    private final ValidationBinder<CiceroCatalogueInputData> validator = new BeanValidator<>(CiceroCatalogueInputData.class);

    /**
     * Set only after a successful download save, and reused only as the start folder of that same
     * dialog, not the import dialog.
     */
    private File lastChosenPath;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // All @FXML fields are injected before initialize runs, so the presenter can already use
        // the accessors below. It gets the controller before any binding here is created.
        ciceroCatalogueCatalogingPresenter.initialize(this);

        initializeValidator();

        // Save stays disabled while validation fails. Because disableProperty is bound, calling
        // setDisable on this button later would throw; change the validator instead.
        saveButton.disableProperty().bind(validator.isValidProperty().not());
        // A template can only be fetched once one is selected in the combo box.
        getTemplateButton.disableProperty().bind(templatesComboBox.selectedItemProperty().isNull());

        // Both lists start empty and are filled later through getSpecificMaterialDesignations and
        // getAdvancedMaterialPropertiesList.
        specificMaterialDesignation.setItems(FXCollections.observableArrayList());
        advancedMaterialProperties.setItems(FXCollections.observableArrayList());
        // This binding watches this list instance. Calling setItems with a new list later would
        // leave visibility tied to the old one, so change the contents in place.
        advancedMaterialProperties.visibleProperty().bind(Bindings.isNotEmpty(advancedMaterialProperties.getItems()));

        // The presenter sees every new selection, including null when the selection is cleared.
        categoryOfMaterial.selectedItemProperty()
                .addListener(
                        (observable, oldValue, newValue) -> ciceroCatalogueCatalogingPresenter.onCategoryOfMaterialChanged(newValue));

        // Example: with a category chosen and no advanced items, the box is disabled (and hidden
        // by the binding above). With items present it is enabled. With no category and no items
        // it is enabled but still hidden.
        advancedMaterialProperties.disableProperty().bind(
                Bindings.isEmpty(advancedMaterialProperties.getItems()).and(categoryOfMaterial.selectedItemProperty().isNotNull())
        );
    }

    void createBibliographicRecord() {
        ciceroCatalogueCatalogingPresenter.createBibliographicRecord();
    }

    void createBibliographicRecordFromCopy() {
        ciceroCatalogueCatalogingPresenter.createBibliographicRecordFromCopy();
    }

    /**
     * The reservations controller gets the record id before the presenter loads the record.
     */
    void editBibliographicRecord(RecordId recordId, AgencyId recordAgencyId, String marc21) {
        createControlReservationsController.setBibliographicRecordId(recordId.getBibliographicRecordId());
        ciceroCatalogueCatalogingPresenter.editBibliographicRecord(recordAgencyId, recordId, marc21);
    }

    @FXML
    private void onGetTemplate() {
        ciceroCatalogueCatalogingPresenter.onBuildFromTemplate();
    }

    /**
     * The chooser returns null when cancelled, and then nothing is built.
     */
    @FXML
    private void onBuildFromRecord() {
        File file = openSelectFileForImportWindow();
        if (file != null) {
            ciceroCatalogueCatalogingPresenter.onBuildFromRecord(file);
        }
    }

    void buildFromBibliographicRecord(String marcXmlRecord) {
        ciceroCatalogueCatalogingPresenter.buildFromBibliographicRecord(marcXmlRecord);
    }

    @FXML
    private void onSave() {
        ciceroCatalogueCatalogingPresenter.onSave();
    }

    @FXML
    private void onCancel() {
        ciceroCatalogueCatalogingPresenter.onCancel();
    }

    @FXML
    private void onDelete() {
        ciceroCatalogueCatalogingPresenter.onDelete();
    }

    @FXML
    private void onCopy() {
        ciceroCatalogueCatalogingPresenter.onCopy();
    }

    @FXML
    private void onAddSubjectWordAction() {
        ciceroCatalogueCatalogingPresenter.onAddSubjectWordAction();
    }

    @FXML
    private void onShowMarc21() {
        ciceroCatalogueCatalogingPresenter.onShowMarc21();
    }

    /**
     * Offers only the XML filter. The suggested file name is the presenter's control number plus
     * ".xml", so a control number of 123 gives "123.xml".
     */
    @FXML
    private void onDownloadRecord() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Translations.translate("materialacquisition.cataloging.cicero.catalogue.download.fileChoser.caption"));

        FileChooser.ExtensionFilter xml = createExtension(TransformationType.XML_TRANSFORMATION);
        fileChooser.getExtensionFilters().add(xml);
        fileChooser.setInitialFileName(ciceroCatalogueCatalogingPresenter.getControlNumber() + ".xml");
        if (lastChosenPath != null) {
            fileChooser.setInitialDirectory(lastChosenPath);
        }
        // Blocks until the dialog closes and returns null on cancel, which leaves lastChosenPath
        // and the record untouched.
        File file = fileChooser.showSaveDialog(root.getScene().getWindow());
        if (file != null) {
            // The folder of the chosen file becomes the start folder for the next download.
            lastChosenPath = file.getParentFile();
            ciceroCatalogueCatalogingPresenter.writeRecordToFile(file);
        }
    }

    @FXML
    private void onImportRecord() {
        File file = openSelectFileForImportWindow();
        if (file != null) {
            ciceroCatalogueCatalogingPresenter.importRecordFromFile(file);
        }
    }

    /**
     * Shared by onBuildFromRecord and onImportRecord. It lists both the all-files and the XML
     * filters, with XML preselected. It returns null if the user cancels.
     */
    private File openSelectFileForImportWindow() {
        FileChooser.ExtensionFilter all = createExtension(TransformationType.ALL_TRANSFORMATION);
        FileChooser.ExtensionFilter xml = createExtension(TransformationType.XML_TRANSFORMATION);
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.fileChoser.caption"));
        fileChooser.getExtensionFilters().addAll(all, xml);
        fileChooser.setSelectedExtensionFilter(xml);

        return fileChooser.showOpenDialog(root.getScene().getWindow());
    }

    /**
     * Takes the description and pattern from the transformation type, so both dialogs label
     * filters the same way.
     */
    private FileChooser.ExtensionFilter createExtension(TransformationType transformationType) {
        return new FileChooser.ExtensionFilter(transformationType.getFileDescription(), transformationType.getFileExtension());
    }

    TemplateSummary getSelectedTemplateSummary() {
        return templatesComboBox.getSelectedItem();
    }

    void showTemplateSelector() {
        showContentColumnTemplate(templateSelector);
    }

    Parent getRoot() {
        return root;
    }

    void showEditor() {
        showContentColumnTemplate(editor);
    }

    /**
     * Must run before addSubjectWordDataField, which uses subjectWordsView without a null check.
     * Any earlier view over the same container is destroyed before a new one is made and
     * initialised.
     */
    void initSubjectWordsToView() {
        if (subjectWordsView != null) {
            subjectWordsView.destroy();
        }
        subjectWordsView = new DynamicListView<>(subjectWordsContainer, 0);
        subjectWordsView.init();
    }

    /**
     * Each item gets the record, its data field, the shared edited flag and the list view that
     * owns it.
     */
    void addSubjectWordDataField(RecordType record, DataFieldType dataField, BooleanProperty edited) {
        subjectWordsView.addItem(new DynamicSubjectWordItem(record, dataField, edited, subjectWordsView));
    }

    void setAdvancedMaterialPropertiesLabelText(String labelText) {
        advancedMaterialProperties.setLabelText(labelText);
    }

    /**
     * Copies the given values into a new observable list and replaces the combo's items. That is
     * fine here because no binding holds the old list, unlike advancedMaterialProperties.
     */
    void setCategoryOfMaterialValues(Collection<Marc21Code> categoryOfMaterialValues) {
        categoryOfMaterial.setItems(FXCollections.observableArrayList(categoryOfMaterialValues));
    }

    /**
     * The flag lives in the presenter. The controller only exposes it.
     */
    BooleanProperty getEdited() {
        return ciceroCatalogueCatalogingPresenter.getEdited();
    }

    /**
     * Clearing before adding leaves exactly one column template on screen.
     */
    private void showContentColumnTemplate(ContentTemplate contentTemplate) {
        root.getContentTemplates().clear();
        root.getContentTemplates().add(contentTemplate);
    }

    /**
     * Only these six inputs are checked. Label and text controls report errors through the default
     * handler on their inner control, and the resource combo boxes use their own handlers. The
     * other form fields are never validated.
     */
    private void initializeValidator() {
        validator.bind(Handlers.defaultErrorHandler(id.getControl()), CiceroCatalogueInputData::getId);
        validator.bind(typeOfRecord.getErrorHandler(), CiceroCatalogueInputData::getTypeOfRecord);
        validator.bind(bibliographicLevel.getErrorHandler(), CiceroCatalogueInputData::getBibliographicLevel);
        validator.bind(Handlers.defaultErrorHandler(title.getControl()), CiceroCatalogueInputData::getTitle);
        validator.bind(Handlers.defaultErrorHandler(isbn.getControl()), CiceroCatalogueInputData::getIsbn);
        validator.bind(Handlers.defaultErrorHandler(issn.getControl()), CiceroCatalogueInputData::getIssn);
    }

    /**
     * The presenter gets this same instance, so its validation result drives the save button
     * binding.
     */
    ValidationBinder<CiceroCatalogueInputData> getValidator() {
        return validator;
    }

    /**
     * These accessors return the controls' live item lists, so the presenter changes the combo
     * contents by changing these collections.
     */
    Collection<Resource> getRecordTypes() {
        return typeOfRecord.getItems();
    }

    Collection<Resource> getBibliographicLevels() {
        return bibliographicLevel.getItems();
    }

    BooleanProperty materialCollectionProperty() {
        return materialCollection.selectedProperty();
    }

    Collection<Marc21Code> getMaterialCategoriesLevels() {
        return categoryOfMaterial.getItems();
    }

    Collection<Marc21Code> getSpecificMaterialDesignations() {
        return specificMaterialDesignation.getItems();
    }

    Collection<Marc21Code> getAdvancedMaterialPropertiesList() {
        return advancedMaterialProperties.getItems();
    }

    /**
     * These return the controls' own properties rather than copies of their values, so the
     * presenter can bind to or set them directly.
     */
    StringProperty idProperty() {
        return id.textProperty();
    }

    ObjectProperty<Resource> typeOfRecordProperty() {
        return typeOfRecord.selectedItemProperty();
    }

    ObjectProperty<Resource> bibliographicLevelProperty() {
        return bibliographicLevel.selectedItemProperty();
    }

    StringProperty isbnProperty() {
        return isbn.textProperty();
    }

    StringProperty issnProperty() {
        return issn.textProperty();
    }

    StringProperty authorProperty() {
        return author.textProperty();
    }

    StringProperty titleProperty() {
        return title.textProperty();
    }

    StringProperty subtitleProperty() {
        return subtitle.textProperty();
    }

    StringProperty seriesTitleProperty() {
        return seriesTitle.textProperty();
    }

    StringProperty seriesVolumeProperty() {
        return seriesVolume.textProperty();
    }

    StringProperty sabClassificationProperty() {
        return sabClassification.textProperty();
    }

    StringProperty ddcClassificationProperty() {
        return ddcClassification.textProperty();
    }

    StringProperty editionProperty() {
        return edition.textProperty();
    }

    StringProperty publisherProperty() {
        return publisher.textProperty();
    }

    StringProperty publicationYearProperty() {
        return publicationYear.textProperty();
    }

    StringProperty targetGroupProperty() {
        return targetGroup.textProperty();
    }

    StringProperty extentProperty() {
        return extent.textProperty();
    }

    StringProperty contentDescriptionProperty() {
        return contentDescription.textProperty();
    }

    ObjectProperty<Marc21Code> categoryOfMaterialProperty() {
        return categoryOfMaterial.selectedItemProperty();
    }

    ObjectProperty<Marc21Code> specificMaterialDesignationProperty() {
        return specificMaterialDesignation.selectedItemProperty();
    }

    ObjectProperty<Marc21Code> advancedMaterialPropertiesProperty() {
        return advancedMaterialProperties.selectedItemProperty();
    }

    /**
     * The presenter can bind or set button visibility, for example showing delete and copy only
     * when they apply.
     */
    BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    BooleanProperty copyButtonVisibleProperty() {
        return copyButton.visibleProperty();
    }

    BooleanProperty createControlReservationsButtonVisibleProperty() {
        return createControlReservationsController.buttonVisibleProperty();
    }

    /**
     * Answers from presenter state, as getEdited does.
     */
    boolean wasCopied() {
        return ciceroCatalogueCatalogingPresenter.wasCopied();
    }
}
