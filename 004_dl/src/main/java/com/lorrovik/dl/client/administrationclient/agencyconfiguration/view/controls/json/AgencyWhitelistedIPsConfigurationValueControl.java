/*
 * Edits the agency IP whitelist setting, which arrives and leaves as a string, through an enabled
 * combo box and a multiline text area. editConfiguration turns the incoming string into an
 * AgencyWhitelistedIPsConfiguration entity, or makes a fresh one when the string is empty.
 * initializeMapper then links both controls to that entity and rebinds hasChanged to the new
 * mapper. getValue converts the mapper's current entity back to a string, so editConfiguration
 * must run before getValue. Validity is fixed at true.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.AgencyWhitelistedIPsConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(AgencyWhitelistedIPsConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/WhitelistedIPsConfigurationValueControl.fxml")
public class AgencyWhitelistedIPsConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlBooleanComboBox enabled;

    @FXML
    private LabelControlTextArea ips;

    /**
     * Created once and handed out by hasChangedProperty, then rebound for each edited entity, so
     * callers who observe it keep working across edits.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private Mapper<AgencyWhitelistedIPsConfiguration> mapper;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {

    }

    /**
     * Detaching the old mapper first stops its listeners from writing control changes into the
     * entity that was edited before.
     */
    private void initializeMapper(final AgencyWhitelistedIPsConfiguration whitelistedIPsConfiguration) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(whitelistedIPsConfiguration);

        // BooleanUtils.toBoolean turns a null combo value into false, so a cleared selection is
        // stored as disabled.
        mapper.change(enabled.valueProperty(),
            enable -> whitelistedIPsConfiguration.setEnabled(BooleanUtils.toBoolean(enable)),
            () -> whitelistedIPsConfiguration.isEnabled());

        // The text area shows all IPs as one multiline string, and the entity's own pair of
        // methods converts between that string and its stored IPs.
        mapper.change(ips.textProperty(), whitelistedIPsConfiguration::setWhitelistedIPsFromMultilineString,
            whitelistedIPsConfiguration::getWhitelistedIPsAsMultilineString);

        // bind drops the binding to the previous mapper, so hasChanged follows only the current
        // entity.
        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(final double parentWidth) {
        // Equal min and max widths pin the root to exactly the parent's width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(final ConfigurationKey key, final String value) {
        final AgencyWhitelistedIPsConfiguration whitelistedIPsConfiguration;
        // An empty or null value starts from a fresh default entity with an empty ip list instead of
        // being parsed.
        if(StringUtils.isEmpty(value)){
            whitelistedIPsConfiguration = new AgencyWhitelistedIPsConfiguration();
            whitelistedIPsConfiguration.setWhitelistedIPsFromMultilineString("");
        }else {
            whitelistedIPsConfiguration = ConfigurationConstants.agencyWhitelistedIPs.getTypeHandler().convertToType(value);
        }
        initializeMapper(whitelistedIPsConfiguration);
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        // A new property holding true is built on each call, so this control never reports itself
        // invalid.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Uses the mapper built by editConfiguration, so it needs a prior editConfiguration call.
        return ConfigurationConstants.agencyWhitelistedIPs.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }
}
