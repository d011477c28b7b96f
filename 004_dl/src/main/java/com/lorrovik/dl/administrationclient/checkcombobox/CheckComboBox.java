/*
 * JavaFX control that tracks checks by item position in a bit set, offers them as two observable
 * views, checked indices and checked items, and mirrors each check in a per-item boolean property.
 * Checking through the model sets the bit, fires add or remove events on both views, then sets the
 * item's property; a property set from outside calls back into the model, whose early return on an
 * unchanged bit ends the loop. Any change to the item list clears all checks and rebuilds the
 * properties.
 */
package com.lorrovik.dl.administrationclient.checkcombobox;

import com.sun.javafx.scene.control.ReadOnlyUnbackedObservableList;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.util.StringConverter;

/**
 * A combo box whose popup lists the items with a check box each; the button shows the checked
 * items. Each item has a boolean property that follows its check.
 */
public class CheckComboBox<T> extends Control {

	private final ObservableList<T> items;
	private final Map<T, BooleanProperty> itemBooleanMap = new HashMap<>();
	private final CheckComboBoxCheckModel checkModel = new CheckComboBoxCheckModel();
	private final ObjectProperty<StringConverter<T>> converter = new SimpleObjectProperty<>(this, "converter");
	private final ObjectProperty<EventHandler<Event>> onPopupHidden = new SimpleObjectProperty<>(this, "onPopupHidden");
	/**
	 * The list as of the last change; the listener needs it because old checked indices point into
	 * the old order.
	 */
	private List<T> itemsSnapshot;
	private boolean disableSorting;
	/**
	 * Set while this control sorts the list, so the change that sort fires does not start another
	 * sort.
	 */
	private boolean sortingInProgress;

	public CheckComboBox() {
		this(FXCollections.observableArrayList());
	}

	public CheckComboBox(ObservableList<T> items) {
		this.items = items == null ? FXCollections.observableArrayList() : items;
		getStyleClass().add("check-combo-box");
		rebuildItemProperties();
		itemsSnapshot = new ArrayList<>(this.items);
		this.items.addListener((ListChangeListener<T>) change -> {
			// Must run before the snapshot is replaced, because it looks up removed items by their
			// old indices.
			checkModel.clearChecksAfterItemsChange(itemsSnapshot);
			itemsSnapshot = new ArrayList<>(this.items);
			// New properties all start false, matching the checks just cleared; properties handed
			// out earlier are no longer in the map.
			rebuildItemProperties();
			sortItemsAfterAddition(change);
		});
	}

	public boolean isDisableSorting() {
		return disableSorting;
	}

	/**
	 * @param disableSorting true keeps the items in the order given; otherwise added items are sorted by their text
	 */
	public void setDisableSorting(boolean disableSorting) {
		this.disableSorting = disableSorting;
	}

	private void sortItemsAfterAddition(ListChangeListener.Change<? extends T> change) {
		if (disableSorting || sortingInProgress) {
			return;
		}
		// Any addition sorts the whole list once by item text, ignoring case: "b", "A", "c"
		// becomes "A", "b", "c".
		while (change.next()) {
			if (change.wasAdded()) {
				sortingInProgress = true;
				FXCollections.sort(items, Comparator.comparing(this::itemText, String.CASE_INSENSITIVE_ORDER));
				sortingInProgress = false;
				return;
			}
		}
	}

	private String itemText(T item) {
		// Without a converter the item's own string form is used, and a null item gives "null".
		return getConverter() != null ? getConverter().toString(item) : String.valueOf(item);
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new CheckComboBoxSkin<>(this);
	}

	public ObservableList<T> getItems() {
		return items;
	}

	public IndexedCheckModel<T> getCheckModel() {
		return checkModel;
	}

	/**
	 * The property that is true while the item is checked; null for an item not in the list.
	 */
	public BooleanProperty getItemBooleanProperty(T item) {
		return itemBooleanMap.get(item);
	}

