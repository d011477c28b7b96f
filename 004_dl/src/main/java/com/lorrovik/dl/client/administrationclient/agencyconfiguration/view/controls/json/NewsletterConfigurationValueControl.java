/*
 * Edits a newsletter configuration string through an FXML-loaded form whose activated combo box
 * switches between two validation modes. While the configuration is activated, the server host,
 * API key and list id fields are enabled and checked by confActiveValidator, which carries the
 * field error bindings. When it is deactivated, the fields are disabled and the mapper and valid
 * property switch to confDisabledValidator, which has no field bindings. editConfiguration parses
 * the string into an entity, and initializeMapper links the form fields to it. getValue turns the
 * mapper's entity back into a string.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import static com.lorrovik.dl.client.validation.Handlers.defaultErrorHandler;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.NewsletterConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(NewsletterConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/NewsletterConfigurationValueControl.fxml")
public class NewsletterConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

  @FXML
  private ContentColumnTemplate root;

  @FXML
  private LabelControlBooleanComboBox activated;

  @FXML
  private LabelControlTextField serverHost;
  @FXML
  private LabelControlTextField apiKey;

  @FXML
  private LabelControlTextArea listIdsAsMultilineString;

  private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
  private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
  private final ValidationBinder<NewsletterConfiguration> confActiveValidator = new BeanValidator<>(NewsletterConfiguration.class);
  /**
   * Same bean type as confActiveValidator but given no field bindings; it is used while the
   * configuration is deactivated.
   */
  private final ValidationBinder<NewsletterConfiguration> confDisabledValidator = new BeanValidator<>(NewsletterConfiguration.class);

  private Mapper<NewsletterConfiguration> mapper;

  @Override
  public void initialize(final URL location, final ResourceBundle resources) {
    // This first binding treats the form as valid whenever activated is false. The listener below
    // replaces it as soon as the value changes.
    valid.bind(confActiveValidator.isValidProperty().or(activated.valueProperty().isEqualTo(false)));
    confActiveValidator.bind(defaultErrorHandler(serverHost.getControl()), NewsletterConfiguration::getServerHost);
    confActiveValidator.bind(defaultErrorHandler(apiKey.getControl()), NewsletterConfiguration::getApiKey);
    confActiveValidator.bind(defaultErrorHandler(listIdsAsMultilineString.getControl()), NewsletterConfiguration::getListIds);
    // Only non-null values act here; a null selection leaves field states, validator and valid
    // binding as they were.
    activated.valueProperty().addListener((o, old, n) -> {
      final Boolean newBoolean = n;
      if (Objects.nonNull(newBoolean)) {
        serverHost.disableProperty().setValue(!newBoolean);
        apiKey.disableProperty().setValue(!newBoolean);
        listIdsAsMultilineString.disableProperty().setValue(!newBoolean);
        if (newBoolean) {
          // Uses mapper, so activated must not change before editConfiguration has created one.
          mapper.setValidator(confActiveValidator);
          // bind drops the previous binding of valid, so only one validator drives it at a time.
          valid.bind(confActiveValidator.isValidProperty());
        } else {
          mapper.setValidator(confDisabledValidator);
          valid.bind(confDisabledValidator.isValidProperty());
          // The disabled fields are no longer checked through the mapper's validator, so their
          // tooltips are restored or reset.
          Handlers.restoreOrResetTooltipText(serverHost.getControl());
          Handlers.restoreOrResetTooltipText(apiKey.getControl());
          Handlers.restoreOrResetTooltipText(listIdsAsMultilineString.getControl());
        }
      }
    });
  }

  private void initializeMapper(final NewsletterConfiguration newsletterConfiguration) {
    if (mapper != null) {
      // Detaching stops the shared form fields from writing into the previously edited entity.
      mapper.detachAllChangeListeners();
    }
    mapper = new Mapper<>(newsletterConfiguration);
    mapper.change(activated.valueProperty(), newsletterConfiguration::setEnabled, newsletterConfiguration::isEnabled);
    mapper.change(serverHost.textProperty(), newsletterConfiguration::setServerHost, newsletterConfiguration::getServerHost);
    mapper.change(apiKey.textProperty(), newsletterConfiguration::setApiKey, newsletterConfiguration::getApiKey);
    // The list ids are edited as a multiline string, converted by the entity's dedicated setter
    // and getter.
    mapper.change(listIdsAsMultilineString.textProperty(), newsletterConfiguration::setListIdsFromMultilineString, newsletterConfiguration::getListIdsAsMultilineString);

    // Picks the validator that matches the current activated value. The Boolean is unboxed here,
    // so the combo box must hold a non-null value.
    if (activated.valueProperty().getValue()) {
      mapper.setValidator(confActiveValidator);
    } else {
      mapper.setValidator(confDisabledValidator);
    }
    // Rebinding makes hasChanged follow only the newest mapper.
    hasChanged.bind(mapper.hasChangedProperty());
  }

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
  public void editConfiguration(final ConfigurationKey key, final String value) {
    final NewsletterConfiguration newsletterConfiguration;
    // Null and empty input gives a default entity. Other input is parsed with the type handler of
    // the mailchimpNewsletterConfiguration constant, whatever key was passed in.
    if (StringUtils.isEmpty(value)) {
      newsletterConfiguration = new NewsletterConfiguration();
    } else {
      newsletterConfiguration = ConfigurationConstants.mailchimpNewsletterConfiguration.getTypeHandler().convertToType(value);
    }
    initializeMapper(newsletterConfiguration);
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
    // Serializes the current entity; mapper exists only after editConfiguration has run.
    return ConfigurationConstants.mailchimpNewsletterConfiguration.getTypeHandler().convertToString(mapper.getEntity());
  }

  @Override
  public ContentColumnTemplate getRoot() {
    return root;
  }
}
