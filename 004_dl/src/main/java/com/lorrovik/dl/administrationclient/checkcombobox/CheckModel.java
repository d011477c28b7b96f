package com.lorrovik.dl.administrationclient.checkcombobox;

import javafx.collections.ObservableList;

/**
 * Simple interface representing a CheckModel class. This check model allows for checking and unchecking of items.
 *
 * @param <T> the type of item contained within this {@code CheckModel}.
 */
public interface CheckModel<T> {

    /**
     * Number of items in the model, checked or not; compared with the checked count to tell
     * whether all are checked.
     */
    int getItemCount();

    /**
     * Checks all items in the data model.
     */
    void checkAll();

    void clearCheck(T obj);

    void clearChecks();

    boolean isEmpty();

    boolean isChecked(T item);

    void check(T item);

    ObservableList<T> getCheckedItems();
}
