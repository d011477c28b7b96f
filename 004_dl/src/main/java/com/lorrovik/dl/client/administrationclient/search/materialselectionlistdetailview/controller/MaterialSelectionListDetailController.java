/*
 * Application-scoped fly-in, loaded from its FXML file, for creating, editing, deleting and
 * copying a material selection list with a name, branch and deadline. It acts as a passive view:
 * the presenter drives titles, state text, revision history and button and panel states through
 * the properties this class exposes, and the button handlers only forward to the presenter. Copy
 * mode pairs two multi-select lists, both sorted views over the presenter's possible and selected
 * branch lists, and moving items between them edits those presenter lists directly. Focus handling
 * keeps a selection in at most one of the two lists at a time.
 */
package com.lorrovik.dl.client.administrationclient.search.materialselectionlistdetailview.controller;

import com.lorrovik.dl.client.administrationclient.search.materialselectionlistdetailview.presenter.MaterialSelectionListDetailPresenter;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
@LoadFxml(value = "/fxml/search/materialselectionlistdetailview/MaterialSelectionListDetailView.fxml")
public class MaterialSelectionListDetailController implements Initializable, MaterialSelectionListDetailPresenter.View {

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private ContentColumnTemplate materialSelectionListDetails;

    @FXML
    private ContentColumnTemplate materialSelectionListCopyDetails;

    @FXML
    private FlyInHeader headerTitle;

    @FXML
    private HeaderDetailsText stateSubtitle;

    @FXML
    private LabelControlTextField nameLabelControlTextField;

    @FXML
    private LabelControlCiceroComboBox<BranchEntity> branchesLabelControlComboBox;

    @FXML
    private LabelControlDatePicker deadlineLabelControlDatePicker;

    @FXML
    private SaveButton saveButton;

    @FXML
    private CancelButton cancelButton;

    @FXML
    private DeleteButton deleteButton;

    @FXML
    private Button copyButton;

    @FXML
    private SaveButton doCopyButton;

    @FXML
    private ListView<BranchEntity> possibleBranchesListView;

    @FXML
    private ListView<BranchEntity> selectedBranchesListView;

    @FXML
    private Button addButton;

    @FXML
    private Button removeButton;

    @Inject
    private MaterialSelectionListDetailPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The view is handed to the presenter first; the next two steps read the presenter's
        // validator and branch lists.
        presenter.initialize(this);

        initializeValidator();

