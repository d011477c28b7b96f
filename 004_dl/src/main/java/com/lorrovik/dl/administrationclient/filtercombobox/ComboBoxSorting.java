/*
 * Mixin for combo boxes that sorts the implementer's item list in place. The ordering is based on
 * the implementer's converter when one is set.
 */
package com.lorrovik.dl.administrationclient.filtercombobox;

import com.lorrovik.dl.administrationclient.converter.StringCompareHelper;

import java.util.Objects;

import javafx.collections.ObservableList;
import javafx.util.StringConverter;

public interface ComboBoxSorting<T> {

    ObservableList<T> getItems();

    StringConverter<T> getConverter();

    /**
     * The order is decided in steps: equal items compare as 0, nulls go first, then the
     * converter's strings are compared, then natural ordering, and finally toString strings.
     */
    default void doSort() {
        getItems().sort((o1, o2) -> {
            if (Objects.equals(o1, o2)) {
                return 0;
            }
            // this sort puts null values to the top
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            StringConverter<T> converter = getConverter();
            if (converter != null) {
                return StringCompareHelper
                        .compareWithStrings(converter.toString(o1), converter.toString(o2));
            }
            // Natural ordering is reached only when no converter is set, and only o1 is checked
            // for Comparable.
            if (o1 instanceof Comparable<?>) {
                return ((Comparable<T>) o1).compareTo(o2);
            }
            return StringCompareHelper.compareWithStrings(o1.toString(), o2.toString());
        });
    }
}
