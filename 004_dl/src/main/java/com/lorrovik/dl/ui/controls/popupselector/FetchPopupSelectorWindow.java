package com.lorrovik.dl.ui.controls.popupselector;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.translation.client.Translations;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.WindowEvent;
import javafx.util.Callback;

/**
 * Generic fetching popup selector, this popup selector has all the functionality to set a list and listen to the user
 * making a selection.
 *
 * @param <R> - The type of the fetch argument
 * @param <T> - The object type of the content
 */
@SuppressFBWarnings("NAB_NEEDLESS_BOOLEAN_CONSTANT_CONVERSION")
public abstract class FetchPopupSelectorWindow<T extends POJO, R> extends AbstractPopupSelectorWindow {

    /**
     * Height rules: 30 pixels per row plus 2, clamped to 118..400 pixels.
     */
    private static final int ROW_HEIGHT = 30;
    private static final int MIN_HEIGHT = 118;
    private static final int MAX_HEIGHT = 400;

    @FXML
    private ListView<T> listView;

    private Supplier<R> fetchArgument = () -> null;
    private Consumer<T> onSelected = x -> {
    };
    private Consumer<T> onRemove;
    private Consumer<T> onSelectedAddToCQL;
    /**
     * Returning false from this function cancels the removal; the default accepts every removal.
     */
    private Function<T, Boolean> confirmationOverride = item -> true;
    private T selected;
    private Callback<ListView<T>, EntityPopupCell<T>> cellFactory;

    private boolean nullSelectionAllowed;
    private boolean minimumHeightImplied = true;


    public FetchPopupSelectorWindow(Callback<ListView<T>, EntityPopupCell<T>> cellFactory) {
        this(null, null, cellFactory);
    }


    /**
     * Convenience constructor: when a manager and a provider type are given, a list is set on the popup and kept
     * filled with the data delivered by the provider.
     */
    @SuppressFBWarnings("PCOA_PARTIALLY_CONSTRUCTED_OBJECT_ACCESS")
    public FetchPopupSelectorWindow(DataProviderManager dataProviderManager, Class<? extends DataProvider<List<T>>> dataProviderClass,
                                    Callback<ListView<T>, EntityPopupCell<T>> cellFactory) {
        // All subclasses share the same fxml instead of deriving one from their own class name.
        super("/fxml/FetchPopupSelectorWindow.fxml");

        if (dataProviderManager != null && dataProviderClass != null) {
            // implied setList
            ObservableList<T> list = FXCollections.observableArrayList();
            setList(list);

            // replace the list content whenever the provider delivers data
            dataProviderManager.registerHandler(dataProviderClass, (List<T> data) -> list.setAll(data));
        }

        this.cellFactory = cellFactory;
        // Re-fetched on every showing, so subclasses overriding fetchList refresh the data each
        // time the popup opens.
        addEventHandler(WindowEvent.WINDOW_SHOWING, event -> fetchList());
    }


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        setOnShowing(event -> requestFocus());
        listView.getSelectionModel().selectedItemProperty()
                .addListener((ObservableValue<? extends T> observable, T oldValue, T newValue) -> selected = newValue);

        // <enter> picks the selected item, <escape> closes the popup.
        listView.setOnKeyPressed(keyEvent -> {
            // A null selection is passed on only when null selection is allowed; otherwise enter
            // does nothing without a selection.
            if (keyEvent.getCode() == KeyCode.ENTER && (selected != null || isNullSelectionAllowed())) {
                keyEvent.consume();
                onSelected.accept(selected);
                hide();
            }
            if (keyEvent.getCode() == KeyCode.ESCAPE) {
                keyEvent.consume();
                hide();
            }
        });
        // Pressing the <down>-key once without a selection selects the first item.
        listView.addEventFilter(KeyEvent.KEY_PRESSED, keyEvent -> {
            // Only fires while nothing is selected and focus is at or before the first row, so
            // later down presses are left to the list view.
            if (keyEvent.getCode() == KeyCode.DOWN && !listView.getItems().isEmpty()
                    && listView.getSelectionModel().getSelectedIndex() < 0 && listView.getFocusModel().getFocusedIndex() <= 0) {
                listView.getSelectionModel().select(0);
                listView.getFocusModel().focus(0);
                keyEvent.consume();
            }
        });
        // Runs after the @FXML list view is injected; onRemove and onSelectedAddToCQL are read
        // when each cell is created, so set them before cells exist.
        createCellFactory();
        // These listeners follow the items list; a list set later with setList carries them too.
        ListChangeListener<T> heightListener = change -> updateListViewHeight();
        ListChangeListener<T> focusListener = change -> {
            while (change.next()) {
                if (change.wasAdded()) {
                    if (change.getFrom() == 0) {
                        // Deferred so it runs after the list view has moved focus to the first
                        // added row, clearing that implicit focus when nothing is selected.
                        Platform.runLater(() -> {
                            if (listView.getFocusModel().getFocusedIndex() == 0 && listView.getSelectionModel().getSelectedIndex() < 0) {
                                // Reset focus if no selection
                                listView.getSelectionModel().clearSelection();
                                listView.getFocusModel().focus(-1);
                            }
                        });
                    }
                }
            }
        };
        listView.getItems().addListener(heightListener);
        listView.getItems().addListener(focusListener);
        listView.itemsProperty().addListener((observable, oldList, newList) -> {
            if (oldList != null) {
                oldList.removeListener(heightListener);
                oldList.removeListener(focusListener);
            }
            if (newList != null) {
                newList.addListener(heightListener);
                newList.addListener(focusListener);
                updateListViewHeight();
            }
        });

