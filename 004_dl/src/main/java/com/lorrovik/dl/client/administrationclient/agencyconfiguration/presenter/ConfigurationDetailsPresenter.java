/*
 * Chooses the editor control for a configuration key through CDI lookup. Keys with a JSON type
 * handler are matched by their JSON type, and all other keys by their type handler class. If no
 * editor bean matches, the injected default control is used. The control returned last is
 * remembered so it can be told about the next key change, and `initialize` must run first because
 * it sets that field.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForTypeHandler;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.JsonConfigurationTypeHandler;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Optional;

import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

/**
 * The suppressed warnings refer to the `view` field, which is stored but never read.
 */
@SuppressWarnings("PMD.UnusedPrivateField")
@SuppressFBWarnings({ "FCBL_FIELD_COULD_BE_LOCAL", "URF_UNREAD_FIELD" })
public class ConfigurationDetailsPresenter implements Presenter<ConfigurationDetailsPresenter.View> {

    @Inject
    @Any
    private Instance<ConfigurationValueControl> configurationValueEditors;

    @Inject
    @Default
    private ConfigurationValueControl defaultConfigurationValueControl;

    // Empty after `initialize` and null before it, so calling `getValueEditorForKey` before
    // `initialize` fails.
    Optional<ConfigurationValueControl> currentControl;

    private View view;

    @Override
    public void initialize(final View view) {
        this.view = view;
        currentControl = Optional.empty();
    }

    // The previous control is notified before the new one is looked up. If the same control is
    // chosen again, its `keyChanged` runs twice for the same key.
    @SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
    public ConfigurationValueControl getValueEditorForKey(final ConfigurationKey key) {
        // notify the previous control about the key change
        currentControl.ifPresent(control -> control.keyChanged(key));

        final Instance<ConfigurationValueControl> customEditor;
        // The qualifier depends on the handler kind: the JSON type for JSON-typed keys, otherwise
        // the handler's runtime class.
        if (key.getTypeHandler() instanceof JsonConfigurationTypeHandler) {
            customEditor = configurationValueEditors.select(new EditorForJsonType.Literal(
                    ((JsonConfigurationTypeHandler) key.getTypeHandler()).getType()));
        } else {
            customEditor = configurationValueEditors.select(new EditorForTypeHandler.Literal(
                    key.getTypeHandler().getClass()));
        }

        // `isUnsatisfied` is true when no editor bean carries the chosen qualifier. In that case
        // the default control is prepared and returned instead.
        if (customEditor.isUnsatisfied()) {
            defaultConfigurationValueControl.keyChanged(key);
            currentControl = Optional.of(defaultConfigurationValueControl);
            return defaultConfigurationValueControl;
        } else {
            // The found editor receives the new key before it is returned and remembered as the
            // current control.
            final ConfigurationValueControl configurationValueControl = customEditor.get();
            configurationValueControl.keyChanged(key);
            currentControl = Optional.of(configurationValueControl);
            return configurationValueControl;
        }
    }

    /**
     * Definition of the communication between the agency configuration details presenter and the UI
     */
    public interface View {
    }
}