	public BooleanProperty getItemBooleanProperty(int index) {
		return getItemBooleanProperty(items.get(index));
	}

	public ObjectProperty<StringConverter<T>> converterProperty() {
		return converter;
	}

	public StringConverter<T> getConverter() {
		return converter.get();
	}

	public void setConverter(StringConverter<T> value) {
		converter.set(value);
	}

	public ObjectProperty<EventHandler<Event>> onPopupHiddenProperty() {
		return onPopupHidden;
	}

	public void setOnHiddenEventHandler(EventHandler<Event> handler) {
		onPopupHidden.set(handler);
	}

	/**
	 * Called by the skin when the popup closes.
	 */
	public void onHidden(Event event) {
		EventHandler<Event> handler = onPopupHidden.get();
		if (handler != null) {
			handler.handle(event);
		}
	}

	/**
	 * The checked items as the button shows them: their converter texts, comma separated. Generic in the result
	 * because the skin also puts this text into its combo box as the value.
	 */
	@SuppressWarnings("unchecked")
	public <R> R buildString() {
		// Items come out in list order, not check order: with items a, b, c and indices 2 then 0
		// checked, the text is "a, c".
		return (R) checkModel.getCheckedItems().stream()
				.map(this::itemText)
				.collect(Collectors.joining(", "));
	}

	private void rebuildItemProperties() {
		itemBooleanMap.clear();
		for (int i = 0; i < items.size(); i++) {
			T item = items.get(i);
			// Equal items share one property, whose listener uses indexOf and so acts on the first
			// equal item's index.
			if (itemBooleanMap.containsKey(item)) {
				continue;
			}
			BooleanProperty property = new SimpleBooleanProperty(false);
			// When the model itself sets this property, the call back into check or clearCheck
			// returns early since the bit already matches.
			property.addListener((observable, wasChecked, checked) -> {
				int index = items.indexOf(item);
				if (checked) {
					checkModel.check(index);
				} else {
					checkModel.clearCheck(index);
				}
			});
			itemBooleanMap.put(item, property);
		}
	}

	/**
	 * Checks kept as a bit per item index; the checked indices and items are live lists.
	 */
	private class CheckComboBoxCheckModel implements IndexedCheckModel<T> {

		/**
		 * A set bit at i marks items.get(i) as checked; both views are computed from these bits
		 * alone.
		 */
		private final BitSet checked = new BitSet();

		/**
		 * Stores no elements: get and size read the bits on each call, and check and clearCheck
		 * fire the events by hand.
		 */
		private final ReadOnlyUnbackedObservableList<Integer> checkedIndices = new ReadOnlyUnbackedObservableList<>() {
			@Override
			public Integer get(int position) {
				return indexAt(position);
			}

			@Override
			public int size() {
				return checked.cardinality();
			}
		};

		private final ReadOnlyUnbackedObservableList<T> checkedItems = new ReadOnlyUnbackedObservableList<>() {
			@Override
			public T get(int position) {
				return items.get(indexAt(position));
			}

			@Override
			public int size() {
				return checked.cardinality();
			}

			// Callers reset the checks through this list: clearing unchecks all, adding checks the items.
			@Override
			public void clear() {
				clearChecks();
			}

			@Override
			public boolean add(T item) {
				check(item);
				return true;
			}

			// Returns true for any non-empty collection; items not in the list or already checked
			// are skipped silently by check.
			@Override
			public boolean addAll(java.util.Collection<? extends T> added) {
				added.forEach(CheckComboBoxCheckModel.this::check);
				return !added.isEmpty();
			}
		};

		private int indexAt(int position) {
			if (position < 0 || position >= checked.cardinality()) {
				throw new IndexOutOfBoundsException(position);
			}
			// Walks the set bits from the lowest: with bits 1, 4 and 6, position 2 steps through
			// 1, 4, 6 and returns 6.
			int index = checked.nextSetBit(0);
			for (int i = 0; i < position; i++) {
				index = checked.nextSetBit(index + 1);
			}
			return index;
		}

