/*
 * Presents two side-by-side multi-select lists of entities and moves the selected items from the
 * available list to the selected list and back. Items move through the add and remove buttons, a
 * double click, Space on the available list, or Delete and Backspace on the selected list; every
 * one of these paths ends in onAdd or onRemove. Bindings disable a button whenever its source list
 * or that list's selection is empty. Each list selects its first row when it gains focus and
 * clears its selection when it loses focus. Only removals are reported, through a callback that
 * receives the removed items.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class SelectionList<S extends AbstractEntity> extends HBox {
    /**
     * Used as both the minimum and the maximum width of each list, so the lists stay exactly this
     * wide even though they are set to grow.
     */
    private Double controlMinWidth = 400.0;

    private String availableListlabel = Translations.translate("selectionlist.availablelist.label");
    private String selectedListlabel = Translations.translate("selectionlist.selectedlist.label");

    private final ListView<S> availableListView = new ListView<>();
    private final ListView<S> selectedListView = new ListView<>();
    private final Button addButton = new Button();
    private final Button removeButton = new Button();

    /**
     * Starts as a no-op so that onRemove can call it without a null check.
     */
    private Consumer<List<S>> onRemoveSelected = removedEntities -> {};

    public SelectionList() {
        setupView();
        setupBindings();
        setupListners();
    }

    private void setupBindings() {
        // Add is enabled only while the available list has items and at least one of them is
        // selected. Remove follows the same rule for the selected list.
        addButton.disableProperty().bind(Bindings.isEmpty(availableListView.getItems()).or(Bindings.isEmpty(availableListView.getSelectionModel().getSelectedItems())));
        removeButton.disableProperty().bind(Bindings.isEmpty(selectedListView.getItems()).or(Bindings.isEmpty(selectedListView.getSelectionModel().getSelectedItems())));
    }

    private void setupListners() {
        addButton.setOnAction(event -> onAdd());
        // The buttons are kept out of Tab traversal, so tabbing onto a button cannot take focus
        // from a list, which would clear that list's selection and disable the button.
        addButton.setFocusTraversable(false);
        removeButton.setOnAction(event -> onRemove());
        removeButton.setFocusTraversable(false);

        availableListView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                onAdd();
            }
        });

        availableListView.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.SPACE) {
                onAdd();
            }
        });

        // Selecting the first row on focus gives Space an item to add. Clearing on blur disables
        // the add button, because its binding watches this selection.
        availableListView.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                if (availableListView.getSelectionModel().isEmpty()) {
                    availableListView.getSelectionModel().selectFirst();
                }
            } else {
                availableListView.getSelectionModel().clearSelection();
            }
        });

        selectedListView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                onRemove();
            }
        });

        selectedListView.setOnKeyPressed(event -> {
            // Delete and Backspace remove items, in contrast to Space, which adds on the other
            // list.
            if (event.getCode() == KeyCode.DELETE || event.getCode() == KeyCode.BACK_SPACE) {
                onRemove();
            }
        });

        selectedListView.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                if (selectedListView.getSelectionModel().isEmpty()) {
                    selectedListView.getSelectionModel().selectFirst();
                }
            } else {
                selectedListView.getSelectionModel().clearSelection();
            }
        });
    }

    private void setupView() {
        setSpacing(5);

        availableListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        selectedListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // With min and max equal, the list is held at 400 wide by default; setControlMinWidth can
        // change it later.
        setMinMaxWidth(availableListView, controlMinWidth);
        setMinMaxWidth(selectedListView, controlMinWidth);

        addButton.getStyleClass().addAll("button-no-border", "right-icon");
        removeButton.getStyleClass().addAll("button-no-border", "left-icon");
        availableListView.getStyleClass().addAll("list-view-hierarchy-items", "bordered-empty-no-padding");
        selectedListView.getStyleClass().addAll("list-view-hierarchy-items", "bordered-empty-no-padding");

        Label possibleLabel = new Label(availableListlabel);
        VBox possibleListContainer = new VBox(0, possibleLabel, availableListView);
        VBox.setVgrow(availableListView, Priority.ALWAYS);
        HBox.setHgrow(availableListView, Priority.ALWAYS);
        availableListView.maxHeight(Double.POSITIVE_INFINITY);
        availableListView.prefWidth(460);
        availableListView.getStyleClass().addAll("list-view-hierarchy-items", "bordered-empty-no-padding");

        VBox buttonsContainer = new VBox(0, addButton, removeButton);
        buttonsContainer.setAlignment(Pos.CENTER);
        buttonsContainer.setSpacing(5);
        HBox.setHgrow(addButton, Priority.NEVER);
        HBox.setHgrow(removeButton, Priority.NEVER);

        Label selectedLabel = new Label(selectedListlabel);
        VBox selectedListContainer = new VBox(0, selectedLabel, selectedListView);
        VBox.setVgrow(selectedListView, Priority.ALWAYS);
        HBox.setHgrow(selectedListView, Priority.ALWAYS);
        selectedListView.maxHeight(Double.POSITIVE_INFINITY);
        selectedListView.prefWidth(460);
        selectedListView.getStyleClass().addAll("list-view-hierarchy-items", "bordered-empty-no-padding");

        getChildren().addAll(possibleListContainer, buttonsContainer, selectedListContainer);
    }

    private void setMinMaxWidth(Region region, double minMaxWidth) {
        region.setMinWidth(minMaxWidth);
        region.setMaxWidth(minMaxWidth);
    }

    private void onAdd() {
        ObservableList<S> selectedItems = availableListView.getSelectionModel().getSelectedItems();
        // The items are appended to the selected list first, while the available list's live
        // selection still names them, and only then removed from the available list.
        selectedListView.getItems().addAll(selectedItems);
        availableListView.getItems().removeAll(selectedItems);
    }

    private void onRemove() {
        // Copy, since the live selection is cleared once the items leave the list
        List<S> selectedItems = new ArrayList<>(selectedListView.getSelectionModel().getSelectedItems());
        availableListView.getItems().addAll(selectedItems);
        selectedListView.getItems().removeAll(selectedItems);
        // The callback gets the copied list, so it sees exactly the items that were moved back.
        onRemoveSelected.accept(selectedItems);
    }

    /**
     * Null fails here when it is unboxed to double.
     */
    public void setControlMinWidth(Double controlMinWidth) {
        this.controlMinWidth = controlMinWidth;
        setMinMaxWidth(availableListView, controlMinWidth);
        setMinMaxWidth(selectedListView, controlMinWidth);
    }

    public Double getControlMinWidth() {
        return controlMinWidth;
    }

    /**
     * Empties both lists without calling the remove callback.
     */
    public void reset() {
        availableListView.getItems().clear();
        selectedListView.getItems().clear();
    }

    public ListView<S> getAvailableListView() {
        return availableListView;
    }

    public ListView<S> getSelectedListView() {
        return selectedListView;
    }

    public void setOnRemoveSelected(Consumer<List<S>> onRemoveSelected) {
        this.onRemoveSelected = onRemoveSelected;
    }
}
