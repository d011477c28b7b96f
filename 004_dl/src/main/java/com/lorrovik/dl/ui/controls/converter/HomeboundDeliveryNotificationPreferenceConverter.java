/*
 * Shows a homebound delivery notification preference by its name, passing it with its name getter
 * to StringConverters.toStringOrEmpty. fromString returns null for any input, so a preference can
 * never be created or picked from typed text.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryNotificationPreferenceInfoDTO;

import javafx.util.StringConverter;

public class HomeboundDeliveryNotificationPreferenceConverter extends StringConverter<HomeboundDeliveryNotificationPreferenceInfoDTO> {
    @Override
    public String toString(HomeboundDeliveryNotificationPreferenceInfoDTO notificationPreferenceDTO) {
        return StringConverters.toStringOrEmpty(notificationPreferenceDTO, HomeboundDeliveryNotificationPreferenceInfoDTO::getName);
    }

    @Override
    public HomeboundDeliveryNotificationPreferenceInfoDTO fromString(String string) {
        return null;
    }
}
