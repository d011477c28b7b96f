/*
 * Shows a Boolean table column as translated text, looking up the cell's property path, a dot and
 * the value, so a path of "user.active" and true looks up "user.active.true".
 * getPrintableCellValue uses the same lookup, so printed output matches what the table shows.
 */
package com.lorrovik.dl.administrationclient.booleantablecell;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.TableCell;

/**
 * TableCell used by the BooleanTableCellFactory
 */
public class BooleanTableCell<S> extends TableCell<S, Boolean> implements PrintableCell {

    /**
     * Value from the Cell
     */
    private Boolean tableCellValue;

    /**
     * Location of the cell in the object Property tree
     */
    private String propertyPath;

    @Override
    public void updateItem(Boolean item, boolean empty) {
        super.updateItem(item, empty);

        // Empty rows and null values both clear the text, so only real true or false values are
        // translated.
        if (empty) {
            setText(null);
        } else if (item != null) {
            String text = getValueForItem(item);

            setText(text);
        } else {
            setText(null);
        }
    }

    private String getValueForItem(Boolean item) {
        return Translations.translate(propertyPath + "." + item);
    }

    public BooleanTableCell(String propertyPath) {
        this.propertyPath = propertyPath;
    }

    @Override
    public String getPrintableCellValue() {
        // This checks the item rather than the empty flag, and a null item prints as an empty
        // string.
        if (getItem() != null)
            return getValueForItem(getItem());

        return "";
    }
}
