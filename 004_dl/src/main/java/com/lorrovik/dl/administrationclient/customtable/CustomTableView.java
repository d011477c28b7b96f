package com.lorrovik.dl.administrationclient.customtable;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.InputEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * Custom TableView that will offer multiple extra functionality. All tables that need to implement the most basic functionality should use this class as its base class.
 *
 * Basic functionality:
 * - will process double click and enter as row activation events
 * - will kick in a event when a row gets selected
 * - asks before discarding unsaved row changes on selection change
 * - optional disabling of manual changing of the order of the columns
 * - custom "table is empty text" (via a provided makeshift "cell")
 */
public class CustomTableView<S> extends TableView<S> {

	/** Minimum width applied to columns after the initial fill. */
	private static final double COLUMN_MIN_WIDTH = 10;

	/** Maximum width applied to columns after the initial fill. */
	private static final double COLUMN_MAX_WIDTH = 5000;

	/** Column property flag to keep the caller-configured min/max widths instead of the defaults. */
	public static final String OPT_OUT_OF_MIN_WIDTH_OVERRIDE = "customTableView.optOutOfMinWidthOverride";

	/**
	 * True once the initial constrained-to-unconstrained resize has been applied, so it runs only once.
	 */
	private boolean initialColumnResizeDone;

	private final String editedCaption = Translations.translate("dataNotSaved.header");
	private final String editedMessage = Translations.translate("dataNotSaved.table.message");
	private MessageService messageService = CDI.getBean(MessageService.class);
	private final List<Mapper> rowMappers = new ArrayList<>();
	private boolean internalChanged;
	private boolean askIfChangesInsideSlidingPane;
	private List<TableColumn<S, ?>> columns;

	private final SlidingPane slidingPane = CDI.getBean(SlidingPane.class);
	private final KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
	private ScrollBar verticalScrollBar;

	private EventHandler<PaginationModelEvent> paginationModelEventHandler;
	private ChangeListener<Number> paginationScrollEventHandler;
	private EventHandler<ScrollEvent> paginationGestureScrollEventHandler;
	private EventHandler<KeyEvent> paginationKeyEventHandler;
	private ObjectProperty<PaginationModel<S>> paginationModelObjectProperty = new SimpleObjectProperty<>();
	private ObjectProperty<PageFetcher> pageFetcherObjectProperty = new SimpleObjectProperty<>();
	private ListChangeListener<? super S> listChangeListener;
	private ObservableList<S> modelItems;
	private ListChangeListener<S> selectAndFocusListener;

	private boolean selectAndFocusFirst;
	private S lastItemRaisedForSlidingPane;
	private final ObjectProperty<EventHandler<TableViewItemChangedEvent<S>>> onRowActivated = new SimpleObjectProperty<>();
	private final Set<EventHandler<TableViewItemChangedEvent<S>>> onRowSelectedListeners = new HashSet<>();
	private final ObjectProperty<EventHandler<TableItemForSlidingPaneChangedEvent<S>>> onTableItemForSlidingPaneChanged = new SimpleObjectProperty<>();

	public CustomTableView() {
		// starts constrained; switched to unconstrained once the table has a width
		setColumnResizePolicy(CONSTRAINED_RESIZE_POLICY_ALL_COLUMNS);
		setEditable(true);
		setEmptyTableText("table.empty.text");
		initRowActivationHandler();
		initRowSelectedHandler();
		initTableItemForSlidingPaneChangedHandler();
		setupOnVisibleActions();

		// Keep the selected row visible whenever the viewport height changes.
		heightProperty().addListener((obs, old, value) ->
				FxUtils.runLater(() -> scrollTo(getSelectionModel().getSelectedItem())));

		// Re-attach the select-and-focus listener whenever the items list is replaced, and flip the column resize
		// policy once, on the first width greater than zero.
		bindItemsChangeListener();
		itemsProperty().addListener((InvalidationListener) observable -> bindItemsChangeListener());
		widthProperty().addListener(new ChangeListener<>() {
			@Override
			public void changed(ObservableValue<? extends Number> obs, Number oldW, Number newW) {
				// The listener removes itself on the first positive width. The flag also guards
				// against a second run if flipToUnconstrainedResize was queued twice.
				if (newW.doubleValue() > 0 && !initialColumnResizeDone) {
					widthProperty().removeListener(this);
					// runLater defers until any current layout pass completes
					Platform.runLater(CustomTableView.this::flipToUnconstrainedResize);
				}
			}
		});
	}

