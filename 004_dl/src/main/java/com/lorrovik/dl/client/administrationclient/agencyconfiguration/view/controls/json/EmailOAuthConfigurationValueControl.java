/*
 * Edits an email OAuth configuration value in the administration client, letting the user pick a
 * config type and then enter either Google service account credentials as raw JSON or four
 * Microsoft shared secret fields. editConfiguration parses the stored string and hands the entity
 * to initializeMapper, which links the form fields to it and feeds hasChanged. Each change of the
 * combo box first shows only that type's fields and description, then builds a fresh validator for
 * just those fields and rebinds valid. getValue turns the mapped entity back into a string with
 * the same type handler that parsed it.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.administrationclient.enumerationstringconverter.EnumTypeStringConverter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.configuration.types.oauth.email.config.ConfigType;
import com.lorrovik.dl.configuration.types.oauth.email.config.EmailOAuthConfiguration;
import com.lorrovik.dl.configuration.types.oauth.email.config.GoogleOAuthServiceAccountCredentials;
import com.lorrovik.dl.configuration.types.oauth.email.config.MicrosoftOAuthSharedSecretCredentials;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(EmailOAuthConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/EmailOAuthConfigurationValueControl.fxml")
public class EmailOAuthConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlCiceroComboBox<ConfigType> configTypeComboBox;
    @FXML
    private LabelControlLabel descriptionLabel;

    //Google
    @FXML
    private LabelControlTextArea googleCredentialsTextArea;

    //Microsoft
    @FXML
    private LabelControlTextField microsoftTenantField;
    @FXML
    private LabelControlTextField microsoftClientIdField;
    @FXML
    private LabelControlTextField microsoftClientSecretField;
    @FXML
    private LabelControlTextField microsoftScopeField;

    /**
     * Replaced on every config type change, so it stays null until the combo box first changes
     * value.
     */
    private ValidationBinder<EmailOAuthConfiguration> validator;
    private Mapper<EmailOAuthConfiguration> mapper;

    /**
     * Starts true, so the control counts as valid until a config type is chosen and a validator is
     * bound.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private ConfigurationKey<EmailOAuthConfiguration> configurationKey;

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(final double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void initialize(final URL url, final ResourceBundle resourceBundle) {
        // The combo box listener is registered here, before the one in initializeValidators, so on
        // a type change the fields are shown or hidden before the validator for them is built.
        initializeConfigTypeComboBox();
        // Null matches neither config type, so every Google and Microsoft field starts hidden and
        // the description is left unchanged.
        updateVisibleFields(null);
        initializeValidators();
    }

    private void initializeMapper(EmailOAuthConfiguration configuration) {
        // Detaching the previous mapper's listeners keeps edits from still reaching an entity that
        // was already replaced.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        if (configuration == null) {
            configuration = new EmailOAuthConfiguration();
        }
        // Empty credential objects are put in place for both types so the method references taken
        // from them below are never null, whichever type is selected.
        if (configuration.getGoogleOAuthServiceAccountCredentials() == null) {
            configuration.setGoogleOAuthServiceAccountCredentials(new GoogleOAuthServiceAccountCredentials());
        }

        if (configuration.getMicrosoftOAuthSharedSecretCredentials() == null) {
            configuration.setMicrosoftOAuthSharedSecretCredentials(new MicrosoftOAuthSharedSecretCredentials());
        }
        mapper = new Mapper<>(configuration);
        // The combo box value is linked to the entity's config type through the setter and getter
        // pair.
        mapper.change(configTypeComboBox.valueProperty(), configuration::setConfigType, configuration::getConfigType);
        initializeMicrosoftSharedSecretMapping(mapper, configuration.getMicrosoftOAuthSharedSecretCredentials());
        initializeGoogleServiceAccountMapping(mapper, configuration.getGoogleOAuthServiceAccountCredentials());
        mapper.setValidator(validator);
        // hasChanged follows the newest mapper; binding again replaces any earlier binding.
        hasChanged.bind(mapper.hasChangedProperty());
    }

    private void initializeGoogleServiceAccountMapping(final Mapper<EmailOAuthConfiguration> mapper, final GoogleOAuthServiceAccountCredentials googleConfiguration) {
        // The initial text is set before the listener is added, so loading stored credentials
        // neither rewrites the entity nor marks a change.
        setInitialGoogleText(googleConfiguration);
        // The text area is bound by hand because it holds the whole credentials object as JSON. A
        // blank text clears the Google credentials. Text that fails to parse also clears them,
        // without marking a change; the validator reports it as invalid.
        googleCredentialsTextArea.textProperty().addListener((obs, oldVal, newVal) -> {
            try {
                if (StringUtils.isBlank(newVal)) {
                    mapper.getEntity().setGoogleOAuthServiceAccountCredentials(null);
                } else {
                    // Parses the whole text on each keystroke; while the JSON is incomplete the
                    // catch below leaves the Google credentials null.
                    ObjectMapper objectMapper = new ObjectMapper();
                    GoogleOAuthServiceAccountCredentials creds = objectMapper.readValue(newVal, GoogleOAuthServiceAccountCredentials.class);
                    mapper.getEntity().setGoogleOAuthServiceAccountCredentials(creds);
                    mapper.markHasChange();
                }
            } catch (Exception e) {
                mapper.getEntity().setGoogleOAuthServiceAccountCredentials(null);
            }
        });
    }

    /**
     * Shows stored credentials as JSON so the user edits the same form they will paste.
     */
    private void setInitialGoogleText(final GoogleOAuthServiceAccountCredentials googleConfiguration) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String json = objectMapper.writeValueAsString(googleConfiguration);
            // If the JSON contains "null" in any letter case, for example a field written as null
            // because it was unset, the area is left empty instead of showing a partly filled
            // object.
            if (StringUtils.containsIgnoreCase(json, "null")) {
                googleCredentialsTextArea.setText(null);
            } else {
                googleCredentialsTextArea.setText(json);
            }
        } catch (Exception e) {
            googleCredentialsTextArea.setText(null);
        }
    }

    /**
     * The four text fields are linked to this credentials object itself, captured now, not looked
     * up on the entity each time.
     */
    private void initializeMicrosoftSharedSecretMapping(final Mapper<EmailOAuthConfiguration> mapper, final MicrosoftOAuthSharedSecretCredentials microsoftConfiguration) {
        if (microsoftConfiguration == null) {
            return;
        }
        mapper.change(microsoftTenantField.textProperty(), microsoftConfiguration::setTenant, microsoftConfiguration::getTenant);
        mapper.change(microsoftClientIdField.textProperty(), microsoftConfiguration::setClientId, microsoftConfiguration::getClientId);
        mapper.change(microsoftClientSecretField.textProperty(), microsoftConfiguration::setClientSecret, microsoftConfiguration::getClientSecret);
        mapper.change(microsoftScopeField.textProperty(), microsoftConfiguration::setScope, microsoftConfiguration::getScope);
    }

    private void initializeValidators() {
        // The validator is rebuilt from scratch so that checks bound for the previous type do not
        // carry over to the new one.
        configTypeComboBox.valueProperty().addListener((obs, oldVal, newVal) -> {
            validator = new BeanValidator<>(EmailOAuthConfiguration.class);
            valid.unbind();
            valid.bind(validator.isValidProperty());
            // Uses mapper, so editConfiguration must have run before the config type changes.
            mapper.setValidator(validator);
            // Each Microsoft field gets its own error handler on its control and is checked
            // through a getter on the Microsoft credentials, which initializeMapper guarantees are
            // present.
            if (newVal == ConfigType.MICROSOFT_SHARED_SECRET) {
                validator.bind(Handlers.defaultErrorHandler(microsoftTenantField.getControl()), emailOAuthConfiguration -> emailOAuthConfiguration.getMicrosoftOAuthSharedSecretCredentials().getTenant());
                validator.bind(Handlers.defaultErrorHandler(microsoftClientIdField.getControl()), emailOAuthConfiguration -> emailOAuthConfiguration.getMicrosoftOAuthSharedSecretCredentials().getClientId());
                validator.bind(Handlers.defaultErrorHandler(microsoftClientSecretField.getControl()), emailOAuthConfiguration -> emailOAuthConfiguration.getMicrosoftOAuthSharedSecretCredentials().getClientSecret());
                validator.bind(Handlers.defaultErrorHandler(microsoftScopeField.getControl()), emailOAuthConfiguration -> emailOAuthConfiguration.getMicrosoftOAuthSharedSecretCredentials().getScope());
            } else if (newVal == ConfigType.GOOGLE_SERVICE_ACCOUNT) {
                // The Google check tests that the text area is not blank and that the JSON
                // parses. It reuses the Microsoft "cannot be empty" message key.
                validator.bindCustomValidation(
                        Handlers.defaultErrorHandler(googleCredentialsTextArea.getControl()),
                        this::googleCredentialsHasValue,
                        Translations.translate("configuration.emailOAuthConfiguration.microsoft.cannotBeEmpty"),
                        Collections.singletonList(googleCredentialsTextArea.textProperty()));
            }
        });
    }

    /**
     * Repeats the parse from the text listener, so the check agrees with whether the entity
     * received credentials; for example "{" is not blank but fails to parse and gives false.
     */
    private Boolean googleCredentialsHasValue() {
        String text = googleCredentialsTextArea.getText();
        if (StringUtils.isBlank(text)) {
            return false;
        }
        try {
            new ObjectMapper().readValue(text, GoogleOAuthServiceAccountCredentials.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void initializeConfigTypeComboBox() {
        // Every ConfigType constant is offered, in declaration order.
        configTypeComboBox.setItems(FXCollections.observableList(Arrays.asList(ConfigType.values())));
        // Item labels are translated from keys under this prefix.
        configTypeComboBox.setConverter(new EnumTypeStringConverter<>(ConfigType.class, "configuration.emailOAuthConfiguration.configType."));
        configTypeComboBox.valueProperty().addListener((obs, oldVal, newVal) -> {
            updateVisibleFields(newVal);
        });
    }

    /**
     * Both helpers run on every change, so switching type hides the other type's fields.
     */
    private void updateVisibleFields(final ConfigType type) {
        updateGoogleVisibleFields(type);
        updateMicrosoftVisibleFields(type);
    }

    private void updateGoogleVisibleFields(final ConfigType type) {
        boolean isGoogleSelected = type == ConfigType.GOOGLE_SERVICE_ACCOUNT;
        googleCredentialsTextArea.setVisible(isGoogleSelected);
        if (isGoogleSelected) {
            // Needs configurationKey, which editConfiguration sets, so Google may only be selected
            // after a value has been loaded.
            String configuration = getGoogleConfigContext();
            // For the ship notice key this looks up
            // "configuration.emailOAuthConfiguration.google.shipnotice.description".
            descriptionLabel.setLabelText(Translations.translate("configuration.emailOAuthConfiguration.google." + configuration + ".description"));
            googleCredentialsTextArea.requestFocus();
        }
    }

    /**
     * Maps the edited key to the text fragment used in the description translation key; only these
     * four keys are supported, and any other key throws IllegalStateException.
     */
    private String getGoogleConfigContext() {
        final String key = configurationKey.getKey();

        if (key.equals(ConfigurationConstants.receiveShipNoticeEmailOAuthConfiguration.getKey())) {
            return "shipnotice";
        } else if (key.equals(ConfigurationConstants.receiveLibraryOrderProposalEmailOAuthConfiguration.getKey())) {
            return "orderproposal";
        } else if (key.equals(ConfigurationConstants.biblioteksentralenOrderEmailOAuthConfiguration.getKey())) {
            return "biblioteksentralen";
        } else if (key.equals(NotificationKeys.sendNotificationMailOAuthConfiguration.getKey())) {
            return "notification";
        } else {
            throw new IllegalStateException("Unknown configuration key: " + configurationKey);
        }
    }

    private void updateMicrosoftVisibleFields(final ConfigType type) {
        boolean isMicrosoftSelected = type == ConfigType.MICROSOFT_SHARED_SECRET;
        microsoftTenantField.setVisible(isMicrosoftSelected);
        microsoftClientIdField.setVisible(isMicrosoftSelected);
        microsoftClientSecretField.setVisible(isMicrosoftSelected);
        microsoftScopeField.setVisible(isMicrosoftSelected);
        if (isMicrosoftSelected) {
            // Unlike Google, the Microsoft description is the same for every configuration key.
            descriptionLabel.setLabelText(Translations.translate("configuration.emailOAuthConfiguration.microsoft.description"));
            microsoftTenantField.requestFocus();
        }
    }

    @Override
    public void editConfiguration(final ConfigurationKey key, final String value) {
        // Stored so the Google description can tell which of the four keys is being edited.
        configurationKey = key;
        EmailOAuthConfiguration configuration;
        // A null, empty or whitespace-only value starts from an empty configuration instead of
        // being parsed.
        if (StringUtils.isBlank(value)) {
            configuration = new EmailOAuthConfiguration();
        } else {
            // Every key is parsed with the notification key's type handler, the same one getValue
            // uses to write the value back.
            configuration = NotificationKeys.sendNotificationMailOAuthConfiguration.getTypeHandler().convertToType(value);
        }
        initializeMapper(configuration);
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Writes the mapped entity, including changes made through the fields and the Google text
        // listener; mapper is null until editConfiguration has run.
        return NotificationKeys.sendNotificationMailOAuthConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

}