        initializeCopyDetails();
    }

    public void create() {
        presenter.create();
    }

    public void edit(Long id, Runnable onAfterMaterialSelectionUpdatedCopiedOrDeleted) {
        // The callback is passed to the presenter unchanged.
        presenter.edit(id, onAfterMaterialSelectionUpdatedCopiedOrDeleted);
    }

    @Override
    public void setHeader(String title) {
        headerTitle.setHeaderTitle(title);
    }

    @Override
    public void setState(String state) {
        stateSubtitle.setText(state);
    }

    @Override
    public void setRevisionHistory(AbstractEntity abstractEntity) {
        materialSelectionListDetails.updateRevisionHistory(abstractEntity);
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    @Override
    public BooleanProperty copyButtonVisibleProperty() {
        return copyButton.visibleProperty();
    }

    @Override
    public BooleanProperty materialSelectionListDetailsReadOnlyProperty() {
        // Exposed as a writable property so the presenter can bind or set read-only state on the
        // whole details column.
        return materialSelectionListDetails.readOnlyProperty();
    }

    @Override
    public BooleanProperty materialSelectionListDetailsDisabledProperty() {
        return materialSelectionListDetails.disableProperty();
    }

    @Override
    public BooleanProperty materialSelectionListCopyDetailsVisibleProperty() {
        return materialSelectionListCopyDetails.visibleProperty();
    }

    @Override
    public StringProperty nameProperty() {
        return nameLabelControlTextField.textProperty();
    }

    @Override
    public ObjectProperty<LocalDate> deadlineProperty() {
        return deadlineLabelControlDatePicker.getControl().valueProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> branchProperty() {
        return branchesLabelControlComboBox.valueProperty();
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    @FXML
    public void onSaveAction() {
        presenter.save();
    }

    @FXML
    public void onCancelAction() {
        presenter.cancel();
    }

    @FXML
    public void onDeleteAction() {
        presenter.delete();
    }

    @FXML
    public void onShowCopyAction() {
        presenter.setInCopyMode();
    }

    @FXML
    public void onCancelCopyAction() {
        presenter.cancelCopy();
    }

    @FXML
    public void onDoCopyAction() {
        presenter.doCopyBranches();
    }

    @FXML
    private void onAddBranches() {
        // Adding before removing matters: removing shrinks the list behind this view, which drops
        // those rows from the very selection both calls read.
        presenter.getSelectedBranches().addAll(possibleBranchesListView.getSelectionModel().getSelectedItems());

        presenter.getPossibleBranches().removeAll(possibleBranchesListView.getSelectionModel().getSelectedItems());
    }

    @FXML
    private void onRemoveBranches() {
        // Same order as when adding, for the same reason, with the lists reversed.
        presenter.getPossibleBranches().addAll(selectedBranchesListView.getSelectionModel().getSelectedItems());

        presenter.getSelectedBranches().removeAll(selectedBranchesListView.getSelectionModel().getSelectedItems());
    }

    private void initializeValidator() {
        ValidationBinder<MaterialSelectionList> validator = presenter.getValidator();

        // Validation errors reported for the list's name are shown on the name text field's
        // control.
        validator.bind(Handlers.defaultErrorHandler(nameLabelControlTextField.getControl()), MaterialSelectionList::getName);
    }

    private void initializeCopyDetails() {
        // Copying needs at least one target branch.
        doCopyButton.disableProperty().bind(Bindings.isEmpty(presenter.getSelectedBranches()));

        possibleBranchesListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        selectedBranchesListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // Both views wrap the presenter's lists in SortedLists ordered by branch name with
        // String.compareTo, so items moved between the presenter lists reappear in name order.
        possibleBranchesListView.setItems(new SortedList<>(presenter.getPossibleBranches(), (BranchEntity branchEntity, BranchEntity other) -> branchEntity.getName().compareTo(other.getName())));
        selectedBranchesListView.setItems(new SortedList<>(presenter.getSelectedBranches(), (BranchEntity branchEntity, BranchEntity other) -> branchEntity.getName().compareTo(other.getName())));

        // Add and remove are disabled only when the whole source list is empty, not when nothing
        // in it is selected; the focus listeners below make sure a row is selected once a list has
        // focus.
        addButton.disableProperty().bind(Bindings.isEmpty(presenter.getPossibleBranches()));
        removeButton.disableProperty().bind(Bindings.isEmpty(presenter.getSelectedBranches()));

        // Taking the buttons out of the focus order makes Tab go straight from one list to the
        // other, which fires the focus listeners below.
        addButton.setFocusTraversable(false);
        removeButton.setFocusTraversable(false);

        possibleBranchesListView.setOnMouseClicked((MouseEvent event) -> {
            if (event.getClickCount() == 2) {
                onAddBranches();
            }
        });

        // On gaining focus, the first row is selected if none is, so add has something to move,
        // and the other list is cleared so only one side holds a selection.
        possibleBranchesListView.focusedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
            if (newValue) {
                if (possibleBranchesListView.getSelectionModel().isEmpty()) {
                    possibleBranchesListView.getSelectionModel().selectFirst();
                }
                selectedBranchesListView.getSelectionModel().clearSelection();
            }
        });

        selectedBranchesListView.setOnMouseClicked((MouseEvent event) -> {
            if (event.getClickCount() == 2) {
                onRemoveBranches();
            }
        });

        selectedBranchesListView.setOnKeyPressed((KeyEvent event) -> {
            // Delete and Backspace both move the selected branches back to the possible list.
            if (event.getCode() == KeyCode.DELETE || event.getCode() == KeyCode.BACK_SPACE) {
                onRemoveBranches();
            }

            if (event.getCode() == KeyCode.TAB) {
                // Tab clears this list's selection as focus leaves, so the possible list then
                // holds the only selection.
                selectedBranchesListView.getSelectionModel().clearSelection();
            }
        });

        // Mirror of the possible list's focus listener.
        selectedBranchesListView.focusedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
            if (newValue) {
                if (selectedBranchesListView.getSelectionModel().isEmpty()) {
                    selectedBranchesListView.getSelectionModel().selectFirst();
                }
                possibleBranchesListView.getSelectionModel().clearSelection();
            }
        });
    }
}
