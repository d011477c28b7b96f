/*
 * Combo box that adds type-ahead selection, automatic sorting, scroll-to-selection and an
 * automatic tooltip for truncated display text. The no-argument constructor wires most of this. It
 * re-sorts when the item list is replaced or gains items. It builds a binding over the rendered
 * text and the selected item whenever a skin is set, and it scrolls the popup to the selection on
 * showing and hiding. The key handler is installed by both constructors. Its suppliers read items
 * and converter lazily, and its selection callback also scrolls to the chosen item. The custom
 * skin exposes the popup ListView so that Enter can fire the scene's default button and scrolling
 * can reach the list.
 */
package com.lorrovik.dl.administrationclient.filtercombobox;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.ui.utils.FxUtils;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.Skin;
import javafx.scene.control.skin.ComboBoxBaseSkin;
import javafx.scene.control.skin.ComboBoxListViewSkin;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Text;

/**
 * A combo box with key search, item sorting and an automatic tooltip for truncated text.
 *
 * @param <T> Type of items for the combobox
 */
@Deprecated
public class FilterComboBox<T> extends ComboBox<T> implements ComboBoxSorting<T> {

    private boolean disableSorting;
    private boolean disableScrollToSelection;
    /**
     * When true, ToolTipChangeListener returns early and never sets or clears the tooltip.
     */
    private boolean tooltipManuallySet;
    /**
     * Guards sortItems against starting a second sort while one is running.
     */
    private boolean sortingInProgress;
    /**
     * Optional callback run from the ON_SHOWING filter; it receives a new ROOT event, not the
     * original showing event.
     */
    private EventHandler<Event> onShowingHandler;
    private EventHandler<Event> onHidingHandler;
    private ObjectBinding<TextToSelectedItemLookUp<T>> textToSelectedItemBinding;

    public FilterComboBox() {
        initializeKeyHandler();
        // Each list set as items gets its own listener. The listener sorts once per change batch
        // that contains any addition, and the list is also sorted right away when it is set.
        itemsProperty().addListener((ChangeListener<ObservableList<T>>) (observable, oldValue, newValue) -> {
            newValue.addListener((ListChangeListener<T>) change -> {
                while (change.next()) {
                    if (change.wasAdded()) {
                        sortItems();
                        // One sort already covers the whole list, so the remaining sub-changes are
                        // not inspected.
                        break;
                    }
                }
            });
            sortItems();
        });
        // Starts with an empty list, so the items listener above fires and attaches the add
        // listener to it.
        setItems(FXCollections.observableArrayList());
        // Runs each time the skin changes. The cast assumes a ComboBoxListViewSkin, which
        // createDefaultSkin supplies. If no Text node is found in the display node, no tooltip
        // binding is created.
        skinProperty().addListener((InvalidationListener) observable -> {
            @SuppressWarnings("rawtypes")
            ComboBoxListViewSkin skin = (ComboBoxListViewSkin<?>) getSkin();

            Node lookup = skin.getDisplayNode().lookup(".text");

            if (lookup instanceof Text) {
                StringProperty textProperty = ((Text) lookup).textProperty();

                textToSelectedItemBinding = Bindings.createObjectBinding(() -> {
                    // The display node is looked up again on every evaluation rather than reusing
                    // the Text node captured above.
                    Node lookup1 = ((ComboBoxBaseSkin) getSkin()).getDisplayNode().lookup(".text");
                    return new TextToSelectedItemLookUp<>(((Text) lookup1).getText(),
                            this.getSelectionModel().getSelectedItem());
                }, textProperty, this.getSelectionModel().selectedItemProperty());
                // The binding recomputes whenever the rendered text or the selected item changes.
                // The pair type does not override equals, so every recomputation is passed to the
                // listener as a change.
                textToSelectedItemBinding.addListener(new ToolTipChangeListener(this));
            }
        });
        this.addEventFilter(ON_SHOWING, handler -> {
            if (onShowingHandler != null) {
                onShowingHandler.handle(new Event(EventType.ROOT));
            }
            // Called after the optional handler so that the popup opens scrolled to the current
            // selection.
            scrollToSelection();
        });
        this.addEventFilter(ON_HIDING, handler -> {
            if (onHidingHandler != null) {
                onHidingHandler.handle(new Event(EventType.ROOT));
            }
            scrollToSelection();
        });
    }

    /**
     * Creates a new filter ComboBox with given items.
     *
     * @param items Items to select from. If null, {@link #setItems(ObservableList)} should be called before using the
     *              new ComboBox.
     */
    public FilterComboBox(ObservableList<T> items) {
        // This constructor installs only the key handler. Sorting, the tooltip binding and the
        // show/hide scrolling are registered only by the no-argument constructor.
        super(items);
        initializeKeyHandler();
    }

    /**
     * Get the variable to disabling sorting.
     *
     * @return - true = ComboBox won't sort
     */
    public boolean isDisableSorting() {
        return disableSorting;
    }

    /**
     * Set to disable sorting.
     *
     * @param disableSorting - true = ComboBox won't sort
     */
    public void setDisableSorting(boolean disableSorting) {
        this.disableSorting = disableSorting;
    }

    public boolean isDisableScrollToSelection() {
        return disableScrollToSelection;
    }

    public void setDisableScrollToSelection(boolean disableScrollToSelection) {
        this.disableScrollToSelection = disableScrollToSelection;
    }