	/**
	 * One-shot switch from the constrained to the unconstrained resize policy: distributes the available width over
	 * the visible leaf columns and applies the result.
	 */
	private void flipToUnconstrainedResize() {
		if (initialColumnResizeDone) {
			return;
		}
		initialColumnResizeDone = true;

		// Uses the inner width minus the scrollbar's space, so the distributed widths do not
		// trigger a horizontal scrollbar.
		double tableWidth = getWidth() - snappedLeftInset() - snappedRightInset() - verticalScrollBarAllowance();
		Map<TableColumn<S, ?>, Double> targetWidths = ColumnWidthDistributor.distribute(getVisibleLeafColumns(), tableWidth);

		// The policy is switched before the widths are applied so the constrained policy cannot
		// redistribute the new preferred widths.
		setColumnResizePolicy(UNCONSTRAINED_RESIZE_POLICY);
		applyTargetWidths(targetWidths);
	}

	/**
	 * Applies the distribution result: unless a column has opted out via {@link #OPT_OUT_OF_MIN_WIDTH_OVERRIDE}, its
	 * caller-configured min/max widths are replaced with the defaults — floor {@link #COLUMN_MIN_WIDTH}, ceiling
	 * {@link #COLUMN_MAX_WIDTH}. Then every column's prefWidth is set to its target from the distribution result.
	 */
	private void applyTargetWidths(Map<TableColumn<S, ?>, Double> targetWidths) {
		// This loop covers all top-level columns, including hidden ones. Prefs below are set only
		// for the visible leaf columns the distributor returned.
		for (TableColumn<S, ?> column : getColumns()) {
			// Only Boolean.TRUE opts out. Any other value, including the String "true", still gets
			// the defaults.
			if (Boolean.TRUE.equals(column.getProperties().get(OPT_OUT_OF_MIN_WIDTH_OVERRIDE))) {
				continue;
			}
			column.setMinWidth(COLUMN_MIN_WIDTH);
			column.setMaxWidth(COLUMN_MAX_WIDTH);
		}
		for (Map.Entry<TableColumn<S, ?>, Double> entry : targetWidths.entrySet()) {
			entry.getKey().setPrefWidth(entry.getValue());
		}
	}

	/** Width the skin reserves for the vertical scrollbar. Returns 0 while the scrollbar isn't laid out yet. */
	private double verticalScrollBarAllowance() {
		ScrollBar bar = (ScrollBar) lookup(".scroll-bar:vertical");
		if (bar == null) {
			return 0;
		}
		// Before the first layout, or when the scrollbar is hidden, its width is 0, so the
		// preferred width is used. This reserves room even when no scrollbar is shown.
		double w = (bar.isVisible() && bar.getWidth() > 0) ? bar.getWidth() : bar.prefWidth(-1);
		return w > 0 ? w : 0;
	}

	private void bindItemsChangeListener() {
		// Removing first keeps the same listener from being added twice when the same list is set
		// again.
		getItems().removeListener(getSelectAndFocusListener());
		getItems().addListener(getSelectAndFocusListener());
	}

