/*
 * Holds the inputs for one closing-days request: a start and end date, how dates recur between
 * them, the weekdays that apply, and a description. The occurrence type decides which fields the
 * presenter reads. SINGLE uses only the start date, WEEKLY uses the range filtered by
 * daysOfWeekList, and PERIOD uses every day of the range. Each type renders as a translated label.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.model;

import com.lorrovik.dl.translation.client.Translations;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

public class ClosingDaysModel {

    private LocalDate closingDaysStartDate;
    /**
     * Inclusive end of the range; the presenter adds one day to it before looping.
     */
    private LocalDate closingDaysEndDate;
    private ClosingDayOccurrenceType occurrenceType;
    /**
     * Read by the presenter only for WEEKLY requests; the other types ignore it.
     */
    private List<DayOfWeek> daysOfWeekList;
    private String description;

    public ClosingDaysModel() {
    }

    /**
     * The given list is stored as passed, so later changes to the caller's list are visible
     * through this model.
     */
    public ClosingDaysModel(LocalDate closingDaysStartDate, LocalDate closingDaysEndDate,
                            ClosingDayOccurrenceType occurrenceType, List<DayOfWeek> daysOfWeekList,
                            String description) {
        this.closingDaysStartDate = closingDaysStartDate;
        this.closingDaysEndDate = closingDaysEndDate;
        this.occurrenceType = occurrenceType;
        this.daysOfWeekList = daysOfWeekList;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalDate getClosingDaysStartDate() {
        return closingDaysStartDate;
    }

    public void setClosingDaysStartDate(LocalDate closingDaysStartDate) {
        this.closingDaysStartDate = closingDaysStartDate;
    }

    public LocalDate getClosingDaysEndDate() {
        return closingDaysEndDate;
    }

    public void setClosingDaysEndDate(LocalDate closingDaysEndDate) {
        this.closingDaysEndDate = closingDaysEndDate;
    }

    public ClosingDayOccurrenceType getOccurrenceType() {
        return occurrenceType;
    }

    public void setOccurrenceType(ClosingDayOccurrenceType occurrenceType) {
        this.occurrenceType = occurrenceType;
    }

    public List<DayOfWeek> getDaysOfWeekList() {
        return daysOfWeekList;
    }

    public void setDaysOfWeekList(List<DayOfWeek> daysOfWeekList) {
        this.daysOfWeekList = daysOfWeekList;
    }

    /**
     * Labels are translated once, when the enum class is initialized, so they keep the language
     * that was active at that moment.
     */
    public enum ClosingDayOccurrenceType {
        SINGLE(Translations.translate("administration.branchconfiguration.closingdates.type.single")),
        WEEKLY(Translations.translate("administration.branchconfiguration.closingdates.type.weekly")),
        PERIOD(Translations.translate("administration.branchconfiguration.closingdates.type.period"));

        private String description;

        private ClosingDayOccurrenceType(String description) {
            this.description = description;
        }

        /**
         * Returns the translated label instead of the constant name, so displaying a constant
         * shows readable text.
         */
        @Override
        public String toString() {
            return description;
        }
    }
}