    /**
     * Either set a Tooltip manually or rely on automatic
     *
     * @return - true if Tooltip will not be set automatically
     */
    public boolean isTooltipManuallySet() {
        return tooltipManuallySet;
    }

    public void setTooltipManuallySet(boolean tooltipManuallySet) {
        this.tooltipManuallySet = tooltipManuallySet;
    }

    public void sortItems() {
        // disableSorting is checked only here; calling doSort directly still sorts.
        if (!sortingInProgress && !disableSorting) {
            sortingInProgress = true;
            doSort();
            sortingInProgress = false;
        }
    }

    public boolean isSortingInProgress() {
        return sortingInProgress;
    }

    // 1st key search for controlling focus of items by pressing characters
    private void initializeKeyHandler() {
        // Passing method references makes the handler read the current items and converter at each
        // key press, so replaced lists and converters are picked up.
        KeyHandler<T> keyHandler = new KeyHandler<>(this::getItems, this::selectAndFocusItem, this::getConverter);
        this.setOnKeyPressed(keyHandler);
    }

    /**
     * @see javafx.scene.control.ComboBox#createDefaultSkin()
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected Skin<?> createDefaultSkin() {
        FilterComboBoxListViewSkin<T> skin = new FilterComboBoxListViewSkin<>(this);
        ListView<T> popupListView = skin.getListViewContent();
        if (popupListView != null) {
            // Registered as a filter on the popup list, so it sees Enter before the list's own
            // handlers.
            popupListView.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
                if (event.getCode() == KeyCode.ENTER) {
                    // Deferred with Platform.runLater, so the default button fires only after the
                    // current key event has finished dispatching.
                    Platform.runLater(() -> FxUtils.fireSceneDefaultButton(this));
                }
            });
        }
        return skin;
    }

    public void setOnShowingHandler(EventHandler<Event> onShowingHandler) {
        this.onShowingHandler = onShowingHandler;
    }

    public void setOnHidingHandler(EventHandler<Event> onHidingHandler) {
        this.onHidingHandler = onHidingHandler;
    }

    private void scrollToSelection() {
        if (disableScrollToSelection) {
            return;
        }

        // Does nothing with a different skin. It also does nothing when there is no selection,
        // because the selected index is then -1.
        if (this.getSkin() instanceof FilterComboBoxListViewSkin) {
            @SuppressWarnings("unchecked")
            ListView<T> listView = ((FilterComboBoxListViewSkin<T>) this.getSkin()).getListViewContent();
            int selectedIndex = this.getSelectionModel().getSelectedIndex();
            if (listView != null && selectedIndex >= 0) {
                listView.scrollTo(selectedIndex);
            }
        }
    }

    /**
     * Selection callback for KeyHandler: selects the matched item and brings it into view in the
     * popup.
     */
    private void selectAndFocusItem(T item) {
        this.getSelectionModel().select(item);
        scrollToSelection();
    }

    private static class FilterComboBoxListViewSkin<T> extends ComboBoxListViewSkin<T> {

        FilterComboBoxListViewSkin(ComboBox<T> comboBox) {
            super(comboBox);
        }

        @SuppressWarnings("unchecked")
        ListView<T> getListViewContent() {
            // For a ComboBoxListViewSkin the popup content is the ListView, which is why the cast
            // holds.
            return (ListView<T>) super.getPopupContent();
        }

    }

    /**
     * Pairs the rendered display text with the selected item so that a single binding can carry
     * both to the tooltip listener.
     */
    private static class TextToSelectedItemLookUp<T> {
        private final String text;
        private final T selectedItemType;

        public TextToSelectedItemLookUp(String text, T selectedItemType) {
            this.text = text;
            this.selectedItemType = selectedItemType;
        }

        public String getText() {
            return text;
        }

        public T getSelectedItemType() {
            return selectedItemType;
        }
    }

    private class ToolTipChangeListener implements ChangeListener<TextToSelectedItemLookUp<T>> {

        private final FilterComboBox<T> filterComboBox;

        public ToolTipChangeListener(FilterComboBox<T> filterComboBox) {
            this.filterComboBox = filterComboBox;
        }

        @Override
        public void changed(ObservableValue<? extends TextToSelectedItemLookUp<T>> observable,
                TextToSelectedItemLookUp<T> oldValue, TextToSelectedItemLookUp<T> newValue) {

            // The manual flag is read on every change, so toggling it takes effect at the next
            // text or selection change.
            if (isTooltipManuallySet()) {
                return;
            }

            // A rendered text containing "..." is treated as truncated, because JavaFX's default
            // ellipsis for clipped labels is "...". Text that shows "..." as its real content also
            // counts.
            if (newValue != null && newValue.getText().contains("...")) {
                checkConverterAndSetToolTip(newValue);
            } else {
                filterComboBox.setTooltip(null);
            }
        }

        private void checkConverterAndSetToolTip(TextToSelectedItemLookUp<T> newValue) {
            // getConverter refers to the enclosing combo box. The tooltip therefore shows the
            // converter's full string for the selected item rather than the clipped text.
            if (getConverter() != null) {
                filterComboBox.setTooltip(new CustomTooltip(getConverter().toString(newValue.getSelectedItemType())));
            } else {
                filterComboBox.setTooltip(new CustomTooltip(newValue.toString()));
            }
        }
    }
}
