/*
 * Moves the calendar popup to a preset date when the popup opens on a picker that has no value, so
 * it does not start at the default month. The preset date is stored only in this skin;
 * CustomDatePicker forwards its getter and setter here. The move is made by calling the popup
 * content's non-public goToDate method by reflection.
 */
package com.lorrovik.dl.administrationclient.customdatepicker;

import java.lang.reflect.Method;
import java.time.LocalDate;

import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.skin.DatePickerSkin;

/**
 * Skin for {@link CustomDatePicker}.
 *
 */
public class CustomDatePickerSkin extends DatePickerSkin {
    private LocalDate defaultViewedDate;
    private DatePicker datePicker;

    public CustomDatePickerSkin(DatePicker datePicker) {
        super(datePicker);
        this.datePicker = datePicker;
    }

    /**
     * Shows the popup at the default viewed date when no date is set.
     */
    @Override
    public void show() {
        super.show();
        // The jump is skipped when a value is set, so an existing selection keeps its own month,
        // and it runs after super.show() has opened the popup.
        if (datePicker.getValue() == null && defaultViewedDate != null) {
            final Node content = getPopupContent();
            try {
                Method goToMethod = content
                        .getClass()
                        .getDeclaredMethod("goToDate", LocalDate.class, boolean.class);
                // goToDate is not public, so access must be forced. A missing method or denied
                // access becomes an IllegalStateException, and show fails loudly instead of
                // silently.
                goToMethod.setAccessible(true);
                goToMethod.invoke(content, defaultViewedDate, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to invoke DatePickerContent.goToDate via reflection", e);
            }
        }
    }

    public LocalDate getDefaultViewedDate() {
        return defaultViewedDate;
    }

    public void setDefaultViewedDate(LocalDate defaultViewedDate) {
        this.defaultViewedDate = defaultViewedDate;
    }
}
