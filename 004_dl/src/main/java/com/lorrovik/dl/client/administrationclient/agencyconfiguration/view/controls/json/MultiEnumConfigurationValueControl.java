/*
 * Edits a configuration value that holds a list of enum constants, using a check combo box built
 * in code instead of FXML. editConfiguration reads the enum type from the key's type handler and
 * fills the box with every constant of that type. It then wraps the parsed list in a small bean so
 * a bean validator can check it, while a Mapper tracks the checked items against that bean.
 * getValue serializes the checked items with the remembered key's type handler, so
 * editConfiguration must have been called before it.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.administrationclient.checkcombobox.CheckComboBox;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForTypeHandler;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.MultiEnumConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.validation.constraints.NotNull;

@ApplicationScoped
@EditorForTypeHandler(MultiEnumConfigurationTypeHandler.class)
public class MultiEnumConfigurationValueControl implements ConfigurationValueControl {

  /**
   * Fixed width in pixels that configureCustomSize uses instead of the parent width.
   */
  private static final int CUSTOM_WIDTH = 250;

  private final CheckComboBox<Enum> enumCheckComboBox;
  private final VBox content;
  private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
  private ConfigurationKey configurationKey;

  private final ValidationBinder<MultiEnumConfiguration> validator = new BeanValidator<>(MultiEnumConfiguration.class);
  private Mapper<MultiEnumConfiguration> mapper;

  public MultiEnumConfigurationValueControl() {
    enumCheckComboBox = new CheckComboBox<>();
    content = new VBox(enumCheckComboBox);
    content.setAlignment(Pos.TOP_LEFT);
  }

  @Override
  public Region getContentToDisplayInControl() {
    return content;
  }

  @Override
  public void configureCustomSize(final double parentWidth) {
    // parentWidth is ignored, so the box stays at CUSTOM_WIDTH however much room the parent
    // offers.
    content.setMaxWidth(CUSTOM_WIDTH);
    content.setMinWidth(CUSTOM_WIDTH);
  }

  @Override
  public void editConfiguration(final ConfigurationKey key, final String value) {
    configurationKey = key;
    final MultiEnumConfigurationTypeHandler<?> typeHandler = (MultiEnumConfigurationTypeHandler<?>)key.getTypeHandler();
    // The raw Enum type lets one control serve any enum type; the unchecked cast relies on the
    // handler reporting an enum class.
    final Class<Enum> enumType = (Class<Enum>)typeHandler.getEnumType();

    enumCheckComboBox.setConverter(new EnumConverter<>(enumType, new SimpleStringProperty()));
    // EnumSet.allOf iterates in declaration order, so the items appear in the enum's declared
    // order and replace those of any previously edited key.
    enumCheckComboBox.getItems().setAll(FXCollections.observableSet(EnumSet.allOf(enumType)));

    final MultiEnumConfiguration multiEnumConfiguration = new MultiEnumConfiguration(typeHandler.convertToType(value));

    // The old listeners must go, or checks made for the new key would keep updating the previous
    // bean.
    if (mapper != null) {
      mapper.detachAllChangeListeners();
    }

    mapper = new Mapper<>(multiEnumConfiguration);
    // Each change of the checked items is passed into the bean, so the @NotNull value is validated
    // against the current selection.
    mapper.change(enumCheckComboBox.getCheckModel().getCheckedItems(), v -> multiEnumConfiguration.setValue((List<? extends Enum>)v), multiEnumConfiguration::getValue);
    mapper.setValidator(validator);
    hasChanged.bind(mapper.hasChangedProperty());
  }

  @Override
  public ReadOnlyBooleanProperty validProperty() {
    return validator.isValidProperty();
  }

  @Override
  public ReadOnlyBooleanProperty hasChangedProperty() {
    return hasChanged;
  }

  @Override
  public String getValue() {
    // Reads the checked items straight from the combo box rather than from the mapper's bean.
    return configurationKey.getTypeHandler().convertToString(enumCheckComboBox.getCheckModel().getCheckedItems());
  }

  private static class MultiEnumConfiguration implements Serializable {

    @NotNull
    private List<? extends Enum> value;

    public MultiEnumConfiguration() {}

    public MultiEnumConfiguration(final List<? extends Enum> value) {
      this.value = value;
    }

    public List<? extends Enum> getValue() {
      return value;
    }

    public void setValue(final List<? extends Enum> value) {
      this.value = value;
    }
  }
}
