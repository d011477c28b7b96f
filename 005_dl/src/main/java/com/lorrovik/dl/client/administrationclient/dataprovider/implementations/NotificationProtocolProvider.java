/*
 * Builds the notification protocol list for the administration client. SMS, EMAIL and
 * PHYSICAL_LETTER are always in it; a digital post entry and configured extra protocols are added
 * once their configuration strings are known. init registers a handler for ConfigurationProvider
 * data that stores changed values in the string fields and then triggers a fetch, and onFetch
 * reads those fields.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.translation.CommonTranslations;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Singleton
@Login
public class NotificationProtocolProvider extends AbstractDataProvider<List<NotificationProtocol>> {

    /**
     * Null until a fetch runs with a digital post system set; afterwards each such fetch replaces
     * it.
     */
    private NotificationProtocol digitalPostNotificationProtocol;
    /**
     * Raw configuration strings last seen by the handler; while null, onFetch leaves out the
     * matching entries.
     */
    private String ciceroNotificationProtocolsAsString;
    private String digitalPostSystemAsString;

    @Inject
    private DataProviderManager dataProvider;

    @Override
    protected List<NotificationProtocol> onFetch() {
        List<NotificationProtocol> notificationProtocols = new ArrayList<>();
        notificationProtocols.add(new NotificationProtocol(MessageProtocol.SMS.name(),
                Translations.translateEnumValue(MessageProtocol.SMS)));
        notificationProtocols.add(new NotificationProtocol(MessageProtocol.EMAIL.name(),
                Translations.translateEnumValue(MessageProtocol.EMAIL)));
        notificationProtocols.add(new NotificationProtocol(MessageProtocol.PHYSICAL_LETTER.name(),
                Translations.translateEnumValue(MessageProtocol.PHYSICAL_LETTER)));

        if (digitalPostSystemAsString != null) {
            // The display name is looked up under the DIGITAL_POST class name, its name and the
            // system, so system ABC gives <class name>.DIGITAL_POST.ABC, translated for the
            // default locale.
            String resourceKey = MessageProtocol.DIGITAL_POST.getClass().getName()
                    + "." + MessageProtocol.DIGITAL_POST.name() + "." + digitalPostSystemAsString;
            String digitalPostProtocolDisplayName = CommonTranslations.translate(Locale.getDefault(), resourceKey);

            digitalPostNotificationProtocol = new NotificationProtocol(MessageProtocol.DIGITAL_POST.name(), digitalPostProtocolDisplayName);
            notificationProtocols.add(digitalPostNotificationProtocol);
        }

        // The key's type handler parses the string, and each resulting protocol is appended after
        // the built-in entries.
        if (ciceroNotificationProtocolsAsString != null) {
            (ConfigurationConstants.ciceroNotificationProtocols.getTypeHandler().convertToType(ciceroNotificationProtocolsAsString))
                    .forEach(protocol -> notificationProtocols.add(new NotificationProtocol(protocol.getName(), protocol.getDisplayName())));
        }

        return notificationProtocols;
    }

    @PostConstruct
    public void init(){
        dataProvider.registerHandler(ConfigurationProvider.class, data -> {
            // A null value keeps the previous setting and an equal one changes nothing; both keys
            // are checked before at most one fetch runs.
            boolean fetchData = false;

            String newDigitalPostSystemAsString = data.get(NotificationKeys.digitalPostSystem).getConfigurationValue();
            if (newDigitalPostSystemAsString != null && !newDigitalPostSystemAsString.equals(digitalPostSystemAsString)) {
                digitalPostSystemAsString = newDigitalPostSystemAsString;
                fetchData = true;
            }

            String value = data.get(ConfigurationConstants.ciceroNotificationProtocols).getConfigurationValue();
            if(value != null && !value.equals(ciceroNotificationProtocolsAsString)) {
                ciceroNotificationProtocolsAsString = value;
                fetchData = true;
            }

            // The fields are assigned first because onFetch reads them.
            if (fetchData) {
                this.fetchData();
            }
        });
    }

    public NotificationProtocol getDigitalPostNotificationProtocol() {
        return digitalPostNotificationProtocol;
    }
}