        titleProperty().setValue(Translations.translate("savesearch.fetch.title"));
    }


    /**
     * @param selected selected element to focus, can be null
     */
    public void setSelected(T selected) {
        listView.getSelectionModel().select(selected);
    }


    /**
     * Called every time the popup is showing. Implement the logic to fetch a list in here; it should re-fetch the list
     * and also set the list in this class.
     */
    public void fetchList() {
    }


    /**
     * Add a custom logic to decide if an entity should be deleted or not
     * <p>
     * Default is that entity deletion is always accepted
     *
     * @param confirmationOverride function to provide confirmation logic
     */
    public void setDeleteConfirmationOverride(Function<T, Boolean> confirmationOverride) {
        this.confirmationOverride = confirmationOverride;
    }


    public void setFetchArgument(Supplier<R> fetchArgument) {
        this.fetchArgument = fetchArgument;
    }


    public Supplier<R> getFetchArgument() {
        return fetchArgument;
    }


    public void setOnSelected(Consumer<T> onSelected) {
        this.onSelected = onSelected;
    }


    public void setOnRemove(Consumer<T> onRemove) {
        this.onRemove = onRemove;
    }


    public void setOnSelectedAddToCQL(Consumer<T> onSelectedAddToCQL) {
        this.onSelectedAddToCQL = onSelectedAddToCQL;
    }


    public boolean isNullSelectionAllowed() {
        return nullSelectionAllowed;
    }


    public void setNullSelectionAllowed(boolean nullSelectionAllowed) {
        this.nullSelectionAllowed = nullSelectionAllowed;
        ensureNullOptionInList();
    }


    public boolean isMinimumHeightImplied() {
        return minimumHeightImplied;
    }


    public void setMinimumHeightImplied(boolean minimumHeightImplied) {
        this.minimumHeightImplied = minimumHeightImplied;
        updateListViewHeight();
    }


    private void updateListViewHeight() {
        // Example: 3 items give 92, raised to 118 when the minimum applies; 20 items give 602,
        // capped at 400.
        int desiredHeight = listView.getItems().size() * ROW_HEIGHT + 2;

        // With the minimum implied, the maximum cap is skipped for small lists only, which is
        // harmless since they are under 400.
        if (minimumHeightImplied && desiredHeight < MIN_HEIGHT) {
            desiredHeight = MIN_HEIGHT;
        } else if (desiredHeight > MAX_HEIGHT) {
            desiredHeight = MAX_HEIGHT;
        }

        listView.setPrefHeight(desiredHeight);
    }


    protected void createCellFactory() {
        listView.setCellFactory(v -> {
            // Cells come from the supplied factory; only the click and button handlers are added
            // here.
            EntityPopupCell<T> cell = cellFactory.call(v);
            cell.setOnMouseClicked(e -> {
                if (cell.getItem() != null || isNullSelectionAllowed()) {
                    onSelected.accept(cell.getItem());

                    hide();
                }
            });

            if (onRemove != null) {
                cell.setOnRemoveButtonPressed(entity -> {
                    // Auto-hide is switched off so a confirmation dialog from the override does
                    // not close the popup.
                    setAutoHide(false);
                    if (confirmationOverride.apply(entity)) {
                        onRemove.accept(entity);
                    }

                    setAutoHide(true);
                });
            }

            if (onSelectedAddToCQL != null) {
                cell.setOnAddToCQLSearchButtonPressed(e -> {
                    if (cell.getItem() != null || isNullSelectionAllowed()) {
                        onSelectedAddToCQL.accept(cell.getItem());

                        hide();
                    }
                });
            }
            return cell;
        });
    }


    /**
     * A null list is accepted and only skips resetting selection and focus.
     */
    protected void setList(ObservableList<T> list) {
        listView.setItems(list);
        if (list != null) {
            listView.getSelectionModel().clearSelection();
            listView.getFocusModel().focus(-1); // Must focus here to allow <down> setting focus to first item.
        }
    }


    private void ensureNullOptionInList() {
        if (isNullSelectionAllowed() && !listView.getItems().contains(null)) {
            // The null entry is put first so "no selection" appears at the top; adding it twice is
            // avoided by the contains check.
            listView.getItems().add(0, null);
        }
    }
}
