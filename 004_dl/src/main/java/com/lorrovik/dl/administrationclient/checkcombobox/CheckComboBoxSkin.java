/*
 * Skin for a CheckComboBox, built around an inner ComboBox that shares the control's items. Each
 * popup row shows a check box bound to the item's BooleanProperty. Clicking a row or pressing
 * Space flips that property, Alt+A checks or clears all items, and Enter closes the popup and
 * fires the scene's default button. The button area shows control.buildString(), and a tooltip
 * with the full text appears only when the shown text is cut with "...".
 */
package com.lorrovik.dl.administrationclient.checkcombobox;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.sun.javafx.scene.control.ReadOnlyUnbackedObservableList;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Text;

public class CheckComboBoxSkin<T> extends SkinBase<CheckComboBox<T>> {

    public static final int TOOLTIP_WRAP_WIDTH = 400;
    private final ComboBox<T> comboBox;
    private final ListCell<T> buttonCell;
    private final CheckComboBox<T> control;
    private final ObservableList<T> items;
    private final ReadOnlyUnbackedObservableList<Integer> selectedIndices;
    private final CustomTooltip tooltip = new CustomTooltip();

    public CheckComboBoxSkin(CheckComboBox<T> control) {
        super(control);
        tooltip.setWrapText(true);
        tooltip.setMaxWidth(TOOLTIP_WRAP_WIDTH);

        this.control = control;
        this.items = control.getItems();
        // The cast requires the check model to return a ReadOnlyUnbackedObservableList, and any
        // other list type throws ClassCastException here.
        this.selectedIndices = (ReadOnlyUnbackedObservableList<Integer>) control.getCheckModel().getCheckedIndices();

        comboBox = new MyComboBox(control);
        comboBox.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
        comboBox.setCellFactory(listView -> new MyListCell(control));

        buttonCell = new ListCell<T>() {

            @Override
            protected void updateItem(T item, boolean empty) {
                // The item passed in is ignored, because the text always comes from
                // control.buildString().
                refreshButtonCellText();
            }


        };
        comboBox.setButtonCell(buttonCell);

        comboBox.setValue(control.buildString());
        comboBox.setOnHidden(control::onHidden);


        // This works only while the popup shows. If every item is checked, all checks are cleared,
        // and otherwise all items are checked, so 3 of 5 checked becomes 5 of 5 and 5 of 5 becomes
        // none.
        comboBox.addEventHandler(KeyEvent.KEY_PRESSED, keyEvent -> {
            if (keyEvent.isAltDown() && keyEvent.getCode() == KeyCode.A && comboBox.isShowing()) {
                if (control.getCheckModel().getCheckedItems().size() == control.getCheckModel().getItemCount()) {
                    control.getCheckModel().clearChecks();
                } else {
                    control.getCheckModel().checkAll();
                }
            }
        });

        initializeTooltip();


        // Any change in the checked indices re-indexes the button cell, whose updateItem override
        // is where the text is rebuilt.
        selectedIndices.addListener((ListChangeListener<Integer>) c -> {
            // the button cell text change listener updates the tooltip
            buttonCell.updateIndex(0);
        });

        getChildren().add(comboBox);
    }

    private void initializeTooltip() {
        buttonCellTextChangeListener = (observable, oldValue, newValue) -> {
            if (newValue.contains("...")) {
                comboBox.setTooltip(tooltip);
            } else {
                comboBox.setTooltip(null);
            }
        };
        // The Text node inside the button cell exists only once its children are built. This
        // one-shot listener waits for the first change, finds the node by its text style class,
        // attaches the text listener and then removes itself.
        buttonCell.getChildrenUnmodifiable().addListener(new ListChangeListener<Node>() {

            @Override
            public void onChanged(Change<? extends Node> c) {
                Node node = buttonCell.lookup(".text");
                if (node instanceof Text) {
                    ((Text) node).textProperty().addListener(buttonCellTextChangeListener);
                }
                buttonCell.getChildrenUnmodifiable().removeListener(this);
            }
        });
        // The tooltip mirrors the cell's full text, while the Text node holds the possibly
        // shortened form checked above.
        tooltip.textProperty().bind(buttonCell.textProperty());
    }

