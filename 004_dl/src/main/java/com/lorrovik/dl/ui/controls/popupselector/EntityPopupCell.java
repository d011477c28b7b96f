/*
 * Shows one item as a text label with up to two icon buttons, in a two-column grid whose label
 * column stretches so the buttons sit at the right. Each time the cell's item changes, the label
 * text is taken from the supplied lookup function and is also used as the label's tooltip. A
 * button is shown only after its setter gives it an action, and that action passes the item the
 * cell holds at click time. The grid is the cell's graphic only while the cell is not empty.
 */
package com.lorrovik.dl.ui.controls.popupselector;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.translation.client.Translations;

import java.util.function.Consumer;
import java.util.function.Function;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.HPos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

public class EntityPopupCell<T extends POJO> extends ListCell<T> {
    private final GridPane root = new GridPane();
    private final Label label = new Label();
    private final Button removeButton = new Button();
    private final Button addToCQLSearchButton = new Button();


    public EntityPopupCell(Function<T, String> textLookup) {
        getStyleClass().add("save-search-fetch-entitycell");
        // Size the cell to the width of its list view and limit it to its preferred width.
        listViewProperty().addListener(new ChangeListener<ListView<T>>() {
            @Override
            public void changed(ObservableValue<? extends ListView<T>> observable, ListView<T> oldValue, ListView<T> newValue) {
                // The binding is rebuilt whenever the cell moves to another list view, so the cell
                // is always 2 pixels narrower than its current list. For example, a list 300 wide
                // gives cells 298 wide.
                prefWidthProperty().bind(newValue.widthProperty().subtract(2));
                setMaxWidth(Region.USE_PREF_SIZE);
            }
        });

        ColumnConstraints labelColumnConstraints = new ColumnConstraints();
        // Only the label column grows, so all spare width goes to the text. Long text is cut with
        // the ellipsis set below rather than pushing the buttons out.
        labelColumnConstraints.setHgrow(Priority.ALWAYS);

        root.getColumnConstraints().addAll(labelColumnConstraints, new ColumnConstraints());

        HBox buttonHBox = new HBox();
        buttonHBox.setSpacing(3);
        buttonHBox.getChildren().addAll(addToCQLSearchButton, removeButton);
        GridPane.setColumnIndex(buttonHBox, 1);
        GridPane.setHalignment(buttonHBox, HPos.RIGHT);
        root.getChildren().addAll(label, buttonHBox);

        label.setStyle("-fx-text-fill: black;");
        label.setEllipsisString("...");
        removeButton.getStyleClass().addAll("remove-search-icon", "save-search-icon-remove");
        removeButton.setTooltip(new CustomTooltip(Translations.translate("savesearch.fetch.button.delete.tooltip")));
        // The button only takes up space when it is visible, which is when it has an action.
        removeButton.managedProperty().bind(removeButton.visibleProperty());
        removeButton.visibleProperty().bind(removeButton.onActionProperty().isNotNull());
        addToCQLSearchButton.getStyleClass().addAll("append-search-history-icon", "save-search-icon-remove");
        addToCQLSearchButton.setTooltip(new CustomTooltip(Translations.translate("historysearch.fetch.button.append.tooltip")));
        // The button only takes up space when it is visible, which is when it has an action.
        addToCQLSearchButton.managedProperty().bind(addToCQLSearchButton.visibleProperty());
        addToCQLSearchButton.visibleProperty().bind(addToCQLSearchButton.onActionProperty().isNotNull());

        itemProperty().addListener((observable, oldValue, newValue) -> {
            // A null item gives null text and no tooltip, so the lookup function never receives
            // null.
            String labelText = newValue == null ? null : textLookup.apply(newValue);
            label.setText(labelText);
            label.setTooltip(labelText == null ? null : new CustomTooltip(labelText));
        });

        emptyProperty().addListener((observable, wasEmpty, isEmpty) -> {
            // Cells are reused as the list scrolls, so removing the graphic here keeps an empty
            // row from showing an old label or buttons.
            if (isEmpty) {
                setGraphic(null);
            } else {
                root.prefWidth(getWidth());
                setGraphic(root);
            }
        });
    }


    public void setOnRemoveButtonPressed(Consumer<T> handler) {
        // Passing null still installs a non-null action, so the button becomes visible, but
        // clicking it does nothing.
        removeButton.setOnAction(event -> {
            if (handler != null) {
                handler.accept(getItem());
            }
        });
    }


    public void setOnAddToCQLSearchButtonPressed(Consumer<T> handler) {
        // This uses the same visibility rule as the remove button. Any call, even with a null
        // handler, makes the button appear.
        addToCQLSearchButton.setOnAction(event -> {
            if (handler != null) {
                handler.accept(getItem());
            }
        });

    }
}
