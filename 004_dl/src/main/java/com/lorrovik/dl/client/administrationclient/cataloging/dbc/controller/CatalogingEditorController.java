/*
 * Controller for a tree-table editor of MARCXchange bibliographic records that also acts as the
 * View of CatalogingEditorPresenter. Button and menu handlers forward to the presenter, and the
 * View methods let the presenter read and change the tree, the selection, the chosen template and
 * the list of general validation errors. initialize hands the controller to the presenter, then
 * builds the table root, and only then sets up bindings, because those bindings observe that
 * root's children. Whether buttons are enabled or shown is never set by hand; it follows from
 * bindings over tree contents, selection, editor mode and the presenter's duplicate-check state.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.client.administrationclient.cataloging.CreateControlReservationsController;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.FieldNameTreeTableCell;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.FieldValueTreeTableCell;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.FieldValue;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingEditorPresenter;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.images.CiceroExclamationMark;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeSortMode;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import jakarta.inject.Inject;

/**
 * Controller for MARCXchange editor.
 */
public class CatalogingEditorController implements Initializable, CatalogingEditorPresenter.View {

    /**
     * One shared Image is used as the warning graphic of the duplicates button; each use wraps it
     * in a new ImageView, both here in initializeEditorTable and in the duplicatesSeen listener.
     */
    private static final Image exclamationMark = new CiceroExclamationMark();
    @FXML
    private TreeTableView<Field> treeTableView;
    @FXML
    private VBox generalValidationErrors;
    @FXML
    private VBox validationErrorsVBox;
    @FXML
    private TreeTableColumn<Field, String> fieldColumn;
    @FXML
    private TreeTableColumn<Field, FieldValue> fieldValueColumn;
    @FXML
    private CiceroComboBox<String> templatesComboBox;
    @FXML
    private Button getTemplateButton;
    @FXML
    private Button validate;
    @FXML
    private Button moveUp;
    @FXML
    private Button moveDown;
    @FXML
    private Button addField;
    @FXML
    private Button addSubField;
    @FXML
    private Button removeField;
    @FXML
    private Button removeDraftButton;
    @FXML
    private Button showDuplicatesButton;
    @FXML
    private Button copyButton;
    @FXML
    private MenuButton saveMenuButton;
    @FXML
    private MenuItem updateButton;
    @FXML
    private MenuItem saveDraftButton;
    @FXML
    private VBox saveWrapper;

    @Inject
    private CopyRecordDialogController copyRecordDialogController;

    @FXML
    private CreateControlReservationsController createControlReservationsController;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private CatalogingEditorPresenter presenter;

    @Inject
    private DuplicatesDialogController duplicatesDialogController;

    /**
     * True while the root item has at least one child, meaning a record is loaded into the tree.
     * It is only assigned in setupBindings, so hasMarcXchangeBinding() returns null if called
     * before initialize.
     */
    private BooleanBinding hasMarcXchangeBinding;
    /**
     * Set by editBibliographicRecord. When true it disables the template combo box and hides the
     * control reservations button through bindings.
     */
    private BooleanProperty isExternal = new SimpleBooleanProperty(false);

