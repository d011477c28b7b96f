package com.lorrovik.dl.ui.controls.comboboxes;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderHandler;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManagerImpl;
import com.lorrovik.dl.client.administrationclient.dataprovider.UnregisterHandler;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.util.CDI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.VBox;
import javafx.util.Callback;
import javafx.util.StringConverter;

/**
 * UI component for displaying DataProvider data.
 *
 * @param <T> Type of items/domain objects, which the combobox will contain.
 */
@SuppressWarnings("unused")
public class CiceroComboBox<T> extends VBox {
    /**
     * Property that will hold the selected item of the comboBox.
     */
    private final ObjectProperty<T> selectedItem;

    /**
     * Property that will hold a StringConverter object used for the formatting of
     * the items when displaying them inside the comboBox control
     */
    private final ObjectProperty<StringConverter<T>> converter;

    /**
     * Property that will hold listener(event handler) registered via setOnPostDataFetch method
     */
    private final ObjectProperty<EventHandler<ActionEvent>> onPostDataFetch;

    /**
     * Property that will hold listener(event handler) set via onFirstPostDataFetchProperty
     */
    private final ObjectProperty<EventHandler<ActionEvent>> onFirstPostDataFetch;

    /**
     * The filterable combo box that acts as the base of this composite control.
     */
    protected final FilterComboBox<ItemWrapper<T>> filterComboBox;

    /**
     * Boolean flag indicating whether the onFirstPostDataFetch event handler has been called at least once.
     */
    private boolean onFirstPostDataFetchCalled;

    /**
     * Prompt text to display when no item is selected.
     */
    private String promptText;

    /**
     * Static tooltip to display on hover
     */
    private String controlTooltip;

    /**
     * Boolean flag denoting if the combobox items should be not be sorted after being set initially.
     */
    private boolean disableSorting;

    private boolean addEmptyValue = true;

    final private ItemWrapper<T> EMPTY_VALUE = new ItemWrapper<>(null);

    /**
     * Indicates if it's an internal change which shouldn't be propagated to the ObjectProperty listening on
     * FilterComboBox events
     */
    private boolean internalChange = false;

    /**
     * Modifier for the data source provider supplied list.
     */
    private Consumer<List<T>> dataSourceListModifier;

    /**
     * Filter for the data source provider supplied list.
     */
    private Predicate<T> dataSourceListFilter;

