/*
 * Labelled combo box for choosing a HomeboundDeliveryNotificationPreferenceInfoDTO. The
 * constructor gives it a translated label, a matching converter for display text, and
 * HomeboundDeliveryNotificationPreferenceProvider as the provider class that supplies the options.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryNotificationPreferenceProvider;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryNotificationPreferenceInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.HomeboundDeliveryNotificationPreferenceConverter;

public class LabelControlHomeboundDeliveryNotificationPreferenceComboBox extends LabelControlCiceroComboBox<HomeboundDeliveryNotificationPreferenceInfoDTO> {

    public LabelControlHomeboundDeliveryNotificationPreferenceComboBox() {
        super();
        // The label is looked up by translation key, so the wording shown follows the active
        // translation rather than a fixed string.
        setLabelText(Translations.translate("desk.loanerview.label.homebound.notificationpreference"));
        setConverter(new HomeboundDeliveryNotificationPreferenceConverter());
        setDataSource(HomeboundDeliveryNotificationPreferenceProvider.class);
    }
}