		private int positionOf(int index) {
			// Counts checked bits below the index: with bits 1, 4 and 6, index 4 is at position 1.
			return checked.get(0, index).cardinality();
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public T getItem(int index) {
			return index < 0 || index >= items.size() ? null : items.get(index);
		}

		@Override
		public int getItemIndex(T item) {
			return items.indexOf(item);
		}

		@Override
		public ObservableList<Integer> getCheckedIndices() {
			return checkedIndices;
		}

		@Override
		public ObservableList<T> getCheckedItems() {
			return checkedItems;
		}

		@Override
		public void checkIndices(int... indices) {
			for (int index : indices) {
				check(index);
			}
		}

		@Override
		public void checkAll() {
			for (int i = 0; i < items.size(); i++) {
				check(i);
			}
		}

		@Override
		public void check(int index) {
			// Invalid or already-checked indices return without any event, which keeps the views
			// free of duplicate adds and breaks the property callback loop.
			if (index < 0 || index >= items.size() || checked.get(index)) {
				return;
			}
			checked.set(index);
			int position = positionOf(index);
			checkedIndices._beginChange();
			checkedIndices._nextAdd(position, position + 1);
			checkedIndices._endChange();
			checkedItems._beginChange();
			checkedItems._nextAdd(position, position + 1);
			checkedItems._endChange();
			BooleanProperty property = getItemBooleanProperty(items.get(index));
			if (property != null) {
				property.set(true);
			}
		}

		@Override
		public void check(T item) {
			check(items.indexOf(item));
		}

		@Override
		public void clearCheck(int index) {
			if (index < 0 || index >= items.size() || !checked.get(index)) {
				return;
			}
			int position = positionOf(index);
			checked.clear(index);
			checkedIndices._beginChange();
			checkedIndices._nextRemove(position, index);
			checkedIndices._endChange();
			checkedItems._beginChange();
			checkedItems._nextRemove(position, items.get(index));
			checkedItems._endChange();
			BooleanProperty property = getItemBooleanProperty(items.get(index));
			if (property != null) {
				property.set(false);
			}
		}

		@Override
		public void clearCheck(T item) {
			clearCheck(items.indexOf(item));
		}

		@Override
		public void clearChecks() {
			// Walks set bits from the highest down; length() - 1 is -1 for an empty set and
			// previousSetBit(-1) returns -1, so the loop stops after bit 0.
			for (int index = checked.length() - 1; index >= 0; index = checked.previousSetBit(index - 1)) {
				if (index < items.size()) {
					clearCheck(index);
				} else {
					checked.clear(index);
				}
			}
		}

		/**
		 * The item list changed, so the checked indices no longer mean anything: all checks go.
		 */
		void clearChecksAfterItemsChange(List<T> previousItems) {
			if (checked.isEmpty()) {
				return;
			}
			List<Integer> removedIndices = new ArrayList<>();
			List<T> removedItems = new ArrayList<>();
			checked.stream().forEach(index -> {
				removedIndices.add(index);
				// Items are read from the previous list; an index beyond it reports null.
				removedItems.add(index < previousItems.size() ? previousItems.get(index) : null);
			});
			checked.clear();
			checkedIndices._beginChange();
			// One removal from position 0 covers every former check, since all positions go at
			// once.
			checkedIndices._nextRemove(0, removedIndices);
			checkedIndices._endChange();
			checkedItems._beginChange();
			checkedItems._nextRemove(0, removedItems);
			checkedItems._endChange();
		}

		@Override
		public boolean isEmpty() {
			return checked.isEmpty();
		}

		@Override
		public boolean isChecked(int index) {
			// BitSet.get throws for a negative index and gives false past the last item.
			return checked.get(index);
		}

		@Override
		public boolean isChecked(T item) {
			int index = items.indexOf(item);
			return index >= 0 && checked.get(index);
		}
	}
}
