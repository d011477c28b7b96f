/*
 * Login-time provider that loads the composite configuration for the logged-in user's agency and
 * applies it on the client. On each delivery it rebuilds the keyboard shortcuts from every key
 * whose type handler is KeyboardIntentConfigurationTypeHandler and passes them to the keyboard
 * manager and the persistent client state. It then starts the auto-logoff timer, except for
 * self-service users. ConfigurationFacade and BlockReasonProvider register on the same data
 * through DataProviderManager.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.loginmanager.TimeoutManager;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.KeyboardIntentConfigurationTypeHandler;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardIntentParser;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.user.User;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Singleton
@Login
public class ConfigurationProvider extends AbstractDataProvider<Map<ConfigurationKey, ConfigurationInfoDTO>> {

	@Inject
	private ConfigurationResource configurationResource;

	@Inject
	private User user;

	@Inject
	private KeyboardManager keyboardManager;

	@Inject
	private TimeoutManager timeoutManager;

	@Inject
	private PersistentClientState persistentClientState;

	@PostConstruct
	@SuppressFBWarnings("NAB_NEEDLESS_BOXING_PARSE")
	private void postContruct() {
		// Shortcuts are applied before auto-logoff, so the shortcuts are already in place even
		// when the logoff setup throws.
		registerHandler(completeConfiguration -> {
			registerKeyboardShortcuts(completeConfiguration);
			setAutoLogoff(completeConfiguration);
		});
	}

	private void setAutoLogoff(Map<ConfigurationKey, ConfigurationInfoDTO> completeConfiguration) {
		// Self-service users get no timeout started here.
		if(!user.isSelfServiceUser()) {
			// The key must be present and hold a decimal integer: a missing entry throws
			// NullPointerException and a non-numeric value throws NumberFormatException; "15"
			// starts a 15-minute timer.
			final Integer autoLogoffMinutes = Integer.valueOf(completeConfiguration.get(ConfigurationConstants.autoLogoutMinutes).getConfigurationValue());
			timeoutManager.start(autoLogoffMinutes);
		}
	}

	private void registerKeyboardShortcuts(Map<ConfigurationKey, ConfigurationInfoDTO> completeConfiguration) {
		final HashMap<KeyboardIntent, Collection<String>> shortcuts = new HashMap<>();
		for (Map.Entry<ConfigurationKey, ConfigurationInfoDTO> entry : completeConfiguration.entrySet()) {
			// Only keys typed as keyboard intents take part; all other configuration entries are
			// skipped.
			if (entry.getKey().getTypeHandler() instanceof KeyboardIntentConfigurationTypeHandler) {
				final KeyboardIntent intent = KeyboardIntentParser.parse(entry.getKey().getKey());
				final List<String> configurationValues = ((KeyboardIntentConfigurationTypeHandler) entry.getKey().getTypeHandler())
					.convertToType(entry.getValue().getConfigurationValue());
				// If two keys parse to the same intent, the later entry in the map's iteration
				// order overwrites the earlier one.
				shortcuts.put(intent, configurationValues);
			}
		}
		// The same map instance is handed to both consumers.
		keyboardManager.setKeyboardIntents(shortcuts);
		persistentClientState.setShortcuts(shortcuts);
	}

	@Override
	protected Map<ConfigurationKey, ConfigurationInfoDTO> onFetch() {
		return configurationResource.getCompositeConfiguration(user.getAgencyId());
	}
}
