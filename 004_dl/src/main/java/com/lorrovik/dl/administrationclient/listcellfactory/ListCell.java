package com.lorrovik.dl.administrationclient.listcellfactory;

import com.lorrovik.dl.api.PrintableCell;

import java.util.Collection;
import java.util.StringJoiner;

import javafx.scene.control.TableCell;

/**
 * This {@link TableCell} implementation can be used to display simple strings. If the item is a {@link Collection}, its elements are joined with the delimiter and displayed; otherwise the item's string value is displayed.
 */
public class ListCell<S, T> extends TableCell<S, T> implements PrintableCell {

    /**
     * The property given by the factory.
     */
    private final String property;
    /**
     * Separator placed between collection elements; passed straight to StringJoiner, so it must
     * not be null.
     */
    private final String delimeter;

    /**
     * Constructor.
     *
     * @param property The property given by the factory.
     * @param delimeter The separator placed between the collection elements.
     */
    public ListCell(final String property, String delimeter) {
        this.property = property;
        this.delimeter = delimeter;
    }

    /**
     * Check the Item and display its joined text.
     */
    @Override
    protected void updateItem(final T item, final boolean empty) {
        super.updateItem(item, empty);

        // Exclude empty cells.
        if (!empty && item != null) {

            // Only reached for non-empty cells with a non-null item, so the helper never sees null
            // here.
            final String text = getJoinedTextFromItem(item);

            setText(text);
        } else {
            // Reused cells must drop the text of their previous item.
            setText(null);
        }
    }

    private String getJoinedTextFromItem(T item) {
        String text;

        // Check Item type. Collection required.
        if (Collection.class.isInstance(item)) {

            // Element type is unknown, so elements are treated as Object and only their toString
            // is used.
            final Collection<Object> data = (Collection<Object>) item;

            // Join elements.
            final StringJoiner joiner = new StringJoiner(delimeter);
            // A null element inside the collection throws here; elements appear in the
            // collection's iteration order, for example [a, b] with ", " gives "a, b".
            data.forEach(i -> joiner.add(i.toString()));
            text = joiner.toString();
        } else {
            text = item.toString();
        }
        return text;
    }

    @Override
    public String getPrintableCellValue() {
        final String text;
        if (this.getItem() == null) {
            text = "";
        } else {
            // Uses the same joining as the display so a printout matches what the cell shows; a
            // null item prints as an empty string.
            text = getJoinedTextFromItem(this.getItem());
        }
        return text;
    }
}