    private void refreshButtonCellText() {
        buttonCell.setText(control.buildString());
    }

    public CheckComboBoxListViewSkin<T> getComboBoxListViewSkin() {
        return (CheckComboBoxListViewSkin<T>) comboBox.getSkin();
    }

    /**************************************************************************
     * Private fields
     **************************************************************************/
    private ChangeListener<String> buttonCellTextChangeListener;

    /**
     * Popup row that shows its item as a check box; the box only displays the bound property, and
     * the row handles the click.
     */
    private class MyListCell extends ListCell<T> {

        private final CheckBox checkBox;
        private final CheckComboBox<T> control;

        public MyListCell(CheckComboBox<T> control) {
            this.control = control;

            checkBox = new CheckBox();
            // The box is mouse-transparent and not focus-traversable so that clicks reach the
            // row's handler, since a click on the box itself would try to set a bound value.
            checkBox.setMouseTransparent(true);
            checkBox.setFocusTraversable(false);

            this.setOnMouseClicked(event -> toggleCurrentItem());
        }

        private void toggleCurrentItem() {
            final T item = getItem();
            if (item == null) {
                return;
            }
            BooleanProperty prop = control.getItemBooleanProperty(item);
            if (prop != null) {
                prop.set(!prop.get());
            }
        }

        @Override
        protected void updateItem(final T item, final boolean empty) {
            super.updateItem(item, empty);
            // Cells are reused for other items, so the old binding is dropped first; without this
            // an empty row would keep showing the previous item's property.
            checkBox.selectedProperty().unbind();

            if (!empty && item != null) {
                checkBox.setText(control.getConverter() != null ? control.getConverter().toString(item) : String.valueOf(item));
                setText(null);
                setGraphic(checkBox);

                BooleanProperty prop = control.getItemBooleanProperty(item);
                if (prop != null) {
                    checkBox.selectedProperty().bind(prop);
                }
            } else {
                setGraphic(null);
                setText(null);
            }
        }
    }

    private class MyComboBox extends ComboBox<T> {

        private final CheckComboBox<T> control;

        public MyComboBox(CheckComboBox<T> control) {
            super(items);
            this.control = control;
        }

        @Override
        protected Skin<?> createDefaultSkin() {

            // The button text is set later through FxUtils.runLater, once this skin is in place.
            FxUtils.runLater(() -> refreshButtonCellText());

            CheckComboBoxListViewSkin<T> popupSkin = new CheckComboBoxListViewSkin<T>(this);
            // The popup stays open after a click, so several items can be checked in one visit.
            popupSkin.setHideOnClick(false);
            final ListView<T> popupList = popupSkin.getListViewContent();
            if (popupList != null) {
                // As an event filter this runs before the list's own key handling, so the Space
                // and Enter presses it consumes do not reach the list.
                popupList.addEventFilter(KeyEvent.KEY_PRESSED, keyEvent -> {
                    if (keyEvent.getCode() == KeyCode.SPACE) {
                        // Space flips only the list's selected item, and with no selected item the
                        // key is left unconsumed.
                        final T item = popupList.getSelectionModel().getSelectedItem();
                        if (item == null) {
                            return;
                        }
                        BooleanProperty prop = control.getItemBooleanProperty(item);
                        if (prop != null) {
                            prop.set(!prop.get());
                        }
                        keyEvent.consume();
                    } else if (keyEvent.getCode() == KeyCode.ENTER) {
                        hide();
                        FxUtils.fireSceneDefaultButton(control);
                        keyEvent.consume();
                    }
                });
            }
            return popupSkin;
        }

    }
}
