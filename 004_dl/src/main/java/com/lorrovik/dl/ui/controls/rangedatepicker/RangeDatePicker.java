package com.lorrovik.dl.ui.controls.rangedatepicker;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Date picker whose day cells are coloured according to the red, yellow, white
 * and grey date maps; the map values are shown as secondary text of the cells.
 * Days in the past, red days and grey days are disabled.
 */
public class RangeDatePicker extends CustomDatePicker {
    private final Map<LocalDate, String> redDates = new HashMap<>();
    private final Map<LocalDate, String> yellowDates = new HashMap<>();
    private final Map<LocalDate, String> whiteDates = new HashMap<>();
    private final Map<LocalDate, String> greyDates = new HashMap<>();

    /**
     * The factory holds these same map instances, so entries put through the getters show up in
     * cells built or updated after the change; nothing here refreshes cells already on screen.
     */
    private final RangeDayCellFactory rangeDayCellFactory = new RangeDayCellFactory(redDates, yellowDates,
            whiteDates, greyDates);

    public RangeDatePicker() {
        super.setDayCellFactory(rangeDayCellFactory);
        setShowWeekNumbers(false);
    }

    /**
     * The live map is returned so callers can fill it directly; a date that is also in another map
     * is coloured by the first match in the order red, grey, yellow, white.
     */
    public Map<LocalDate, String> getRedDates() {
        return redDates;
    }

    public Map<LocalDate, String> getYellowDates() {
        return yellowDates;
    }

    public Map<LocalDate, String> getWhiteDates() {
        return whiteDates;
    }

    public Map<LocalDate, String> getGreyDates() {
        return greyDates;
    }

    public String getDefaultSecondaryText() {
        return rangeDayCellFactory.getDefaultSecondaryText();
    }

    /**
     * Used for days in none of the four maps; null leaves their secondary text empty.
     */
    public void setDefaultSecondaryText(String defaultSecondaryText) {
        rangeDayCellFactory.setDefaultSecondaryText(defaultSecondaryText);
    }

    public RangeDatePickerBackgroundColors getDefaultBackgroundColor() {
        return rangeDayCellFactory.getDefaultBackgroundColor();
    }

    /**
     * Setting RED also disables every day that is in none of the maps.
     */
    public void setDefaultBackgroundColor(RangeDatePickerBackgroundColors defaultBackgroundColor) {
        rangeDayCellFactory.setDefaultBackgroundColor(defaultBackgroundColor);
    }
}
