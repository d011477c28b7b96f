/*
 * Presents a loaner's homebound-delivery details to templates from three separate sources: the
 * delivery info, the responsible person entity and the route entity. Any of the three may be null.
 * Each getter checks its own source and falls back instead of failing. The fallback is false for
 * participation, an empty string for preferences and note, and null for responsible, route and end
 * date. Because the getters read the sources on each call, the model always shows their current
 * values.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.HomeboundDeliveryInfo;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;

import java.time.ZoneId;
import java.util.Date;
import java.util.Optional;

public class HomeboundDeliveryModel implements TemplateDataModel {

	private final HomeboundDeliveryInfo homeboundDeliveryInfo;
	private final HomeboundDeliveryResponsibleEntity homeboundDeliveryResponsibleEntity;
	private final HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity;

    public HomeboundDeliveryModel(HomeboundDeliveryInfo homeboundDeliveryInfo,
                                  HomeboundDeliveryResponsibleEntity homeboundDeliveryResponsibleEntity,
                                  HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity) {
        this.homeboundDeliveryInfo = homeboundDeliveryInfo;
        this.homeboundDeliveryResponsibleEntity = homeboundDeliveryResponsibleEntity;
        this.homeboundDeliveryRouteEntity = homeboundDeliveryRouteEntity;
    }

    @DocTemplateDataModel(description = "Deltager i ordningen", example = "true")
	public boolean getHomeboundDeliveryActive() {
        if (homeboundDeliveryInfo == null) {
            // Missing delivery info counts as not participating, so templates can test the flag
            // without a null check.
            return false;
        }
    	return homeboundDeliveryInfo.getHomeboundDeliveryActive();
    }

    @DocTemplateDataModel(description = "Interesseområder", example = "Sci-fi")
    public String getHomeboundDeliveryPreferences() {
        if (homeboundDeliveryInfo == null) {
            // Preferences and note fall back to "" rather than null, unlike responsible and route,
            // which give null when their entity is missing.
            return "";
        }
        return homeboundDeliveryInfo.getHomeboundDeliveryPreferences();
    }

    @DocTemplateDataModel(description = "Kørselsnote", example = "Der er ikke mange parkeringspladser")
    public String getHomeboundDeliveryNote() {
        if (homeboundDeliveryInfo == null) {
            return "";
        }
        return homeboundDeliveryInfo.getHomeboundDeliveryNote();
    }

    @DocTemplateDataModel(description = "Ansvarlig", example = "Jonathan Hansen")
    public String getHomeboundDeliveryResponsible() {
        if (homeboundDeliveryResponsibleEntity == null) {
            return null;
        }
        return homeboundDeliveryResponsibleEntity.getName();
    }

    @DocTemplateDataModel(description = "Rute", example = "Rute id 123")
    public String getHomeboundDeliveryRoute() {
        if (homeboundDeliveryRouteEntity == null) {
            return null;
        }
        return homeboundDeliveryRouteEntity.getName();
    }

    @DocTemplateDataModel(description = "Slutdato for ordning", example = "31. december 2026")
    public Date getHomeboundParticipationEndDate() {
        if (homeboundDeliveryInfo == null) {
            return null;
        }
        // The stored end date has no time part. It becomes midnight at the start of that day in
        // the JVM's default time zone, then a java.util.Date. The same stored day therefore maps
        // to different instants on servers in different zones. A missing end date stays null.
        return Optional.ofNullable(homeboundDeliveryInfo.getHomeboundParticipationEndDate())
                .map(date -> Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()))
                .orElse(null);
    }
}