	private ListChangeListener<S> getSelectAndFocusListener() {
		if (selectAndFocusListener == null) {
			selectAndFocusListener = change -> {
				// Scroll reset and auto-select apply only while nothing is selected, so updates
				// never move the user away from a selection.
				if (!getSelectionModel().getSelectedItems().isEmpty()) {
					return;
				}
				FxUtils.runLater(() -> {
					scrollToTop();
					scrollToLeft();
				});

				if (!selectAndFocusFirst) {
					return;
				}
				// Only the first change segment is inspected. Its added size equals the list size
				// only when the list was filled from empty, or replaced completely.
				change.next();
				if (change.getAddedSize() == change.getList().size()) {
					FxUtils.runLater(this::setFocusAndSelectFirstItem);
				}
			};
		}
		return selectAndFocusListener;
	}

	private void scrollToLeft() {
		// check if there is a scrollBar
		if (verticalScrollBar != null) {
			// Scrolling to the last column and then the first forces the horizontal position fully
			// left. This runs only once verticalScrollBar has been looked up, which happens during
			// pagination.
			scrollToColumnIndex(getVisibleLeafColumns().size() - 1);
			scrollToColumnIndex(0);
		}
	}

	private void setupOnVisibleActions() {
		ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
			if (isOnSlidingPaneOrDialog()) {
				return;
			}
			slidingPane.setFocusNodeOnClose(this);
			setupOnVisibleShortcuts();
		}, () -> {
			if (!isOnSlidingPaneOrDialog()) {
				slidingPane.setFocusNodeOnClose(null);
			}
		});
	}

	private void setupOnVisibleShortcuts() {
		keyboardManager.registerGlobalShortcut((k, intent) -> {
			if (getSelectionModel().getSelectedItem() == null && !getItems().isEmpty()) {
				getSelectionModel().select(getItems().get(0));
			}
			requestFocus();
		}, KeyboardIntent.GO_TO_TABLE);
	}

	private boolean isOnSlidingPaneOrDialog() {
		return slidingPane.isOnSlidingPane(this) || DialogBuilder.isOnDialog(this);
	}

	/**
	 * Use this method to listen to changes to the table itself. E.g. use {@link javafx.collections.ListChangeListener.Change#wasAdded()}
	 */
	public void setListChangeListener(final ListChangeListener<S> listChangeListener) {
		this.listChangeListener = listChangeListener;
	}

	public void scrollToTop() {
		this.scrollTo(0);
	}

	public void disableColumnReordering() {
		columns = new ArrayList<>(getColumns());
		getColumns().addListener((ListChangeListener<? super TableColumn<S, ?>>) change -> {
			while (change.next()) {
				if (change.wasReplaced()) {
					// reset list
					getColumns().clear();
					// Reordering shows up as a replace, so the snapshot taken when reordering was
					// disabled is put back. Columns added later are dropped by this reset.
					getColumns().setAll(columns);
				}
			}
		});
	}

	/**
	 * Sets the given items as the new items of the list. Selected items that are not in the new list will be
	 * deselected.
	 */
	public void showItems(ObservableList<S> items) {
		// snapshot of the current selection
		Iterable<S> selectedItems = new ArrayList<>(getSelectionModel().getSelectedItems());
		SortedList<S> sortedList = new SortedList<>(items);
		// Bound to the table comparator so header clicks sort the wrapper, not the caller's list.
		sortedList.comparatorProperty().bind(comparatorProperty());
		setItems(sortedList);
		getSelectionModel().clearSelection();
		for (S t : selectedItems) {
			// Keeps only previous selections that are in the new list, compared with equals.
			if (items.contains(t)) {
				getSelectionModel().select(t);
			}
		}

		if (!items.isEmpty() && selectAndFocusFirst) {
			setFocusAndSelectFirstItem();
		}
	}

	public void setFocusAndSelectItem(S t) {
		getSelectionModel().select(t);
		requestFocus();
	}

	public void setFocusAndSelectFirstItem() {
		if (!getItems().isEmpty()) {
			setFocusAndSelectItem(getItems().get(0));
		}
	}

	public ObservableList<? extends S> getSourceItems() {
		// Throws ClassCastException if the items were set without showItems.
		return ((SortedList<S>) getItems()).getSource();
	}

	/**
	 * This is a convenience method that will take a list and apply a FilteredList to the source list. Choosing to filter
	 * the FilteredList will apply to the original source items
	 * 
	 * @return the FilteredList wrapping the given items
	 */
	public FilteredList<S> showItemsWithFilter(ObservableList<S> items) {
		FilteredList<S> filteredList = new FilteredList<>(items, s -> true);
		showItems(filteredList);
		return filteredList;
	}

	/**
	 * Resorts the table
	 */
	@Override
	public void refresh() {
		super.refresh();
		sort();
	}

	/**
	 * Show a specific text when the table is empty
	 */
	public void setEmptyTableText(String resource) {
		setPlaceholder(new EmptyTablePane(resource));
	}

	/**
	 * Use this method to add eventhandlers to the table rows
	 */
	public <T extends Event> void addEventHandlerForTableRows(EventType<T> eventType, EventHandler<? super T> eventHandler) {
		this.addEventHandler(eventType, event -> {
			if (isEventInTableRow(event)) {
				eventHandler.handle(event);
			}
		});
	}

	/**
	 * Whenever a row is double clicked or the user presses the enter key, this will activate the row.
	 */
	public ObjectProperty<EventHandler<TableViewItemChangedEvent<S>>> onRowActivatedProperty() {
		return onRowActivated;
	}

	public EventHandler<TableViewItemChangedEvent<S>> getOnRowActivated() {
		return onRowActivatedProperty().get();
	}

	public void setOnRowActivated(EventHandler<TableViewItemChangedEvent<S>> value) {
		onRowActivatedProperty().set(value);
	}

	private void initRowActivationHandler() {
		addEventHandlerForTableRows(MouseEvent.MOUSE_CLICKED, event -> {
			if (event.getClickCount() > 1) {
				raiseOnRowActivated(getSelectionModel().getSelectedItem(), event);
			}
		});
		addEventHandler(KeyEvent.KEY_PRESSED, event -> {
			if (event.getCode() == KeyCode.ENTER) {
				raiseOnRowActivated(getSelectionModel().getSelectedItem(), event);
			}
		});
	}

	private void raiseOnRowActivated(S selectedItem, InputEvent event) {
		EventHandler<TableViewItemChangedEvent<S>> onRowActivatedEventHandler = getOnRowActivated();
		if (onRowActivatedEventHandler != null && selectedItem != null) {
			onRowActivatedEventHandler.handle(new TableViewItemChangedEvent<>(selectedItem));
			event.consume();
		}
	}

	private void initRowSelectedHandler() {
		getSelectionModel().getSelectedIndices().addListener((ListChangeListener<Integer>) c -> {
			// do not handle the internal change
			if (internalChanged) {
				return;
			}

			// Rebuilds which indices were deselected and which were newly selected, because the
			// listener fires after the selection has already changed. previousSelectedIndices is
			// what revertSelection restores.
			List<Integer> newSelectedIndices = new ArrayList<>();
			List<Integer> previousSelectedIndices = new ArrayList<>(c.getList());
			while (c.next()) {
				if (c.wasAdded()) {
					List<? extends Integer> addedSubList = c.getAddedSubList();
					previousSelectedIndices.removeAll(addedSubList);
					newSelectedIndices.addAll(addedSubList);
				}
				if (c.wasRemoved()) {
					List<? extends Integer> removed = c.getRemoved();
					previousSelectedIndices.addAll(removed);
					newSelectedIndices.removeAll(removed);
				}
			}
			// should the change be reverted?
			boolean shouldRevertSelection = shouldRevertSelection(previousSelectedIndices);
			if (shouldRevertSelection) {
				// revert to previous selected indices if needed
				revertSelection(previousSelectedIndices);
			} else {
				if (!onRowSelectedListeners.isEmpty()) {
					if (newSelectedIndices.isEmpty()) {
						TableViewItemChangedEvent<S> tableViewItemChangedEvent = new TableViewItemChangedEvent<>(null);
						onRowSelectedListeners.forEach(l -> l.handle(tableViewItemChangedEvent));
					} else {
						// One event per newly selected index. Deselecting everything sends a
						// single event with a null item.
						newSelectedIndices.forEach(index -> onRowSelectedListeners.forEach(l -> l.handle(new TableViewItemChangedEvent<>(getItems().get(index)))));
					}
				}
				List<S> selectedItems = getSelectionModel().getSelectedItems();
				// Identity comparison with the last item raised, so reselecting the same row while
				// the pane is open does not reload it.
				if (getOnTableItemForSlidingPaneChanged() != null && selectedItems.size() == 1 && slidingPane.isVisible() && selectedItems.get(0) != lastItemRaisedForSlidingPane) {
					lastItemRaisedForSlidingPane = selectedItems.get(0);
					onTableItemForSlidingPaneChanged.get().handle(new TableItemForSlidingPaneChangedEvent<>(selectedItems.get(0), slidingPane.isVisible()));
				}
				FxUtils.runLater(() -> {
					TableViewSelectionModel<S> selectionModel = getSelectionModel();

					// ensure that the first newItem is focused if the selection mode == single
					if (selectionModel.getSelectionMode() == SelectionMode.SINGLE && !newSelectedIndices.isEmpty()) {
						selectionModel.focus(newSelectedIndices.get(0));
					}
				});
			}
		});
	}

	private boolean shouldRevertSelection(List<Integer> oldSelectedIndices) {
		// Blocks leaving a selection when the sliding pane refuses to drop its edits, unless this
		// table is in a dialog, or in the pane with askIfChangesInsideSlidingPane off. Never
		// blocks from an empty selection.
		if (oldSelectedIndices.size() > 0 && (askIfChangesInsideSlidingPane || !slidingPane.isOnSlidingPane(this)) && !DialogBuilder.isOnDialog(this) && !slidingPane.allowDisregardEdit()) {
			return true;
		}
		if (!rowMappers.isEmpty() && rowMappers.stream().anyMatch(mapper -> mapper.hasChangedProperty().getValue())) {
			// currently focussed row has changed values, are those values discarded?
			if (!askIfCancelEdit()) {
				return true;
			}
			rowMappers.forEach(Mapper::rollback);
		}
		return false;
	}

	private boolean askIfCancelEdit() {
		return messageService.ask(editedCaption, editedMessage);
	}

	private void revertSelection(List<Integer> previousSelectedIndices) {
		// Deferred because changing the selection inside its own change notification is not
		// allowed.
		FxUtils.runLater(() -> {
			internalChanged = true;
			getSelectionModel().clearSelection();
			previousSelectedIndices.forEach(index -> getSelectionModel().select(index));
			internalChanged = false;
		});
	}

	public void setRowMapper(Mapper rowMapper) {
		setRowMappers(rowMapper == null ? null : Collections.singletonList(rowMapper));
	}

	/**
	 * This method retrieves the mappers whose pending changes are checked before a new row is selected.
	 */
	public List<Mapper> getRowMappers() {
		return rowMappers;
	}

	public void setRowMappers(List<Mapper> rowMappers) {
		this.rowMappers.clear();
		if (rowMappers != null) {
			this.rowMappers.addAll(rowMappers);
		}
	}

	public EventHandler<TableViewItemChangedEvent<S>> getOnRowSelected() {
		// Reads are not supported, because several row-selected listeners can be registered at
		// once.
		throw new IllegalAccessError("");
	}

	/**
	 * Removes a listener that gets called when a new selection has been made
	 */
	public void removeOnRowSelected(final EventHandler<TableViewItemChangedEvent<S>> value) {
		onRowSelectedListeners.remove(value);
	}

	/**
	 * Adds a listener that gets called when a new selection has been made
	 */
	public void setOnRowSelected(EventHandler<TableViewItemChangedEvent<S>> value) {
		onRowSelectedListeners.add(value);
	}

	private boolean isEventInTableRow(Event event) {
		// Limits row handlers to events inside a non-empty row, so double-clicking blank space
		// below the data does nothing.
		return event.getTarget() instanceof Node node && isTableRowDescendantOfTableRowAndNonEmpty(node);
	}

	private boolean isTableRowDescendantOfTableRowAndNonEmpty(Node node) {
		while (node != null) {
			if (node instanceof TableRow<?> tableRow && !tableRow.isEmpty()) {
				return true;
			}
			node = node.getParent();
		}
		return false;
	}

	public void selectNext() {
		// run the value mapper and validation
		this.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.DOWN, false, false, false, false));
	}

	public void selectPrevious() {
		// run the value mapper and validation
		this.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.UP, false, false, false, false));
	}

	public boolean getAskIfChangesInsideSlidingPane() {
		return askIfChangesInsideSlidingPane;
	}

	public void setAskIfChangesInsideSlidingPane(boolean askIfChangesInsideSlidingPane) {
		this.askIfChangesInsideSlidingPane = askIfChangesInsideSlidingPane;
	}

	/**
	 * Starts paginated loading: the next page is fetched when scrolling or moving past the last row.
	 */
	public void startPagination(final PageFetcher pageFetcher, PaginationModel<S> model) {
		if (pageFetcher == null) {
			throw new IllegalArgumentException("PageFetcher must be specified");
		}

		if (model == null) {
			throw new IllegalArgumentException("PaginationModel must be specified");
		}

		// stop pagination (if any)
		stopPagination();

		paginationModelObjectProperty.setValue(model);
		pageFetcherObjectProperty.setValue(pageFetcher);
		modelItems = model.getItems();

		// shown wrapped in a SortedList
		showItems(model.getItems());
		installPageAddedListener();
		installKeyListener();
		installGestureScrollListener();
		installListChangeListener();
	}

	/**
	 * Stops the current pagination, detaches all listeners and removes all items from the table.
	 */
	public void stopPagination() {
		PaginationModel<S> paginationModel = paginationModelObjectProperty.get();
		if (paginationModel != null) {
			removeListChangeListener();
			// Clears the caller's model list as well as the table.
			paginationModel.getItems().clear();
			removePageAddedListener();
			removeKeyListener();
			removeGestureScrollListener();
			paginationModelObjectProperty.set(null);
			pageFetcherObjectProperty.set(null);
		}
	}

	public ReadOnlyObjectProperty<PaginationModel<S>> paginationModelObjectProperty() {
		return paginationModelObjectProperty;
	}

	public ReadOnlyObjectProperty<PageFetcher> pageFetcherObjectProperty() {
		return pageFetcherObjectProperty;
	}

	private ScrollBar getVerticalScrollbar() {
		if (verticalScrollBar == null) {
			verticalScrollBar = (ScrollBar) lookup(".scroll-bar:vertical");
			if (verticalScrollBar == null) {
				// Depends on the skin being built. Calling this before the table is shown fails
				// instead of silently skipping pagination.
				throw new IllegalStateException("No vertical scrollbar found!");
			}
		}
		return verticalScrollBar;
	}

	private void handlePaginationScroll() {
		if (paginationModelObjectProperty.get() != null) {
			// handle pagination on scroll.
			double value = getVerticalScrollbar().getValue();

			// Loads only when the thumb sits at the bottom and the range is non-empty. If max
			// equals min there is nothing to scroll, and the invisible-scrollbar check below
			// covers that case instead.
			if ((value == getVerticalScrollbar().getMax() && value != getVerticalScrollbar().getMin())) {
				loadNextPage();
			}

			// If it's not visible while pagination mode is on, we probably going
			// to see all of them (but this
			// method is a bit hacky
			if (!getVerticalScrollbar().isVisible()) {
				loadNextPage();
			}
		}
	}

	private void handlePaginationKeyEvent(KeyEvent keyEvent) {
		PaginationModel<S> paginationModel = paginationModelObjectProperty.get();
		if (paginationModel != null) {
			KeyCode code = keyEvent.getCode();
			if (code == KeyCode.DOWN || code == KeyCode.PAGE_DOWN) {
				int selectedIndex = getSelectionModel().getSelectedIndex();
				// Only the last loaded row triggers a fetch. -1 means nothing is selected.
				if (selectedIndex > -1 && selectedIndex + 1 == paginationModel.getItems().size()) {
					loadNextPage();
				}
			}
		}
	}

	/**
	 * Call this method after an item has been deleted to ensure that items remain available.
	 */
	public void ensureItemsAfterDeletionOfRows() {
		loadNextPage();
	}

	private void handlePageAdded(PaginationModelEvent<?> modelEvent) {
		PaginationModel<S> paginationModel = paginationModelObjectProperty.get();
		if (paginationModel != null) {
			// The value listener is attached only after the first page arrives, because
			// getVerticalScrollbar throws until the skin has created the scrollbar.
			installScrollListener();
			// Back off 3 rows from the first row of the new page so the user sees some of the
			// previous page as context. Example: 50 items after a 20-item page gives 50 - 20 - 3 =
			// 27. With a small first page the result can be negative.
			int row = paginationModel.getItems().size() - modelEvent.getData().size() - 3;
			scrollTo(row);
		}
	}

	private void loadNextPage() {
		// Nothing more to fetch once the page offset reaches the total count. This dereferences
		// the model without a null check, so it assumes pagination is active;
		// ensureItemsAfterDeletionOfRows has the same requirement.
		if (paginationModelObjectProperty.get().getPageOffset() >= paginationModelObjectProperty.get().getTotalCount()) {
			return;
		}

		if (pageFetcherObjectProperty.get() != null) {
			onBeforeResetSorting();

			// set contents of table to model in the currently sorted order
			List<S> sortedItems = new ArrayList<>(getItems());

			// remember the focus and restore it after the sort order is reset
			int focusIndex = getFocusModel().getFocusedIndex();
			this.getSortOrder().clear();
			// Rewrites the backing model in the sorted order, so newly appended pages continue
			// after the rows the user currently sees.
			modelItems.setAll(sortedItems);
			// Clearing the sort order and calling setAll move the focus, so the index captured
			// before is restored.
			getFocusModel().focus(focusIndex);

			onAfterResetSorting();

			// do the actual fetching
			pageFetcherObjectProperty.get().loadPage(paginationModelObjectProperty.get().getPageOffset());
		}
	}

	protected void onBeforeResetSorting() {
		// Can be overridden
	}

	protected void onAfterResetSorting() {
		// Can be overridden
	}

	private void removeListChangeListener() {
		if (listChangeListener != null) {
			getItems().removeListener(listChangeListener);
		}
	}

	private void installListChangeListener() {
		if (listChangeListener != null) {
			getItems().addListener(listChangeListener);
		}
	}

	private void installPageAddedListener() {
		if (paginationModelEventHandler == null) {
			paginationModelEventHandler = this::handlePageAdded;
			paginationModelObjectProperty.get().addEventHandler(PaginationModelEvent.PAGE_ADDED, paginationModelEventHandler);
		}
	}

	private void removePageAddedListener() {
		if (paginationModelEventHandler != null) {
			paginationModelObjectProperty.get().removeEventHandler(PaginationModelEvent.PAGE_ADDED, paginationModelEventHandler);
			paginationModelEventHandler = null;
		}
	}

	private void installKeyListener() {
		if (paginationKeyEventHandler == null) {
			paginationKeyEventHandler = this::handlePaginationKeyEvent;
			addEventHandler(KeyEvent.KEY_PRESSED, paginationKeyEventHandler);
		}
	}

	private void removeKeyListener() {
		if (paginationKeyEventHandler != null) {
			removeEventHandler(KeyEvent.KEY_PRESSED, paginationKeyEventHandler);
			paginationKeyEventHandler = null;
		}
	}

	private void installGestureScrollListener() {
		if (paginationGestureScrollEventHandler == null) {
			paginationGestureScrollEventHandler = (ScrollEvent event) -> {
				// Consumed so the default wheel scrolling does not also run. The scrollbar value
				// listener handles normal scroll movement.
				event.consume();
				handlePaginationScroll();
			};
			setOnScroll(paginationGestureScrollEventHandler);
		}
	}

	private void removeGestureScrollListener() {
		if (paginationGestureScrollEventHandler != null) {
			setOnScroll(null);
			paginationGestureScrollEventHandler = null;
		}
	}

	private void installScrollListener() {
		if (paginationScrollEventHandler == null) {
			paginationScrollEventHandler = (prop, oldVal, newVal) -> handlePaginationScroll();
			getVerticalScrollbar().valueProperty().addListener(paginationScrollEventHandler);
		}
	}

	public boolean isSelectAndFocusFirst() {
		return selectAndFocusFirst;
	}

	public void setSelectAndFocusFirst(boolean selectAndFocusFirst) {
		this.selectAndFocusFirst = selectAndFocusFirst;
	}

	public boolean isSingleSelect() {
		return getSelectionModel().getSelectionMode() == SelectionMode.SINGLE;
	}

	public void setIsSingleSelect(boolean isSingleSelect) {
		getSelectionModel().setSelectionMode(isSingleSelect ? SelectionMode.SINGLE : SelectionMode.MULTIPLE);
	}

	public ObjectProperty<EventHandler<TableItemForSlidingPaneChangedEvent<S>>> onTableItemForSlidingPaneChangedProperty() {
		return onTableItemForSlidingPaneChanged;
	}

	public EventHandler<TableItemForSlidingPaneChangedEvent<S>> getOnTableItemForSlidingPaneChanged() {
		return onTableItemForSlidingPaneChangedProperty().get();
	}

	public void setOnTableItemForSlidingPaneChanged(EventHandler<TableItemForSlidingPaneChangedEvent<S>> value) {
		onTableItemForSlidingPaneChangedProperty().set(value);
	}

	private void initTableItemForSlidingPaneChangedHandler() {
		addEventHandlerForTableRows(MouseEvent.MOUSE_CLICKED, event -> {
			if (event.getClickCount() > 1) {
				raiseOnTableItemForSlidingPaneChanged(getSelectionModel().getSelectedItem(), event);
			}
		});
		addEventHandler(KeyEvent.KEY_PRESSED, event -> {
			if (event.getCode() == KeyCode.ENTER) {
				raiseOnTableItemForSlidingPaneChanged(getSelectionModel().getSelectedItem(), event);
			}
		});
	}

	private void raiseOnTableItemForSlidingPaneChanged(S selectedItem, InputEvent event) {
		EventHandler<TableItemForSlidingPaneChangedEvent<S>> onTableItemForSlidingPaneChangedHandler = getOnTableItemForSlidingPaneChanged();
		// Opens the pane only while it is closed. While it is visible, selection changes drive it
		// instead.
		if (onTableItemForSlidingPaneChangedHandler != null && selectedItem != null && !slidingPane.isVisible()) {
			lastItemRaisedForSlidingPane = selectedItem;
			onTableItemForSlidingPaneChangedHandler.handle(new TableItemForSlidingPaneChangedEvent<>(selectedItem, slidingPane.isVisible()));
			event.consume();
		}
	}

	class EmptyTablePane extends BorderPane {

		public EmptyTablePane(String resource) {
			Label label = new Label(Translations.translate(resource));
			label.getStyleClass().add("table-view-empty-label");
			HBox hBox = new HBox(label);
			hBox.setAlignment(Pos.BASELINE_CENTER);
			setTop(hBox);
		}
	}
}
