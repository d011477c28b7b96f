/*
 * A list view of material selection list templates with create, delete, print and export actions,
 * plus move-to-top, move-up and move-down buttons. The constructor loads the FXML layout with this
 * object as both root and controller. It then registers initializePriorityButtons with
 * ApplicationLifeCycleManager.setOnViewVisible. The owner supplies callbacks through the setters,
 * and each @FXML handler passes the current selection to the matching callback. One flag,
 * visiblePriorityButtons, shows the move buttons and, inverted, reports whether columns are
 * sortable.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.ui.controls.buttons.MoveDownIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveToTopIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveUpIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class MaterialSelectionListTemplateTable extends ContentTableDetailsTemplate<MaterialSelectionListTemplateDTO> {

    private Runnable onCreateNewTemplate;
    private Consumer<MaterialSelectionListTemplateDTO> onSelectedItemChanged;
    private Consumer<List<MaterialSelectionListTemplateDTO>> onDeleteButtonClicked;
    private Consumer<MaterialSelectionListTemplateDTO> onMoveToTop;
    private Consumer<MaterialSelectionListTemplateDTO> onMoveDown;
    private Consumer<MaterialSelectionListTemplateDTO> onMoveUp;
    private SearchOutputPresenter searchOutputPresenter;
    /**
     * Starts false, so the move buttons are hidden and the columns report as sortable until an
     * owner sets it.
     */
    private final BooleanProperty visiblePriorityButtons = new SimpleBooleanProperty(false);

    @FXML
    private MoveToTopIconButton moveToTopButton;

    @FXML
    private MoveDownIconButton moveDownButton;

    @FXML
    private MoveUpIconButton moveUpButton;

    public MaterialSelectionListTemplateTable() throws IOException {
        // FXMLLoader injects the @FXML buttons and wires the handler methods only during load(),
        // so those fields are null before load() returns.
        FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(this.getClass().getResource("/fxml/materialselectionlisttemplate/listview/MaterialSelectionListTemplateTable.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        fxmlLoader.load();

        ApplicationLifeCycleManager.setOnViewVisible(this, this::initializePriorityButtons);
    }

    /**
     * Binding visibleProperty means the buttons' visibility can only be changed through
     * visiblePriorityButtons. Setting it directly on a bound property throws. All three buttons
     * start disabled until a single row is selected.
     */
    private void initializePriorityButtons() {
        moveToTopButton.visibleProperty().bind(visiblePriorityButtons);
        moveDownButton.visibleProperty().bind(visiblePriorityButtons);
        moveUpButton.visibleProperty().bind(visiblePriorityButtons);
        updateDisabledStateOnMoveButtons(-1);
        // The cast picks the InvalidationListener overload of addListener. The listener ignores
        // what changed and recomputes the button state from the current selection.
        tableView().getSelectionModel().getSelectedItems().addListener((InvalidationListener) observable -> {
            int numberOfSelectedItems = tableView().getSelectionModel().getSelectedItems().size();
            if (1 == numberOfSelectedItems) {
                // indexOf returns the first item equal to the selected one, so the position comes
                // from equals and not from identity.
                updateDisabledStateOnMoveButtons(tableView().getItems().indexOf(tableView().getSelectionModel().getSelectedItems().get(0)));
            } else {
                updateDisabledStateOnMoveButtons(-1);
            }
        });
    }


    /**
     * Forwards the changed item from the sliding-pane event. setOnSelectedItemChanged must have
     * been called before the event fires.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<MaterialSelectionListTemplateDTO> event) {
        onSelectedItemChanged.accept(event.getItemChanged());
    }

    @FXML
    private void onCreate() {
        onCreateNewTemplate.run();
    }

    @FXML
    private void printList() {
        // The print and three export handlers all delegate to the presenter given through
        // setSearchOutputPresenter, which must be set first.
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    @FXML
    private void onDeleteButtonClicked() {
        // Hands over every selected row, so one click can delete several templates.
        onDeleteButtonClicked.accept(tableView().getSelectionModel().getSelectedItems());
    }

    @FXML
    private void onMoveToTop() {
        // The move buttons are enabled only while exactly one row is selected, so getSelectedItem
        // is that row whenever a button can be clicked.
        onMoveToTop.accept(tableView().getSelectionModel().getSelectedItem());
    }

    @FXML
    private void onMoveDown() {
        onMoveDown.accept(tableView().getSelectionModel().getSelectedItem());
    }

    @FXML
    private void onMoveUp() {
        onMoveUp.accept(tableView().getSelectionModel().getSelectedItem());
    }

    /**
     * -1 means no single selection and disables all three buttons. Otherwise top and up are
     * disabled at index 0, and down is disabled at the last index. Example: with 3 items and index
     * 2, size 3 equals 2 + 1, so only down is disabled.
     */
    private void updateDisabledStateOnMoveButtons(final int selectedIndex) {
        if (-1 == selectedIndex) {
            moveToTopButton.disableProperty().setValue(Boolean.TRUE);
            moveUpButton.disableProperty().setValue(Boolean.TRUE);
            moveDownButton.disableProperty().setValue(Boolean.TRUE);
        } else {
            moveToTopButton.disableProperty().setValue(0 == selectedIndex);
            moveUpButton.disableProperty().setValue(0 == selectedIndex);
            moveDownButton.disableProperty().setValue(tableView().getItems().size() == selectedIndex + 1);
        }
    }


    public void showItems(final ObservableList<MaterialSelectionListTemplateDTO> items) {
        tableView().showItems(items);
    }

    public Runnable getOnCreateNewTemplate() {
        return onCreateNewTemplate;
    }

    public void setOnCreateNewTemplate(final Runnable onCreateNewTemplate) {
        this.onCreateNewTemplate = onCreateNewTemplate;
    }

    public Consumer<MaterialSelectionListTemplateDTO> getOnSelectedItemChanged() {
        return onSelectedItemChanged;
    }

    public void setOnSelectedItemChanged(final Consumer<MaterialSelectionListTemplateDTO> onSelectedItemChanged) {
        this.onSelectedItemChanged = onSelectedItemChanged;
    }

    public void setOnDeleteButtonClicked(final Consumer<List<MaterialSelectionListTemplateDTO>> onDeleteButtonClicked) {
        this.onDeleteButtonClicked = onDeleteButtonClicked;
    }

    public Consumer<List<MaterialSelectionListTemplateDTO>> getOnDeleteButtonClicked() {
        return onDeleteButtonClicked;
    }

    public void setSearchOutputPresenter(final SearchOutputPresenter searchOutputPresenter) {
        this.searchOutputPresenter = searchOutputPresenter;
    }

    public boolean isVisiblePriorityButtons() {
        return visiblePriorityButtons.get();
    }

    public BooleanProperty visiblePriorityButtonsProperty() {
        return visiblePriorityButtons;
    }

    public void setVisiblePriorityButtons(boolean visiblePriorityButtons) {
        this.visiblePriorityButtons.set(visiblePriorityButtons);
    }

    /**
     * True exactly when the priority buttons are hidden.
     */
    public boolean isSortableColumns() {
        return !visiblePriorityButtons.get();
    }

    public BooleanBinding sortableColumnsProperty() {
        // not() builds a new BooleanBinding on each call, so callers should keep the returned
        // binding rather than call this again.
        return visiblePriorityButtons.not();
    }

    public Consumer<MaterialSelectionListTemplateDTO> getOnMoveToTop() {
        return onMoveToTop;
    }

    public void setOnMoveToTop(final Consumer<MaterialSelectionListTemplateDTO> onMoveToTop) {
        this.onMoveToTop = onMoveToTop;
    }

    public Consumer<MaterialSelectionListTemplateDTO> getOnMoveDown() {
        return onMoveDown;
    }

    public void setOnMoveDown(final Consumer<MaterialSelectionListTemplateDTO> onMoveDown) {
        this.onMoveDown = onMoveDown;
    }

    public Consumer<MaterialSelectionListTemplateDTO> getOnMoveUp() {
        return onMoveUp;
    }

    public void setOnMoveUp(final Consumer<MaterialSelectionListTemplateDTO> onMoveUp) {
        this.onMoveUp = onMoveUp;
    }
}
