/*
 * Turns an agency into display text for JavaFX controls. Text cannot be converted back: fromString
 * throws IllegalStateException.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.organisation.AgencyEntity;

import javafx.util.StringConverter;

public class AgencyConverter  extends StringConverter<AgencyEntity> {
    @Override
    public String toString(AgencyEntity agencyEntity) {
        // The text joins the agency's full id and its name with one space, so id "A-1" and name
        // "North" give "A-1 North".
        return toStringOrEmpty(agencyEntity, agency -> agency.getAgencyId().getFullId() + " " + agency.getName());
    }

    @Override
    public AgencyEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to MaterialGroupEntity");
    }
}
