package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Information about the opening hours for a given day of week.
 */
public class OpeningHoursModel implements TemplateDataModel {

    private final DayOfWeek weekday;
    private final Optional<OpeningHoursEntity> entity;

    private OpeningHoursModel(DayOfWeek weekday, OpeningHoursEntity entity) {
        this.weekday = weekday;
        this.entity = Optional.ofNullable(entity);
    }

    /**
     * Creates opening hours objects for all the days of a week.
     *
     * @param entities all the opening hours configurations of a given branch
     * @return a list of objects, one for each day of the week
     */
    public static List<OpeningHoursModel> forWeek(List<OpeningHoursEntity> entities) {
        // Get the opening hours entities by weekday
        final Map<DayOfWeek, OpeningHoursEntity> entitiesByDay = new EnumMap<>(DayOfWeek.class);
        if (entities != null) {
            for (OpeningHoursEntity entity : entities) {
                if (entity != null && entity.getDay() != null) {
                    // When two entities share a weekday the later one in the list wins.
                    entitiesByDay.put(entity.getDay(), entity);
                }
            }
        }
        // Create a list of models with an entry for every weekday - possibly without an entity
        final List<OpeningHoursModel> week = new ArrayList<>(DayOfWeek.values().length);
        for (DayOfWeek weekday : DayOfWeek.values()) {
            // Days with no configured entity get a model with an empty entity, so templates can
            // still show the day as closed.
            week.add(new OpeningHoursModel(weekday, entitiesByDay.get(weekday)));
        }
        return week;
    }

    @DocTemplateDataModel(description = "Ugedagens nummer (1=mandag ... 7=søndag)", example = "1")
    public int getDay() {
        // Prefers the entity's own day and falls back to the slot's weekday; either way the value
        // is 1 for Monday up to 7 for Sunday.
        return entity.map(OpeningHoursEntity::getDay).orElse(weekday).getValue();
    }

    @DocTemplateDataModel(description = "Angiver om biblioteket har konfigureret enten åbningstider eller betjeningstid på den pågældende dag.", example = "true")
    public boolean isOpen() {
        // A day counts as open only if at least one pair of times is complete; a start time
        // without an end time, or the reverse, does not count.
        return entity.filter(e ->
                (e.getOpenHoursStartTime() != null && e.getOpenHoursEndTime() != null) ||
                        (e.getServiceHoursStartTime() != null && e.getServiceHoursEndTime() != null))
                .isPresent();
    }

    @DocTemplateDataModel(description = "Åbningstid for filial hentet fra konfiguration, starttidspunkt (HH:mm; tom hvis ikke konfigureret)", example = "09:00")
    public LocalTime getOpenHoursStartTime() {
        // Each time getter yields null when no entity exists for the day or when that time is not
        // configured.
        return entity.map(OpeningHoursEntity::getOpenHoursStartTime).orElse(null);
    }

    @DocTemplateDataModel(description = "Åbningstid for filial hentet fra konfiguration, sluttidspunkt (HH:mm; tom hvis ikke konfigureret)", example = "17:00")
    public LocalTime getOpenHoursEndTime() {
        return entity.map(OpeningHoursEntity::getOpenHoursEndTime).orElse(null);
    }

    @DocTemplateDataModel(description = "Betjent åbningstid for filial hentet fra konfiguration, starttidspunkt (HH:mm; tom hvis ikke konfigureret)", example = "10:00")
    public LocalTime getServiceHoursStartTime() {
        return entity.map(OpeningHoursEntity::getServiceHoursStartTime).orElse(null);
    }

    @DocTemplateDataModel(description = "Betjent åbningstid for filial hentet fra konfiguration, sluttidspunkt (HH:mm; tom hvis ikke konfigureret)", example = "16:00")
    public LocalTime getServiceHoursEndTime() {
        return entity.map(OpeningHoursEntity::getServiceHoursEndTime).orElse(null);
    }
}