    /**
     * Creates the combo box and wires its properties to the inner filter combo box.
     */
    public CiceroComboBox() {
        // objects
        this.items = new SimpleObjectProperty<>();
        this.selectedItem = new SimpleObjectProperty<>();
        this.onPostDataFetch = new SimpleObjectProperty<>();
        this.onFirstPostDataFetch = new SimpleObjectProperty<>();
        this.converter = new SimpleObjectProperty<>(new DefaultConverter<>());
        this.filterComboBox = new FilterComboBox<>();

        // pre-processors
        setItems(null);

        // listeners
        items.addListener((observable, oldValue, newValue) -> {
            T currentSelectedItem = getSelectedItem();

            // Clearing first means that a null or emptied list leaves no wrapped items behind from
            // the previous list.
            filterComboBox.setItems(FXCollections.observableArrayList()); // empty filterComboBox in case of Collections.emptyList
            setItemsAndRestoreSelectionInternal(newValue == null ? List.of() : newValue, currentSelectedItem);
            if (newValue == null) return;

            // A listener is attached to every list ever set; each one restores the current selection.
            newValue.addListener((ListChangeListener<T>)change -> {
                while(change.next()) {
                    if(change.wasAdded() || change.wasRemoved()){
                        setItemsAndRestoreSelectionInternal(new ArrayList<>(change.getList()), getSelectedItem());
                    }
                }

            });
        });

        selectedItem.addListener((observable, oldValue, newValue) -> {
            if (!internalChange) setSelectedItem(newValue);
        });

        filterComboBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Selection events raised while the list is being rebuilt or sorted are ignored, so
            // the public selectedItem property keeps its value until the rebuild finishes.
            if(internalChange || filterComboBox.isSortingInProgress()) return;

            // The placeholder EMPTY_VALUE wraps null, so selecting it publishes null as the
            // selected item.
            this.selectedItem.setValue(newValue == null ? null : newValue.item);
        });

        filterComboBox.setConverter(new ItemWrapperConverter<>(converter));

        final ListCell<ItemWrapper<T>> cell = new ListCell<>() {
            @Override
            protected void updateItem(ItemWrapper<T> item, boolean empty) {
                super.updateItem(item, empty);
                StringConverter<ItemWrapper<T>> converter = filterComboBox.getConverter();

                String text;
                if (empty || item == null || converter == null) text = null;
                else text = converter.toString(item);

                // fall back to the empty value text when nothing can be shown
                if (text == null || text.isEmpty()) text = EMPTY_VALUE.emptyValueText;

                setText(text);
                setGraphic(null);
            }
        };

        filterComboBox.setButtonCell(cell);
        getChildren().add(filterComboBox);
        // getVgrow only reads the grow priority and does not change the layout.
        VBox.getVgrow(filterComboBox);
        // The combo box fills the box's width, and the box without a width of its own is as wide as the chosen item.
        filterComboBox.setMaxWidth(Double.MAX_VALUE);

        this.converter.addListener((observable, oldValue, newValue) -> {
            // Resorting after a converter change keeps the order in step with the new display
            // text; this is skipped until items have been set.
            if (items.get() != null) filterComboBox.sortItems();
        });

        this.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) filterComboBox.requestFocus();
        });

        setAlignment(Pos.CENTER_LEFT);

        parentProperty().addListener((observable, oldValue, newValue) -> {
            // Losing the parent unregisters the data provider handler, so a detached combo box no
            // longer receives updates.
            if( newValue == null && unregisterHandler != null){
                unregisterHandler.handle();
            }
        });
    }

    /**
     * Retrieve prompt text from comboBox.
     *
     * @return prompt text for combobox.
     */
    public String getPromptText() {
        return filterComboBox.getPromptText();
    }

    /**
     * Set prompt text of comboBox
     *
     * @param promptText string text to be set as prompt text.
     */
    public void setPromptText(String promptText) {
        // The brackets are added here, so callers pass the bare text; the same string also labels
        // the empty value.
        promptText = "<" + promptText + ">";
        filterComboBox.setPromptText(promptText);

        EMPTY_VALUE.emptyValueText = promptText;
    }


    /**
     * Set cell factory for the comboBox.
     *
     * @param cellFactory function which converts items of the combobox
     *                    into {@code ListCell}.
     */
    public void setCellFactory(Callback<ListView<ItemWrapper<T>>, ListCell<ItemWrapper<T>>> cellFactory) {
        this.filterComboBox.setCellFactory(cellFactory);
    }

    /**
     * Retrieve the optional static tooltip associated with this component. This is static tooltip is not the hover
     * image tooltip of the items in the list,
     *
     * @return The currently set static tooltip string.
     */
    public String getControlTooltip() {
        return this.filterComboBox.getTooltip() == null ? null : this.filterComboBox.getTooltip().getText();
    }

    /**
     * Set a static tooltip text string to be assign to the combobox. Note that this is not possible to use as a hover
     * tooltip for items in the combobox.
     *
     * @param tooltipText The static tooltip string to be placed on the combobox.
     */
    public void setControlTooltip(String tooltipText) {
        if (tooltipText != null && !tooltipText.isEmpty()) {
            this.filterComboBox.setTooltip(new CustomTooltip(tooltipText));
            this.filterComboBox.setTooltipManuallySet(true);
        } else {
            this.filterComboBox.setTooltip(null);
            this.filterComboBox.setTooltipManuallySet(false);
        }
    }

    public boolean isDisableSorting() {
        return filterComboBox.isDisableSorting();
    }

    public void setDisableSorting(boolean disableSorting) {
        this.filterComboBox.setDisableSorting(disableSorting);
    }

    public void sortItems() {
        filterComboBox.sortItems();
    }

    public void setDisableCombobox(boolean disable) {
        this.filterComboBox.setDisable(disable);
    }

    public void setDataSourceListModifier(Consumer<List<T>> dataSourceListModifier) {
        this.dataSourceListModifier = dataSourceListModifier;
        // Re-registering with the current source and filter makes the new modifier apply to the
        // next data update.
        setDataSource(this.dataSource, dataSourceListFilter);
    }

    public boolean isAddEmptyValue() {
        return addEmptyValue;
    }

    public void setAddEmptyValue(boolean addEmptyValue) {
        this.addEmptyValue = addEmptyValue;

        // The empty value is kept at index 0 when it is on, and turning it on also selects it.
        if (filterComboBox.getItems() == null) return;

        if (addEmptyValue && !filterComboBox.getItems().contains(EMPTY_VALUE)) {
            addEmptyValue();
        } else if (!addEmptyValue && filterComboBox.getItems().contains(EMPTY_VALUE)) {
            filterComboBox.getItems().remove(EMPTY_VALUE);
        }
    }

    private void addEmptyValue() {
        filterComboBox.getItems().add(0, EMPTY_VALUE);
        filterComboBox.getSelectionModel().select(EMPTY_VALUE);
    }

    private Class<? extends DataProvider<List<T>>> dataSource;
    private UnregisterHandler unregisterHandler;
    public Class<? extends DataProvider<List<T>>> getDataSource() {
        return dataSource;
    }

    public void setDataSource(Class<? extends DataProvider<List<T>>> source) {
        setDataSource(source, null);
    }

    public void setDataSource(Class<? extends DataProvider<List<T>>> source, Predicate<T> listFilter) {
        // Any earlier registration is removed first, so the combo box listens to at most one
        // provider at a time.
        if(unregisterHandler != null){
            unregisterHandler.handle();
        }
        this.dataSourceListFilter = listFilter;
        this.dataSource = source;
        final DataProviderManagerImpl dataProviderManager = CDI.getBean(DataProviderManagerImpl.class);
        final DataProviderHandler<List<T>> dph = new DataProviderHandler<List<T>>() {
            @Override
            public void onUpdateData(List<T> data) {
                // The provider's list is copied so that the filter and the modifier never change
                // the provider's own data.
                List<T> copyOfData = new ArrayList<>(data);

                if (listFilter != null) copyOfData = copyOfData.stream().filter(listFilter).collect(Collectors.toList());

                if (dataSourceListModifier != null) dataSourceListModifier.accept(copyOfData);

                setItemsAndRestoreSelection(copyOfData);

                if (onPostDataFetch.get() != null) onPostDataFetch.get().handle(new ActionEvent());

                // Only the first fetch calls the handler, even when the data source changes later;
                // one attached after it is not called on a reload, so a reload keeps the choice.
                if (!onFirstPostDataFetchCalled && onFirstPostDataFetch.get() != null) {
                    onFirstPostDataFetch.get().handle(new ActionEvent());
                }
                onFirstPostDataFetchCalled = true;
            }

            public void onClearData(){
                if(items.get() != null) items.get().clear();
            }
        };
        unregisterHandler = dataProviderManager.registerHandler(source, dph);
    }

    public void setItemsAndRestoreSelection(List<T> items) {
        // Reusing the existing list triggers the list change listener, which keeps the selection,
        // rather than replacing the items property.
        if (getItems() != null) getItems().setAll(items);
        else setItems(FXCollections.observableArrayList(items));
    }

    private void setItemsAndRestoreSelectionInternal(Collection<T> items, T currentSelectedItem) {
        // Matching uses the item's equals, so a reloaded object that equals the old selection is
        // selected again.
        Optional<T> foundSelection = items
                .stream()
                .filter(it -> it.equals(currentSelectedItem))
                .findFirst();

        // if there was no value or it was retained, the intermediate selection changes are not propagated
        if (currentSelectedItem == null || foundSelection.isPresent() || currentSelectedItem == EMPTY_VALUE) {
            internalChange = true;
        }

        // The selection is cleared before setAll so the old wrapper is not selected while the list
        // is replaced.
        setSelectedItem(null);

        filterComboBox.getItems().setAll(
                items.stream()
                        .map(ItemWrapper::new)
                        .collect(Collectors.toList()));

        if( addEmptyValue ) {
            addEmptyValue();
        }

        if (foundSelection.isPresent()) {
            setSelectedItem(foundSelection.get());
            // The property is set directly because the filter combo box listener ignores changes
            // while internalChange is true.
            selectedItem.setValue(foundSelection.get());
        }

        // The flag is reset here only, so an exception thrown above would leave selection events
        // suppressed.
        internalChange = false;
    }

    /**
     * Attempts to find and return the object corresponding to the supplied <code>originalValue</code>.
     * The combo box options will then be compared again using the supplied <code>compareToValue</code> for
     * object selection. If the items are not loaded or if no such object can be found, null will be returned.
     *
     * @param originalValue The base value to compare the combo box items to. Supplied as a supplier instance so that
     *                      the combo box value can be fetched for particular bindings.
     * @param compareToValue A function for fetching the compare-to-value on the source object.
     * @return The first found item matching the selected value.
     */
    public <O> T findBy(Supplier<O> originalValue, Function<T, O> compareToValue) {
        O current = originalValue.get();
        if( current == null ){
            return null;
        }
        // Null is returned when the supplied value is null, when no items are loaded, or when
        // nothing matches; null items are skipped.
        if (getItems() == null) return null;

        Optional<T> firstItem = getItems()
                .stream()
                .filter(item -> {
                    if (item == null) {
                        return false;
                    }
                    return current.equals(compareToValue.apply(item));
                })
                .findFirst();

        if (firstItem.isPresent()) {
            return firstItem.get();
        }
        return null;
    }

    public void setOnShowingHandler(EventHandler<Event> onShowingHandler) {
        this.filterComboBox.setOnShowingHandler(onShowingHandler);
    }

    public void setOnHidingHandler(EventHandler<Event> onHidingHandler) {
        this.filterComboBox.setOnHidingHandler(onHidingHandler);
    }

    public void setDisableScrollToSelection(boolean disableScrollToSelection) {
        filterComboBox.setDisableScrollToSelection(disableScrollToSelection);
    }

    /******************************************************************************************************************/
    /*                                                                                                                */
    /* Properties                                                                                                     */
    /*                                                                                                                */
    /******************************************************************************************************************/

    public static class ItemWrapper<T> {
        private final T item;
        private String emptyValueText = "";

        public ItemWrapper(T item) {
            this.item = item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemWrapper<?> that)) return false;
            return Objects.equals(item, that.item);
        }

        public T getItem() {
            return item;
        }
    }

    // wrapper for converter
    private static class ItemWrapperConverter<T> extends StringConverter<ItemWrapper<T>> {
        private ObjectProperty<StringConverter<T>> innerConverter;

        public ItemWrapperConverter(ObjectProperty<StringConverter<T>> converter) {
            this.innerConverter = converter;
        }

        @Override
        public String toString(ItemWrapper<T> object) {
            // EMPTY_VALUE shows its prompt text; any other wrapper of null shows "" unless its own
            // text was set.
            if (object == null) return "";
            if (object.item == null) return object.emptyValueText;
            return this.innerConverter.get().toString(object.item);
        }

        @Override
        public ItemWrapper<T> fromString(String string) {
            return null;
        }
    }

    /**
     * Property that holds the items of the combobox.   Once set to an initial value,
     * the combo box will attempt to retain and restore the selection when new values are set.
     */
    private final ObjectProperty<ObservableList<T>> items;

    public ObservableList<T> getItems() {
        return items.get();
    }

    public void setItems(ObservableList<T> items) {
        itemsProperty().set(items);
    }

    public ObjectProperty<ObservableList<T>> itemsProperty() {
        return items;
    }

    public T getSelectedItem() {
        return selectedItem.get();
    }

    /**
     * SETTER SHOULD ONLY BE USED FROM INTERNAL UPDATES
     */
    public void setSelectedItem(T selectedItem) {
        if (selectedItem == null) {
            // With no empty entry the value is cleared; otherwise the empty placeholder is
            // selected, so a null selection stays visible as the prompt.
            if( !addEmptyValue ) {
                filterComboBox.setValue(null);
            } else {
                filterComboBox.getSelectionModel().select(EMPTY_VALUE);
            }
        } else {
            // A new wrapper works here because selection matches by wrapper equality.
            filterComboBox.getSelectionModel().select(new ItemWrapper<>(selectedItem));
        }
    }

    public ObjectProperty<T> selectedItemProperty() {
        return selectedItem;
    }

    public ObjectProperty<StringConverter<T>> converterProperty() {
        return converter;
    }

    public final StringConverter<T> getConverter() {
        return converterProperty().get();
    }

    public final void setConverter(StringConverter<T> value) {
        converterProperty().set(value);
    }

    public final ObjectProperty<EventHandler<ActionEvent>> onPostDataFetchProperty() {
        return onPostDataFetch;
    }

    public final ObjectProperty<EventHandler<ActionEvent>> onFirstPostDataFetchProperty() {
        return onFirstPostDataFetch;
    }

    public final EventHandler<ActionEvent> getOnPostDataFetch() {
        return onPostDataFetchProperty().get();
    }

    public final void setOnPostDataFetch(EventHandler<ActionEvent> value) {
        onPostDataFetchProperty().set(value);
    }

    /**
     * Select first item in ComboBox.
     */
    public void selectFirst() {
        filterComboBox.getSelectionModel().selectFirst();
    }

    public void clearSelection() {
        // Without an empty entry in the list, the selection is cleared outright instead.
        if( addEmptyValue && hasEmptyItem() ) {
            selectEmptyValue();
        } else {
            filterComboBox.getSelectionModel().clearSelection();
        }
    }

    public void selectEmptyValue() {
        filterComboBox.getSelectionModel().select(EMPTY_VALUE);
    }

    public Consumer<List<String>> getErrorHandler() {
        return Handlers.defaultErrorHandler(filterComboBox);
    }

    public final void setOnAction(EventHandler<ActionEvent> value) {
        filterComboBox.setOnAction(value);
    }

    public boolean hasEmptyItem() {
        return filterComboBox.getItems().contains(EMPTY_VALUE);
    }

    // Default converter using the item's toString
    private static class DefaultConverter<T> extends StringConverter<T> {

        @Override
        public String toString(T object) {
            return object != null ? object.toString() : "";
        }

        @Override
        public T fromString(String string) {
            return null;
        }
    }
}
