/*
 * Builds a fixed two-entry list of homebound-delivery notification preferences, automatic with id
 * 1 and manual with id 2, with labels taken from translation keys rather than fetched from a
 * server. Nothing is injected, so the data depends only on the translations available.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryNotificationPreferenceInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Singleton;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Singleton
@Login
public class HomeboundDeliveryNotificationPreferenceProvider  extends AbstractDataProvider<List<HomeboundDeliveryNotificationPreferenceInfoDTO>> {

    @Override
    protected List<HomeboundDeliveryNotificationPreferenceInfoDTO> onFetch() {
        String automatic = Translations.translate("desk.loanerview.label.homebound.notificationpreference.automatic");
        String manual = Translations.translate("desk.loanerview.label.homebound.notificationpreference.manual");

        // If either label is missing, the provider offers no choices at all rather than a partial
        // list. The list from Arrays.asList has a fixed size, so it cannot be added to or removed
        // from.
        if (automatic != null && manual != null) {
            return Arrays.asList(
                    new HomeboundDeliveryNotificationPreferenceInfoDTO(1L, automatic),
                    new HomeboundDeliveryNotificationPreferenceInfoDTO(2L, manual)
            );
        }
        return Collections.emptyList();
    }
}
