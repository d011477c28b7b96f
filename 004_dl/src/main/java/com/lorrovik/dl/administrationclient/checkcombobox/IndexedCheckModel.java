package com.lorrovik.dl.administrationclient.checkcombobox;

import javafx.collections.ObservableList;

/**
 * This interface is used to bridge communication between client code
 * and API code for selection in a control such as ChoiceBox, ListView.
 * 
 * @param <T> The type of object stored in the control and provided by this
 *        checkmodel.
 */
public interface IndexedCheckModel<T> extends CheckModel<T> {

	/**
	 * Returns the item at the given index.
	 *
	 * @param index
	 * @return the item at the given index
	 */
	T getItem(int index);

	/**
	 * Returns the index of the given item.
	 *
	 * @param item
	 * @return the index position of the given item
	 */
	int getItemIndex(T item);

	/**
	 * Returns an ObservableList representing the currently checked indices in the
	 * model. Note that the list is an observable one and so is kept up to date
	 * if the checked indices change.
	 *
	 * @return an ObservableList representing the currently checked indices in the
	 *         model.
	 */
	ObservableList<Integer> getCheckedIndices();

	/**
	 * Convenience method to check the items in the model at the given indices.
	 *
	 * @param indices
	 */
	void checkIndices(int... indices);

	/**
	 * Convenience method to clear the check for the given item at the given
	 * index.
	 *
	 * @param index
	 */
	void clearCheck(int index);

	/**
	 * Convenience method to determine if the item at the given index is checked
	 * or not.
	 *
	 * @param index
	 */
	boolean isChecked(int index);
	
	/**
	 * Convenience method to check a single item based on its index in the items list.
	 *
	 * @param index
	 */
	void check(int index);
	
}
