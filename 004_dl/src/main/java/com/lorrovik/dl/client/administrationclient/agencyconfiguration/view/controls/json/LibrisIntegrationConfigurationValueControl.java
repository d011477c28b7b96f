/*
 * Edits a Libris integration configuration, held as a string, through an FXML-loaded form with a
 * boolean combo box, two text fields and two text areas. editConfiguration parses the string into
 * an entity, or starts from an empty one. initializeMapper then ties each form field to that
 * entity's setter and getter through a Mapper, which also feeds the bean validator and the change
 * flag. The valid and hasChanged properties live as long as the control and are rebound for each
 * edited value, so listeners on them keep working when the value is switched. getValue serializes
 * the mapper's current entity back to a string, so editConfiguration must have run first.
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
import com.lorrovik.dl.configuration.types.LibrisIntegrationConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(LibrisIntegrationConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/LibrisIntegrationConfigurationValueControl.fxml")
public class LibrisIntegrationConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

  @FXML
  private ContentColumnTemplate root;

  @FXML
  private LabelControlBooleanComboBox enabled;

  @FXML
  private LabelControlTextField clientId;

  @FXML
  private LabelControlTextField clientSecret;

  @FXML
  private LabelControlTextArea sigils;

  @FXML
  private LabelControlTextArea mergeRules;

  /**
   * Exposed read-only through hasChangedProperty and rebound to each new mapper's change flag in
   * initializeMapper.
   */
  private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
  private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
  private final ValidationBinder<LibrisIntegrationConfiguration> validator = new BeanValidator<>(LibrisIntegrationConfiguration.class);

  private Mapper<LibrisIntegrationConfiguration> mapper;

  @Override
  public void initialize(final URL url, final ResourceBundle resourceBundle) {
    // Runs once after FXML injection and links the four text controls to the validation errors of
    // the matching getters; the enabled combo box gets no validation binding.
    valid.bind(validator.isValidProperty());
    validator.bind(defaultErrorHandler(clientId.getControl()), LibrisIntegrationConfiguration::getClientId);
    validator.bind(defaultErrorHandler(clientSecret.getControl()), LibrisIntegrationConfiguration::getClientSecret);
    validator.bind(defaultErrorHandler(sigils.getControl()), LibrisIntegrationConfiguration::getSigils);
    validator.bind(defaultErrorHandler(mergeRules.getControl()), LibrisIntegrationConfiguration::getMergeRules);

    Handlers.restoreOrResetTooltipText(clientId.getControl());
    Handlers.restoreOrResetTooltipText(clientSecret.getControl());
    Handlers.restoreOrResetTooltipText(sigils.getControl());
  }

  @Override
  public void editConfiguration(final ConfigurationKey key, final String value) {
    final LibrisIntegrationConfiguration librisIntegrationConfiguration;

    // Null and empty strings both give a fresh default entity. Any other string is parsed by the
    // type handler of the Libris constant, whatever key was passed in.
    if (StringUtils.isEmpty(value)) {
      librisIntegrationConfiguration = new LibrisIntegrationConfiguration();
    } else {
      librisIntegrationConfiguration = ConfigurationConstants.librisIntegrationConfiguration.getTypeHandler().convertToType(value);
    }

    initializeMapper(librisIntegrationConfiguration);
  }

  private void initializeMapper(final LibrisIntegrationConfiguration librisIntegrationConfiguration) {
    if (mapper != null) {
      // Detaching the old mapper's listeners stops edits in the shared form fields from still
      // writing into the previously edited entity.
      mapper.detachAllChangeListeners();
    }
    mapper = new Mapper<>(librisIntegrationConfiguration);
    mapper.change(enabled.valueProperty(), librisIntegrationConfiguration::setEnabled, librisIntegrationConfiguration::getEnabled);
    mapper.change(clientId.textProperty(), librisIntegrationConfiguration::setClientId, librisIntegrationConfiguration::getClientId);
    mapper.change(clientSecret.textProperty(), librisIntegrationConfiguration::setClientSecret, librisIntegrationConfiguration::getClientSecret);
    // Sigils and merge rules are edited as one comma-separated line and converted to and from the
    // entity's own form by its dedicated setters and getters.
    mapper.change(sigils.textProperty(), librisIntegrationConfiguration::setSigilsFromCommaSeparatedLine, librisIntegrationConfiguration::getSigilsAsCommaSeparatedLine);
    mapper.change(mergeRules.textProperty(), librisIntegrationConfiguration::setMergeRulesFromCommaSeparatedLine, librisIntegrationConfiguration::getMergeRulesAsCommaSeparatedLine);

    mapper.setValidator(validator);
    // bind replaces the binding to any earlier mapper, so hasChanged follows only the current one.
    hasChanged.bind(mapper.hasChangedProperty());
  }

  @Override
  public Region getContentToDisplayInControl() {
    return getRoot();
  }

  @Override
  public void configureCustomSize(final double parentWidth) {
    // Setting min and max width to the same value pins the root to exactly the parent's width.
    root.setMaxWidth(parentWidth);
    root.setMinWidth(parentWidth);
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
    // Serializes the entity of the current mapper, which is null until editConfiguration has
    // created it.
    return ConfigurationConstants.librisIntegrationConfiguration.getTypeHandler().convertToString(mapper.getEntity());
  }

  @Override
  public ContentColumnTemplate getRoot() {
    return root;
  }
}
