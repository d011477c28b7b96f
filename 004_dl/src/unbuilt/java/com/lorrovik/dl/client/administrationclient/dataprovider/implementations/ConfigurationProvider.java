/*
 * Fetches the composite configuration map for the logged-in user's agency. It also registers a
 * handler with the base class that applies two client-side effects from that map. The first effect
 * is keyboard shortcuts, built from every key whose type handler is a
 * KeyboardIntentConfigurationTypeHandler and passed to both the keyboard manager and the
 * persistent client state. The second is the auto-logoff timer, started from the autoLogoutMinutes
 * value unless the user is a self-service user.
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

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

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

    /**
     * Registers the handler only after field injection, because the lambda uses the injected
     * managers and user. Inside the handler, shortcuts are applied before the logoff timer is
     * started.
     */
    @PostConstruct
    @SuppressFBWarnings(value = "NAB_NEEDLESS_BOXING_PARSE")
    private void postContruct() {
        registerHandler(completeConfiguration -> {
            registerKeyboardShortcuts(completeConfiguration);
            setAutoLogoff(completeConfiguration);
        });
    }

    /**
     * The map must contain autoLogoutMinutes with a numeric string. A missing key ends in a
     * NullPointerException, and text such as "ten" ends in a NumberFormatException from
     * Integer.valueOf. A value of "15" starts the timeout manager with 15. Self-service users get
     * no timer at all.
     */
    private void setAutoLogoff(Map<ConfigurationKey, ConfigurationInfoDTO> completeConfiguration) {
        if (!user.isSelfServiceUser()) {
            Integer autoLogoffMinutes = Integer.valueOf(completeConfiguration.get(ConfigurationConstants.autoLogoutMinutes).getConfigurationValue());
            timeoutManager.start(autoLogoffMinutes);
        }
    }

    /**
     * Each matching entry maps the intent parsed from the key name to the list that the type
     * handler converts the stored value into. Keys with other type handlers are ignored. If two
     * keys parse to the same intent, only the one visited last in the map's iteration order
     * remains. The same HashMap instance is handed to both receivers.
     */
    private void registerKeyboardShortcuts(Map<ConfigurationKey, ConfigurationInfoDTO> completeConfiguration) {
        HashMap<KeyboardIntent, Collection<String>> shortcuts = new HashMap<>();

        for (Map.Entry<ConfigurationKey, ConfigurationInfoDTO> entry : completeConfiguration.entrySet()) {
            if (entry.getKey().getTypeHandler() instanceof KeyboardIntentConfigurationTypeHandler) {
                KeyboardIntent intent = KeyboardIntentParser.parse(entry.getKey().getKey());
                List<String> configurationValues = ((KeyboardIntentConfigurationTypeHandler) entry.getKey().getTypeHandler()).convertToType(
                        entry.getValue().getConfigurationValue());
                shortcuts.put(intent, configurationValues);
            }
        }
        keyboardManager.setKeyboardIntents(shortcuts);
        persistentClientState.setShortcuts(shortcuts);
    }

    /**
     * Asks the configuration resource for the composite configuration of the user's agency. Its
     * type is the map that the handler registered above consumes.
     */
    @Override
    protected Map<ConfigurationKey, ConfigurationInfoDTO> onFetch() {
        return configurationResource.getCompositeConfiguration(user.getAgencyId());
    }
}
