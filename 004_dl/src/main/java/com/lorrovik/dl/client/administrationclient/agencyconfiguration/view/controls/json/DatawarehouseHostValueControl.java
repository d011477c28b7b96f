/*
 * Edits a data warehouse host configuration, made of a host type combo box plus custom FTP
 * platform fields for host, port, username, protocol and SFTP private key. Two bean validators are
 * kept. One has error bindings to all five custom fields. The other has none and is used when
 * another host type is picked. A listener on the host type enables or disables the custom fields,
 * swaps the mapper's validator and rebinds the valid property. editConfiguration parses the stored
 * string and calls initializeMapper, which links every field to the entity. getValue converts the
 * mapper's entity back to a string, so it relies on editConfiguration having created the mapper.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.DatawarehouseHostConfiguration;
import com.lorrovik.dl.configuration.types.DatawarehouseHostType;
import com.lorrovik.dl.configuration.types.FTPConnectionHostConfiguration;
import com.lorrovik.dl.configuration.types.FTPProtocol;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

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
@EditorForJsonType(DatawarehouseHostConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/DatawarehouseHostValueControl.fxml")
public class DatawarehouseHostValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlEnumComboBox<DatawarehouseHostType> hostType;

    @FXML
    private LabelControlTextField customPlatformHost;

    @FXML
    private LabelControlNumericTextField customPlatformPort;

    @FXML
    private LabelControlTextField customPlatformUsername;

    @FXML
    private LabelControlEnumComboBox<FTPProtocol> customPlatformProtocol;

    @FXML
    private LabelControlTextArea customPlatformSFTPPrivateKey;

    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * Starts false and is bound in initialize, then rebound by the host type listener to whichever
     * validator is active.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * Holds the bindings to all five custom platform fields.
     */
    private final ValidationBinder<DatawarehouseHostConfiguration> confActiveValidator = new BeanValidator<>(DatawarehouseHostConfiguration.class);
    // Has no field bindings, used while the custom platform fields are disabled
    private final ValidationBinder<DatawarehouseHostConfiguration> confDisabledValidator = new BeanValidator<>(DatawarehouseHostConfiguration.class);

    private Mapper<DatawarehouseHostConfiguration> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Until the host type changes, validity follows the validator that checks the custom
        // fields.
        valid.bind(confActiveValidator.isValidProperty());

        confActiveValidator.bind(Handlers.defaultErrorHandler(customPlatformHost.getControl()), FTPConnectionHostConfiguration::getCustomPlatformHost);
        confActiveValidator.bind(Handlers.defaultErrorHandler(customPlatformPort.getControl()), FTPConnectionHostConfiguration::getCustomPlatformPort);
        confActiveValidator.bind(Handlers.defaultErrorHandler(customPlatformUsername.getControl()), FTPConnectionHostConfiguration::getCustomPlatformUsername);
        // For the protocol combo box, errors are shown on its button rather than on the control
        // itself.
        confActiveValidator.bind(Handlers.defaultErrorHandler(customPlatformProtocol.getControl().getButton()), FTPConnectionHostConfiguration::getCustomPlatformProtocol);
        confActiveValidator.bind(Handlers.defaultErrorHandler(customPlatformSFTPPrivateKey.getControl()), FTPConnectionHostConfiguration::getCustomPlatformSFTPPrivateKey);

        // Custom platform fields are only editable and validated for the custom FTP platform host type
        hostType.valueProperty().addListener((observable, oldValue, newValue) -> {
            // A null host type is ignored, so the fields keep their enabled state and the current
            // validator stays in place.
            if (Objects.nonNull(newValue)) {
                // For example, picking CUSTOM_FTP_PLATFORM gives true, so all five disable flags
                // below become false; any other type disables all five.
                boolean isCustomPlatform = DatawarehouseHostType.CUSTOM_FTP_PLATFORM == newValue;

                this.customPlatformHost.disableProperty().setValue(!isCustomPlatform);
                this.customPlatformPort.disableProperty().setValue(!isCustomPlatform);
                this.customPlatformUsername.disableProperty().setValue(!isCustomPlatform);
                this.customPlatformProtocol.disableProperty().setValue(!isCustomPlatform);
                this.customPlatformSFTPPrivateKey.disableProperty().setValue(!isCustomPlatform);

                if (isCustomPlatform) {
                    mapper.setValidator(confActiveValidator);
                    // Calling bind again replaces the earlier binding on valid, so only the chosen
                    // validator decides validity.
                    valid.bind(confActiveValidator.isValidProperty());
                } else {
                    mapper.setValidator(confDisabledValidator);
                    valid.bind(confDisabledValidator.isValidProperty());
                    // The disabled validator has no bindings to these fields, so their tooltip
                    // text is restored or reset here instead.
                    Handlers.restoreOrResetTooltipText(customPlatformHost.getControl());
                    Handlers.restoreOrResetTooltipText(customPlatformPort.getControl());
                    Handlers.restoreOrResetTooltipText(customPlatformUsername.getControl());
                    Handlers.restoreOrResetTooltipText(customPlatformProtocol.getControl().getButton());
                    Handlers.restoreOrResetTooltipText(customPlatformSFTPPrivateKey.getControl());

                }
            }

        });

    }

    /**
     * Replaces the mapper for each edited entity and links every field, host type first, to that
     * entity's setters and getters.
     */
    private void initializeMapper(DatawarehouseHostConfiguration datawarehouseHostConfiguration) {

        if (mapper != null) {
            // The previous mapper's listeners on the same fields are detached before the new
            // mapper takes over.
            mapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(datawarehouseHostConfiguration);

        mapper.change(hostType.valueProperty(), datawarehouseHostConfiguration::setHostType, datawarehouseHostConfiguration::getHostType);
        mapper.change(customPlatformHost.textProperty(), datawarehouseHostConfiguration::setCustomPlatformHost, datawarehouseHostConfiguration::getCustomPlatformHost);
        mapper.change(customPlatformPort.numberProperty(), datawarehouseHostConfiguration::setCustomPlatformPort, datawarehouseHostConfiguration::getCustomPlatformPort);
        mapper.change(customPlatformUsername.textProperty(), datawarehouseHostConfiguration::setCustomPlatformUsername, datawarehouseHostConfiguration::getCustomPlatformUsername);
        mapper.change(customPlatformProtocol.valueProperty(), datawarehouseHostConfiguration::setCustomPlatformProtocol, datawarehouseHostConfiguration::getCustomPlatformProtocol);
        mapper.change(customPlatformSFTPPrivateKey.textProperty(), datawarehouseHostConfiguration::setCustomPlatformSFTPPrivateKey, datawarehouseHostConfiguration::getCustomPlatformSFTPPrivateKey);

        // The listener only reacts to value changes, so the validator for the freshly loaded
        // entity is chosen here from the combo box's current value.
        if (DatawarehouseHostType.CUSTOM_FTP_PLATFORM == hostType.valueProperty().getValue()) {
            mapper.setValidator(confActiveValidator);
        } else {
            mapper.setValidator(confDisabledValidator);
        }

        // Rebinding makes the change flag follow only the newest mapper.
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        // Returns the same root as getRoot.
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Equal minimum and maximum widths fix the control to the parent width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        DatawarehouseHostConfiguration datawarehouseHostConfiguration;

        // StringUtils.isEmpty is true for both null and "", and either case starts from a new,
        // empty configuration.
        if (StringUtils.isEmpty(value)) {
            datawarehouseHostConfiguration = new DatawarehouseHostConfiguration();
        } else {
            datawarehouseHostConfiguration = ConfigurationConstants.datawarehouseDestinationHost.getTypeHandler().convertToType(value);
        }

        initializeMapper(datawarehouseHostConfiguration);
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
        // Converts the entity the mapper was created with, so the result reflects whatever the
        // mapper's setters have written from the fields.
        return ConfigurationConstants.datawarehouseDestinationHost.getTypeHandler().convertToString(mapper.getEntity());
    }

    /**
     * The root node is returned directly rather than as a copy, which is what the suppressed
     * warning concerns.
     */
    @SuppressFBWarnings(value = "EI_EXPOSE_REP")
    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

}
