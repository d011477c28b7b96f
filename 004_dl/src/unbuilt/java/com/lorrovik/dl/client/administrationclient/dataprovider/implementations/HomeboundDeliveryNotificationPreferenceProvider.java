/*
 * Supplies a fixed list of two notification preferences, automatic with id 1 and manual with id 2,
 * labelled from translations. It injects nothing and calls no remote resource.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryNotificationPreferenceInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
@Login
public class HomeboundDeliveryNotificationPreferenceProvider extends AbstractDataProvider<List<HomeboundDeliveryNotificationPreferenceInfoDTO>> {
    @Override
    protected List<HomeboundDeliveryNotificationPreferenceInfoDTO> onFetch() {
        String automatic = Translations.translate("desk.loanerview.label.homebound.notificationpreference.automatic");
        String manual = Translations.translate("desk.loanerview.label.homebound.notificationpreference.manual");
        // If either label has no translation, the list is empty rather than partly filled.
        // Otherwise Arrays.asList returns a fixed-size list, so adding or removing entries throws
        // UnsupportedOperationException.
        return (automatic == null || manual == null) ? Collections.emptyList() : Arrays
                .asList(new HomeboundDeliveryNotificationPreferenceInfoDTO(1L, automatic), new HomeboundDeliveryNotificationPreferenceInfoDTO(2L, manual));
    }
}
