/*
 * Background colours that can be set as the default for days found in none of the date maps.
 */
package com.lorrovik.dl.ui.controls.rangedatepicker;

public enum RangeDatePickerBackgroundColors {
    RED,
    GREY,
    YELLOW,
    WHITE
}
