/*
 * Table cell that shows an enum value as translated text and returns that same text for printing.
 * The translation key is built from a configured property path plus the constant name, or is
 * resolved automatically from the constant when no path is given. Empty rows and null items both
 * show no text, and getPrintableCellValue returns "" for a null item.
 */
package com.lorrovik.dl.administrationclient.enumerationcellfactory;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.TableCell;

public class EnumerationTableCell<S, EnumType extends Enum<EnumType>> extends TableCell<S, EnumType>
        implements PrintableCell {

    private EnumType tableCellValue;
    private String propertyPath;

    public EnumerationTableCell(String propertyPath) {
        this.propertyPath = propertyPath;
    }

    @Override
    public void updateItem(EnumType item, boolean empty) {
        super.updateItem(item, empty);
        if (empty) {
            setText(null);
        } else {
            if (item != null) {
                setText(getEnumTranslatedValue(item));
            } else {
                setText(null);
            }
        }
    }

    private String getEnumTranslatedValue(EnumType item) {
        if (propertyPath != null) {
            // With propertyPath "order.status" and item ACTIVE, the key is "order.status.ACTIVE".
            return Translations.translate(propertyPath + "." + item.name());
        } else { // try auto resolve translation-key
            return Translations.translateEnumValue(item);
        }
    }

    @Override
    public String getPrintableCellValue() {
        if (getItem() != null) {
            return getEnumTranslatedValue(getItem());
        }
        return "";
    }
}