    /**
     * Installed on saveWrapper only while an external record is being edited, and uninstalled
     * otherwise.
     */
    private CustomTooltip saveTooltipForExternal = new CustomTooltip(Translations.translate("materialacquisition.cataloging.savebutton.disabled.tooltip"));

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // setupBindings must run after initializeEditorTable, since it reads
        // treeTableView.getRoot(), and that root only exists once initializeEditorTable has set
        // it.
        presenter.initialize(this);
        initializeEditorTable();
        setupBindings();
    }

    @Override
    public void showDuplicateDialog(List<BibliographicRecordInfoForDuplicates> recordInformations) {
        // Only an explicit true from the dialog is pushed to the presenter; an empty result or
        // false leaves duplicatesSeen as it was. Setting it true lifts the duplicates condition on
        // the update button and removes the warning icon through the listener in setupBindings.
        Optional<Boolean> duplicatesSeen = duplicatesDialogController.showDialog(recordInformations);
        if (duplicatesSeen.isPresent() && duplicatesSeen.get()) {
            presenter.duplicatesSeenProperty().setValue(duplicatesSeen.get());
        }
    }

    public void setEditorMode(CatalogingStateEnum editorMode) {
        presenter.setEditorMode(editorMode);
    }

    /**
     * The presenter loads the XML first, then the external flag is updated. The tooltip is
     * installed or uninstalled on every call, so switching from an external to an internal record
     * removes it again.
     */
    public void editBibliographicRecord(String marcXchange, boolean isExternal) {
        presenter.editBibliographicRecord(marcXchange);
        this.isExternal.set(isExternal);
        if (isExternal) {
            Tooltip.install(saveWrapper, saveTooltipForExternal);
        } else {
            Tooltip.uninstall(saveWrapper, saveTooltipForExternal);
        }

    }

    public void editBibliographicRecordDraft(BibliographicRecordDraftEntity bibliographicRecordDraft) {
        presenter.editBibliographicRecordDraft(bibliographicRecordDraft);
    }

    /**
     * Method creates bibliographic record.
     */
    public void createBibliographicRecord() {
        presenter.createBibliographicRecord();
    }

    public void createBibliographicRecordFromCopy(String templateName, String copy) {
        presenter.createBibliographicRecordFromCopy(templateName, copy);
    }

    /**
     * Returns the binding created in setupBindings, or null before initialize has run.
     */
    public BooleanBinding hasMarcXchangeBinding() {
        return hasMarcXchangeBinding;
    }

    @FXML
    private void onAddField() {
        presenter.addField();
    }

    @FXML
    private void onAddSubField() {
        presenter.addSubField();
    }

    @FXML
    private void onRemoveField() {
        treeTableView.requestFocus();
        presenter.removeField();
    }

    @FXML
    private void onUpdateRecord() {
        presenter.updateBibliographicRecord();
    }

    @FXML
    private void onCancel() {
        slidingPane.tryHide();
    }

    @FXML
    private void onValidate() {
        presenter.validateBibliographicRecord();
    }

    @FXML
    private void onSaveDraftButton() {
        presenter.saveBibliographicRecordDraft();
    }

    @FXML
    private void onRemoveDraftButton() {
        presenter.deleteBibliographicRecordDraft();
    }

    @FXML
    private void onGetSchema() {
        presenter.fetchBibliographicRecordTemplate();
    }

    @FXML
    private void onMoveUp() {
        presenter.moveField(CatalogingEditorPresenter.Move.UP);
    }

    @FXML
    private void onMoveDown() {
        presenter.moveField(CatalogingEditorPresenter.Move.DOWN);
    }

    @FXML
    private void onCopy() {
        // The presenter is called only when the dialog reports that a template was chosen;
        // cancelling the dialog does nothing.
        if (copyRecordDialogController.selectTemplate()) {
            presenter.onCopyRecord(copyRecordDialogController.getSelectedTemplate());
        }
    }

    @FXML
    private void onShowDuplicateDialog() {
        presenter.fetchBibliographicRecordDuplicates();
    }

    @Override
    public String getSelectedTemplateName() {
        return templatesComboBox.getSelectedItem();
    }

    @Override
    public void setSelectedTemplateName(String templateName) {
        templatesComboBox.setSelectedItem(templateName);
    }

    @Override
    public void clearSelectedTemplateName() {
        templatesComboBox.clearSelection();
    }

    @Override
    public TreeItem<Field> getRootTreeItem() {
        return treeTableView.getRoot();
    }

    @Override
    public TreeItem<Field> getSelectedTreeItem() {
        return treeTableView.getSelectionModel().getSelectedItem();
    }

    @Override
    public void selectTreeItem(TreeItem<Field> select) {
        treeTableView.getSelectionModel().select(select);
    }

    @Override
    public void afterMarcXchangeInsert() {
        // Clearing the selection disables move, add-subfield and remove through their bindings.
        // Clearing the error list hides the general validation errors box.
        treeTableView.scrollTo(0);
        treeTableView.getSelectionModel().clearSelection();
        resetGeneralValidationErrors();
    }

    @Override
    // scroll to the field to edit and start editing it
    public void startEditAndScrollToField(TreeItem<Field> field) {
        // Editing always starts in the field-name column. The row index is computed now, and only
        // the edit call itself is deferred through FxUtils.executeMethodDelayed.
        int rowIndex = treeTableView.getRow(field);
        treeTableView.scrollTo(rowIndex);
        FxUtils.executeMethodDelayed(() -> treeTableView.edit(rowIndex, fieldColumn));
    }

    @Override
    public void startEditField(TreeItem<Field> field) {
        // Same as startEditAndScrollToField but without scrolling, so the row is not brought into
        // view first.
        int rowIndex = treeTableView.getRow(field);
        FxUtils.executeMethodDelayed(() -> treeTableView.edit(rowIndex, fieldColumn));
    }

    @Override
    public void resetGeneralValidationErrors() {
        // Emptying this list hides generalValidationErrors, whose visibility is bound to the list
        // being non-empty.
        validationErrorsVBox.getChildren().clear();
    }

    @Override
    public void addTextFieldForGeneralValidationError(String validationError) {
        // Each error gets its own non-editable TextField, so the text can be selected but not
        // changed. Adding the first one makes the error box visible.
        TextField textField = new TextField(validationError);
        textField.setEditable(false);
        validationErrorsVBox.getChildren().add(textField);
    }

    public SimpleBooleanProperty editedProperty() {
        return presenter.editedProperty();
    }

    private void initializeEditorTable() {
        // Placeholder root whose children are the record's top-level fields. The bindings hold
        // this exact children list, so replacing the root later would leave them watching the old
        // list.
        TreeItem<Field> rootItem = new TreeItem<>(new Field("root", "", new FieldValue(""), null));
        treeTableView.setRoot(rootItem);
        fieldColumn.setCellFactory(column -> new FieldNameTreeTableCell());
        fieldValueColumn.setCellFactory(column -> new FieldValueTreeTableCell());

        treeTableView.setColumnResizePolicy(TreeTableView.CONSTRAINED_RESIZE_POLICY);
        // Only the root's direct children take part in sorting, so subfields keep their order
        // under each field.
        treeTableView.setSortMode(TreeSortMode.ONLY_FIRST_LEVEL);
        // Single selection fits the View contract, which exposes just one selected item through
        // getSelectedTreeItem and selectTreeItem.
        treeTableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        showDuplicatesButton.setContentDisplay(ContentDisplay.RIGHT);
        showDuplicatesButton.setGraphic(new ImageView(exclamationMark));
    }

    private void setupBindings() {
        hasMarcXchangeBinding = Bindings.isNotEmpty(treeTableView.getRoot().getChildren());

        treeTableView.visibleProperty().bind(hasMarcXchangeBinding());
        generalValidationErrors.visibleProperty().bind(Bindings.isNotEmpty(validationErrorsVBox.getChildren()));
        templatesComboBox.disableProperty().bind(isExternal);
        // Visible only when a template is chosen and the editor is in one of the two create modes,
        // CREATE_BIBLIOGRAPHIC_RECORD or CREATE_ADDENDUM_BIBLIOGRAPHIC_RECORD.
        getTemplateButton.visibleProperty().bind(templatesComboBox.selectedItemProperty().isNotNull()
                .and(presenter.editorModeProperty().isEqualTo(CatalogingStateEnum.CREATE_BIBLIOGRAPHIC_RECORD).or(presenter.editorModeProperty()
                        .isEqualTo(CatalogingStateEnum.CREATE_ADDENDUM_BIBLIOGRAPHIC_RECORD))));
        // Disabled when nothing is selected, when the selection is the last of its siblings, or
        // when no record is loaded. The computed part depends only on selectedItemProperty, so it
        // is recomputed when the selection changes.
        moveDown.disableProperty().bind(Bindings.createBooleanBinding(this::calcuateIfFieldMoveDownShouldBeDisabled,
                treeTableView.getSelectionModel().selectedItemProperty()).or(hasMarcXchangeBinding().not()));
        moveUp.disableProperty().bind(Bindings.createBooleanBinding(this::calcuateIfFieldMoveUpShouldBeDisabled,
                treeTableView.getSelectionModel().selectedItemProperty()).or(hasMarcXchangeBinding().not()));
        addField.disableProperty().bind(hasMarcXchangeBinding().not());
        addSubField.disableProperty().bind(treeTableView.getSelectionModel().selectedItemProperty().isNull().or(hasMarcXchangeBinding().not()));
        removeField.disableProperty().bind(treeTableView.getSelectionModel().selectedItemProperty().isNull().or(hasMarcXchangeBinding().not()));
        validate.disableProperty().bind(templatesComboBox.selectedItemProperty().isNull().or(hasMarcXchangeBinding().not()));
        removeDraftButton.visibleProperty().bind(presenter.draftBeingEditedProperty().isNotNull());
        copyButton.visibleProperty().bind(presenter.editorModeProperty().isEqualTo(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD));

        // The save menu is disabled only when both of its items are disabled; if either update or
        // save-draft is usable, the menu opens.
        saveMenuButton.disableProperty().bind(updateButton.disableProperty().and(saveDraftButton.disableProperty()));

        // Also disabled while a double record key is set and the duplicates have not been seen.
        updateButton.disableProperty().bind(templatesComboBox.selectedItemProperty().isNull()
                .or(hasMarcXchangeBinding().not()
                        .or(presenter.duplicatesSeenProperty().not().and(presenter.doubleRecordKeyProperty().isNotNull()))));

        // Shown whenever the presenter's duplicates list has entries, whether or not they have
        // been seen.
        showDuplicatesButton.visibleProperty().bind(Bindings.isNotEmpty(presenter.getDuplicates()));
        saveDraftButton.disableProperty().bind(templatesComboBox.selectedItemProperty().isNull().or(hasMarcXchangeBinding().not()));
        createControlReservationsController.buttonVisibleProperty()
                .bind(presenter.editorModeProperty().isEqualTo(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD).and(isExternal.not()));

        // When duplicatesSeen becomes false the warning icon is put back; when it becomes true the
        // graphic is removed.
        presenter.duplicatesSeenProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                showDuplicatesButton.setGraphic(new ImageView(exclamationMark));
            } else {
                showDuplicatesButton.setGraphic(null);
            }
        });
    }

    private boolean calcuateIfFieldMoveDownShouldBeDisabled() {
        TreeItem<Field> selectedItem = treeTableView.getSelectionModel().getSelectedItem();
        // Example: a parent with 3 children and the item at index 2 selected gives 2 + 1 == 3, so
        // move down is disabled; at index 1 it gives 2 != 3, so it stays enabled.
        return selectedItem == null || selectedItem.getParent().getChildren().indexOf(selectedItem) + 1 == selectedItem.getParent().getChildren().size();
    }

    private boolean calcuateIfFieldMoveUpShouldBeDisabled() {
        TreeItem<Field> selectedItem = treeTableView.getSelectionModel().getSelectedItem();
        // Example: the first child (index 0) cannot move up; any later index can.
        return selectedItem == null || selectedItem.getParent().getChildren().indexOf(selectedItem) == 0;
    }

    /**
     * The same identifier goes to the reservations controller and to the presenter, so both refer
     * to the same record.
     */
    public void setFaustNumber(String faustNumber) {
        createControlReservationsController.setBibliographicRecordId(faustNumber);
        presenter.setFaustNumber(faustNumber);
    }
}
