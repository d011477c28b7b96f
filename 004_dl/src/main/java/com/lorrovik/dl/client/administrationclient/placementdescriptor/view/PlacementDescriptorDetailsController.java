/*
 * Form for viewing, creating and editing a single placement descriptor, shown inside the injected
 * sliding pane and driven by a details presenter through the View interface. The presenter calls
 * showEditableData with an entity. That call builds a fresh Mapper and BeanValidator for the
 * entity, ties the text fields and, for departments, the affiliation combo to its setters, and
 * enables save only while the data is both valid and changed. The hasBeenEdited flag follows the
 * current mapper and is handed to the sliding pane, so the pane can ask before discarding edits.
 * The validator exists only after the first showEditableData, so isDataValidToSave depends on that
 * call having happened.
 */
package com.lorrovik.dl.client.administrationclient.placementdescriptor.view;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter.PlacementDescriptorDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter.PlacementDescriptorDetailsPresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.DepartmentAffiliationType;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.utils.DateUtils;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.util.StringConverter;

import jakarta.inject.Inject;

@LoadFxml("/fxml/placementdescriptor/PlacementDescriptorDetailsView.fxml")
public class PlacementDescriptorDetailsController implements Initializable, FbsComponent<GridPane>,
        PlacementDescriptorDetailsPresenter.View {

    /**
     * Starts false and is rebound to the current mapper's change state on every bindData; the same
     * property object is passed to the sliding pane, so the pane always sees the live value.
     */
    private final BooleanProperty hasBeenEdited = new SimpleBooleanProperty(false);

    @FXML
    private GridPane root;
    @FXML
    private GridPane gridPane;
    @FXML
    private Label editNameSeparatorLabel;
    @FXML
    private Label editNameLabel;
    @FXML
    private TextField shortNameTextField;
    @FXML
    private TextField nameTextField;
    @FXML
    private FilterComboBox<PlacementDescriptorType> typeComboBox;
    @FXML
    private Button deleteButton;
    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;
    @FXML
    private Button editButton;
    @FXML
    private HBox saveButtonsPane;
    @FXML
    private HBox viewButtonsPane;
    @FXML
    private Label revisionLabel;
    @FXML
    private Label creationTimeLabel;
    @FXML
    private Label creationTimeValueLabel;
    @FXML
    private Label modifiedTimeLabel;
    @FXML
    private Label modifiedTimeValueLabel;
    @FXML
    private Label departmentAfffiliationLabel;
    @FXML
    private CiceroComboBox<DepartmentAffiliationType> departmentAfffiliationCombo;

    @Inject
    private SlidingPane slidingPane;
    @Inject
    private PlacementDescriptorDetailsPresenterActions presenter;
    @Inject
    private MessageService messageService;

    /**
     * Both are replaced for every entity shown, and both stay null until the first
     * showEditableData.
     */
    private ValidationBinder validator;
    private Mapper<? extends PlacementDescriptorEntity> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The combo items and converters are set up before the presenter is initialised, in case
        // the presenter selects or reads a type during its own setup.
        initComboBox();
        presenter.initialize(this);
    }

    private void initComboBox() {
        typeComboBox.setItems(FXCollections.observableArrayList(PlacementDescriptorType.values()));
        typeComboBox.setConverter(new PlacementDescriptorTypeStringConverter());

        // True only while Department is selected, and it drives both visible and managed, so the
        // affiliation label and combo are hidden and also take no grid space for any other type.
        BooleanBinding typeComboIsDepartment = Bindings.equal(typeComboBox.getSelectionModel().selectedItemProperty(), PlacementDescriptorType.Department);
        departmentAfffiliationCombo.setConverter(new EnumConverter<>(DepartmentAffiliationType.class,
                new SimpleStringProperty("administration.placement.departmentAffiliation.")));
        departmentAfffiliationCombo.setItems(FXCollections.observableArrayList(DepartmentAffiliationType.class.getEnumConstants()));
        departmentAfffiliationCombo.visibleProperty().bind(typeComboIsDepartment);
        departmentAfffiliationCombo.managedProperty().bind(typeComboIsDepartment);
        departmentAfffiliationLabel.visibleProperty().bind(typeComboIsDepartment);
        departmentAfffiliationLabel.managedProperty().bind(typeComboIsDepartment);
    }

    @Override
    public GridPane getRoot() {
        return root;
    }

    void createNew() {
        // A new entry is started only if the sliding pane allows the current edits to be dropped;
        // otherwise the call does nothing.
        if (slidingPane.allowDisregardEdit())
            presenter.onCreateNew();
    }

    public void view(long placementDescriptorId) {
        // Unlike createNew, this makes no discard check here and forwards the id straight to the
        // presenter.
        presenter.onShow(placementDescriptorId);
    }

    @FXML
    private void onCancel() {
        presenter.onCancel();
    }

    @FXML
    private void onDelete() {
        presenter.onDelete();
    }

    @FXML
    private void onSave() {
        presenter.onSave();
    }

    @Override
    public void showEditableData(PlacementDescriptorEntity placementDescriptor) {
        // The previous mapper's listeners are detached first, so that edits to the form cannot
        // reach the previously shown entity.
        detachMapperEvents();
        bindData(placementDescriptor);
        // This has to run after bindData, because bindData creates the validator whose validity
        // the save button follows.
        bindIsValidToSaveButton();

        showSlidingPane();
        // An existing entity keeps its type: the combo is locked and delete is allowed. A new
        // entity gets the first PlacementDescriptorType preselected and cannot be deleted. The
        // affiliation mapping, however, was chosen in bindData from the entity's own type, not
        // from this combo selection.
        if (!placementDescriptor.isNew()) {
            typeComboBox.getSelectionModel().select(placementDescriptor.getType());
            deleteButton.setDisable(false);
            typeComboBox.setDisable(true);
        } else {
            typeComboBox.getSelectionModel().selectFirst();
            deleteButton.setDisable(true);
            typeComboBox.setDisable(false);
        }
    }

    @Override
    public void close() {
        hideSlidingPane();
    }

    @Override
    public boolean isDataValidToSave(){
        // Throws if called before any showEditableData, since validator is still null then.
        return validator.isValidProperty().get();
    }

    @Override
    public void showRevisionData(LocalDateTime creationTime, LocalDateTime modificationTime) {
        creationTimeValueLabel.setText(DateUtils.dateTimeToDateTimeString(creationTime));
        modifiedTimeValueLabel.setText(DateUtils.dateTimeToDateTimeString(modificationTime));
        showRevisionLabels(true);
    }

    @Override
    public void hideRevisionData() {
        // The value labels are cleared as well as hidden, so stale times do not remain when the
        // labels are shown again.
        creationTimeValueLabel.setText("");
        modifiedTimeValueLabel.setText("");
        showRevisionLabels(false);
    }

    @Override
    public void showTitle(String title) {
        editNameSeparatorLabel.setVisible(true);
        editNameLabel.setVisible(true);
        editNameLabel.setText(title);
    }

    @Override
    public void hideTitle() {
        editNameSeparatorLabel.setVisible(false);
        editNameLabel.setVisible(false);
        editNameLabel.setText("");
    }

    @Override
    public void showErrorMessage(String captionKey, String messageKey) {
        messageService.showErrorMessage(Translations.translate(captionKey), Translations.translate(messageKey));
    }

    @Override
    public void showInformalMessage(String messageKey) {
        messageService.showInformalNotification(Translations.translate(messageKey));
    }

    @Override
    public ObjectProperty<PlacementDescriptorType> placementDescriptorTypeValueProperty() {
        // This returns the combo's own value property, so the presenter can observe or set the
        // selected type directly.
        return typeComboBox.valueProperty();
    }

    private <T extends PlacementDescriptorEntity> void addErrorHandlers(ValidationBinder<T> v) {
        // Each form control is paired with the entity getter it validates, so a constraint
        // violation on that property is reported on the matching control.
        v.bind(Handlers.defaultErrorHandler(shortNameTextField), PlacementDescriptorEntity::getShortName);
        v.bind(Handlers.defaultErrorHandler(nameTextField), PlacementDescriptorEntity::getName);
        v.bind(Handlers.defaultErrorHandler(typeComboBox), PlacementDescriptorEntity::getType);
    }

    /**
     * Tries to hide the sliding pane.
     */
    private void hideSlidingPane() {
        slidingPane.tryHide();
    }

    /**
     * Shows the sliding pane only if it is not visible yet.
     */
    private void showSlidingPane() {
        if (!slidingPane.isVisible()) {
            // The pane receives a supplier of this form's root plus the edit flag; calling show
            // while the pane is already visible is skipped, which keeps the existing pane when
            // switching between entries.
            slidingPane.show(() -> root, hasBeenEdited);
        }
    }

    /**
     * @param isEditing true to the save button, false for the edit button
     */
    private void showButtons(boolean isEditing) {
        saveButtonsPane.setVisible(isEditing);
        viewButtonsPane.setVisible(!isEditing);
    }

    private void showRevisionLabels(boolean show) {
        revisionLabel.setVisible(show);
        creationTimeLabel.setVisible(show);
        creationTimeValueLabel.setVisible(show);
        modifiedTimeLabel.setVisible(show);
        modifiedTimeValueLabel.setVisible(show);
    }

    private void bindData(PlacementDescriptorEntity placementDescriptor) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        configureMapperAndValidator(placementDescriptor);
        // Binding replaces any earlier binding, so the flag follows only the newest mapper.
        hasBeenEdited.bind(mapper.hasChangedProperty());
    }

    private void configureMapperAndValidator(PlacementDescriptorEntity placementDescriptor) {
        mapper = new Mapper<>(placementDescriptor);
        // The validator is built from the entity's runtime class rather than the base type, so
        // constraints declared on a subclass are checked too.
        validator = new BeanValidator(placementDescriptor.getClass());
        addErrorHandlers(validator);
        mapper.setValidator(validator);

        // Each change call links a control property with the entity's setter and getter, so typing
        // writes into the entity and the mapper tracks whether anything changed.
        mapper.change(shortNameTextField.textProperty(), placementDescriptor::setShortName, placementDescriptor::getShortName);
        mapper.change(nameTextField.textProperty(), placementDescriptor::setName, placementDescriptor::getName);

        // The cast depends on entities of type Department being DepartmentDescriptorEntity
        // instances; other types get no affiliation mapping at all.
        if (placementDescriptor.getType() == PlacementDescriptorType.Department) {
            mapper.change(departmentAfffiliationCombo.selectedItemProperty(),
                    ((DepartmentDescriptorEntity) placementDescriptor)::setDepartmentAffiliation, ((DepartmentDescriptorEntity) placementDescriptor)::getDepartmentAffiliation);
        }
    }

    private void detachMapperEvents() {
        // Before the first entity is shown there is no mapper, so there is nothing to detach.
        if (mapper == null) return;

        mapper.detachAllChangeListeners();
    }

    private void bindIsValidToSaveButton() {
        // Save is disabled unless the data is valid and has been edited. For example, valid but
        // unchanged gives true and false, which is false, negated to true, so save is disabled.
        saveButton.disableProperty().bind(validator.isValidProperty().and(hasBeenEdited).not());
    }

    private static class PlacementDescriptorTypeStringConverter extends StringConverter<PlacementDescriptorType> {
        @Override
        public String toString(PlacementDescriptorType type) {
            // The display text is the translation of "placement." followed by the constant's
            // string form, for example "placement.Department".
            return StringConverters.toStringOrEmpty(type, t -> Translations.translate("placement." + t));
        }

        @Override
        public PlacementDescriptorType fromString(String string) {
            // The combo only picks from its item list, so converting typed text back into a type
            // is deliberately unsupported and fails.
            throw new IllegalStateException("Cant convert text to PlacementDescriptorType");
        }
    }

    private String getEditedMessage() {
        return Translations.translate("question.message.slidingPaneCollapse");
    }

    private String getEditedCaption() {
        return Translations.translate("question.caption.slidingPaneCollapse");
    }
}
