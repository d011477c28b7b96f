/*
 * Builds the DateCells of a DatePicker and, on each cell update, picks one colour style class, an
 * enabled state and a secondary text from four date-keyed maps. The constructor keeps those maps
 * by reference. They are checked in a fixed order: past or red first, then grey, yellow and white,
 * and finally the configurable defaults. The maps are read only inside updateItem, so a change to
 * them shows up when a cell is next updated.
 */
package com.lorrovik.dl.ui.controls.rangedatepicker;

import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.util.Map;

import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.text.Text;
import javafx.util.Callback;

/**
 * Day cell factory that styles each day by the date map containing it.
 * <p>
 * Days in the past and red days are disabled, as are grey days; days in none
 * of the maps get the default background colour and secondary text.
 */
public class RangeDayCellFactory implements Callback<DatePicker, DateCell> {

    /**
     * Style class names. Each update adds exactly one of them next to the base class
     * range-day-cell.
     */
    private static final String RED_COLOR = "range-day-cell-red";
    private static final String GREY_COLOR = "range-day-cell-grey";
    private static final String YELLOW_COLOR = "range-day-cell-yellow";
    private static final String WHITE_COLOR = "range-day-cell-nocollor";

    /**
     * Together with defaultSecondaryText, this applies only to days that are not past and are in
     * none of the four maps.
     */
    private RangeDatePickerBackgroundColors defaultBackgroundColor = RangeDatePickerBackgroundColors.WHITE;
    private String defaultSecondaryText;

    private final Map<LocalDate, String> redDates;
    private final Map<LocalDate, String> yellowDates;
    private final Map<LocalDate, String> whiteDates;
    private final Map<LocalDate, String> greyDates;

    /**
     * Keeps the caller's maps, not copies. RangeDatePicker passes its own fields, so any entry put
     * through its getters is seen here.
     */
    public RangeDayCellFactory(Map<LocalDate, String> redDates,
            Map<LocalDate, String> yellowDates,
            Map<LocalDate, String> whiteDates,
            Map<LocalDate, String> greyDates) {
        this.redDates = redDates;
        this.yellowDates = yellowDates;
        this.whiteDates = whiteDates;
        this.greyDates = greyDates;
    }

    @Override
    public DateCell call(final DatePicker datePicker) {
        return new DateCell() {
            @Override
            public void updateItem(LocalDate localItem, boolean empty) {
                super.updateItem(localItem, empty);

                // The Text is stored in the cell's properties under this key, so a reused cell
                // keeps a single Text node across updates.
                Text secondaryText = (Text) getProperties().get("DateCell.secondaryText");
                if (secondaryText == null) {
                    secondaryText = new Text();

                    getProperties().put("DateCell.secondaryText", secondaryText);
                }

                secondaryText.setStyle("-fx-font-size: 0.7em");
                // Style classes from the previous update are removed first, so a reused cell
                // carries only the classes of the day it currently shows.
                getStyleClass().removeAll("range-day-cell", RED_COLOR, GREY_COLOR, YELLOW_COLOR, WHITE_COLOR);
                getStyleClass().add("range-day-cell");

                // The first match wins: a date in both greyDates and yellowDates is shown grey and
                // disabled. A past day that is not in redDates still gets the red style, and
                // because redDates.get returns null for it, its secondary text is cleared.
                if (localItem.isBefore(CiceroDateTime.today()) || redDates.containsKey(localItem)) {
                    this.setDisable(true);
                    getStyleClass().add(RED_COLOR);
                    secondaryText.setText(redDates.get(localItem));
                } else {
                    if (greyDates.containsKey(localItem)) {
                        this.setDisable(true);
                        getStyleClass().add(GREY_COLOR);
                        secondaryText.setText(greyDates.get(localItem));
                    } else {
                        if (yellowDates.containsKey(localItem)) {
                            // Enabling is set explicitly in every branch, because a reused cell
                            // may have been disabled for the day it showed before.
                            this.setDisable(false);
                            getStyleClass().add(YELLOW_COLOR);
                            secondaryText.setText(yellowDates.get(localItem));
                        } else {
                            if (whiteDates.containsKey(localItem)) {
                                this.setDisable(false);
                                getStyleClass().add(WHITE_COLOR);
                                secondaryText.setText(whiteDates.get(localItem));
                            } else {
                                // Unlisted days are disabled only when the default colour is RED.
                                // For example, a default of GREY gives a grey cell that can still
                                // be selected.
                                this.setDisable(defaultBackgroundColor == RangeDatePickerBackgroundColors.RED);
                                getStyleClass().add(getBackgroundColorString());
                                secondaryText.setText(defaultSecondaryText);
                            }
                        }
                    }
                }
            }
        };
    }

    public String getDefaultSecondaryText() {
        return defaultSecondaryText;
    }

    public void setDefaultSecondaryText(String defaultSecondaryText) {
        this.defaultSecondaryText = defaultSecondaryText;
    }

    public RangeDatePickerBackgroundColors getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(RangeDatePickerBackgroundColors defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    /**
     * Maps the default enum to its style class. WHITE and any other value not listed fall to the
     * default branch.
     */
    private String getBackgroundColorString() {
        switch (defaultBackgroundColor) {
            case RED:
                return RED_COLOR;
            case GREY:
                return GREY_COLOR;
            case YELLOW:
                return YELLOW_COLOR;
            default:
                return WHITE_COLOR;
        }
    }
}
