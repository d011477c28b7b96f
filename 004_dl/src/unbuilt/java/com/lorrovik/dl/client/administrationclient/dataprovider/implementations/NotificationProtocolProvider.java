/*
 * Builds the list of notification protocols offered to the user: three fixed message protocols,
 * plus a digital post entry and any extra protocols taken from configuration. init registers a
 * listener for configuration data. The listener stores two configuration strings and calls
 * fetchData when either changes, and onFetch reads those strings to build the list. Until the
 * listener has seen non-null values, the list holds only the three fixed entries and
 * getDigitalPostNotificationProtocol returns null.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.CiceroNotificationProtocol;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.translation.CommonTranslations;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class NotificationProtocolProvider extends AbstractDataProvider<List<NotificationProtocol>> {

	/**
	 * Set only by onFetch when a digital post system is configured; otherwise it keeps its last
	 * value.
	 */
	private NotificationProtocol digitalPostNotificationProtocol;
	/**
	 * Raw configuration text of the extra protocols, parsed in onFetch by the configuration key's
	 * type handler.
	 */
	private String ciceroNotificationProtocolsAsString;
	/**
	 * Name of the configured digital post system; it selects the translation key for the digital
	 * post display name.
	 */
	private String digitalPostSystemAsString;

	@Inject
	private DataProviderManager dataProvider;

	@Override
	protected List<NotificationProtocol> onFetch() {
		List<NotificationProtocol> notificationProtocols = new ArrayList<>();
		// Add internal protocols
		notificationProtocols.add(new NotificationProtocol(MessageProtocol.SMS.name(),
				Translations.translateEnumValue(MessageProtocol.SMS)));
		notificationProtocols.add(new NotificationProtocol(MessageProtocol.EMAIL.name(),
				Translations.translateEnumValue(MessageProtocol.EMAIL)));
		notificationProtocols.add(new NotificationProtocol(MessageProtocol.PHYSICAL_LETTER.name(),
				Translations.translateEnumValue(MessageProtocol.PHYSICAL_LETTER)));

		// Notification protocols defined in cicero translations
		if (digitalPostSystemAsString != null) {
			// The key joins the constant's class name, its name and the system with dots, so
			// system "X" gives "<class name>.DIGITAL_POST.X".
			String resourceKey = MessageProtocol.DIGITAL_POST.getClass().getName() + "."
					+ MessageProtocol.DIGITAL_POST.name() + "." + digitalPostSystemAsString;
			String digitalPostProtocolDisplayName = CommonTranslations.translate(Locale.getDefault(), resourceKey);
			digitalPostNotificationProtocol = new NotificationProtocol(MessageProtocol.DIGITAL_POST.name(),
					digitalPostProtocolDisplayName);
			notificationProtocols.add(digitalPostNotificationProtocol);
		}

		if (ciceroNotificationProtocolsAsString != null) {
			// Each parsed protocol becomes an entry with its own name and display name, added
			// after the fixed entries in parsed order.
			ConfigurationConstants.ciceroNotificationProtocols.getTypeHandler()
					.convertToType(ciceroNotificationProtocolsAsString).forEach((CiceroNotificationProtocol protocol) -> {
						notificationProtocols
								.add(new NotificationProtocol(protocol.getName(), protocol.getDisplayName()));
					});
		}

		return notificationProtocols;
	}

	@PostConstruct
	public void init() {
		// Listen to changes in configuration
		dataProvider.registerHandler(ConfigurationProvider.class, data -> {
			boolean fetchData = false;
			// Both keys are read and cast on every configuration change. A null new value leaves
			// the stored one unchanged, so a setting is never cleared here.
			String newDigitalPostSystemAsString = ((ConfigurationInfoDTO) data.get(NotificationKeys.digitalPostSystem))
					.getConfigurationValue();
			if (newDigitalPostSystemAsString != null
					&& !newDigitalPostSystemAsString.equals(digitalPostSystemAsString)) {
				digitalPostSystemAsString = newDigitalPostSystemAsString;
				fetchData = true;
			}

			String newCiceroNotificationProtocolsAsStrings = ((ConfigurationInfoDTO) data
					.get(ConfigurationConstants.ciceroNotificationProtocols)).getConfigurationValue();
			if (newCiceroNotificationProtocolsAsStrings != null
					&& !newCiceroNotificationProtocolsAsStrings.equals(ciceroNotificationProtocolsAsString)) {
				ciceroNotificationProtocolsAsString = newCiceroNotificationProtocolsAsStrings;
				fetchData = true;
			}

			// The list is refetched only when a value actually changed, so configuration updates
			// that leave both values the same do not rebuild it.
			if (fetchData) {
				fetchData();
			}
		});
	}

	public NotificationProtocol getDigitalPostNotificationProtocol() {
		return digitalPostNotificationProtocol;
	}
}
