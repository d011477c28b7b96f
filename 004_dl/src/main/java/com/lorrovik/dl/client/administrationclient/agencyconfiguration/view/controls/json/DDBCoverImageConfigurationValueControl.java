/*
 * Edits a JSON configuration value made of a client id and a client secret, shown as two text
 * fields. The initialize method wires a bean validator to both fields, and its validity drives the
 * valid property. Each editConfiguration call parses the stored string into a configuration object
 * and builds a new mapper over it that ties the fields to the object's setters and getters. The
 * same call rebinds the change flag to that mapper. getValue builds a new object from the current
 * field texts and converts it back to a string.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.DDBCoverImageConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

@LoadFxml("/fxml/configuration/valuecontrols/DDBServiceCoverImageConfigurationValueControl.fxml")
@EditorForJsonType(DDBCoverImageConfiguration.class)
@ApplicationScoped
public class DDBCoverImageConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    /**
     * Bound again on each editConfiguration call to the newest mapper's change flag, and exposed
     * read-only through hasChangedProperty.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlTextField clientId;

    @FXML
    private LabelControlTextField clientSecret;

    private Mapper<DDBCoverImageConfiguration> mapper;

    /**
     * Created once, bound to the fields in initialize and handed to every new mapper, so its field
     * bindings outlive each edit.
     */
    private final ValidationBinder<DDBCoverImageConfiguration> validator = new BeanValidator<>(DDBCoverImageConfiguration.class);
    /**
     * Starts true so the control reports valid before initialize binds it to the validator.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Each binding pairs an error handler on a field's inner control with the getter whose
        // constraints it reports on.
        validator.bind(Handlers.defaultErrorHandler(clientId.getControl()), DDBCoverImageConfiguration::getClientId);
        validator.bind(Handlers.defaultErrorHandler(clientSecret.getControl()), DDBCoverImageConfiguration::getClientSecret);
        valid.bind(validator.isValidProperty());
    }

    @Override
    public Region getContentToDisplayInControl() {
        return root;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Setting the minimum and maximum to the same value pins the width to the parent width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // The mapper is null on the first call; after that, the old mapper's listeners on these
        // same fields are detached before a new mapper is attached.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }


        // If the type handler returns null for the stored string, an empty configuration is edited
        // instead, so the mapper always gets a non-null entity.
        DDBCoverImageConfiguration ddbServiceCoverImageConfiguration = Optional.ofNullable(BibliographicRecordConfigurationKeys.ddbCoverImageConfiguration.getTypeHandler().convertToType(value)).orElse(new DDBCoverImageConfiguration());

        mapper = new Mapper<>(ddbServiceCoverImageConfiguration);

        mapper.change(clientId.textProperty(), ddbServiceCoverImageConfiguration::setClientId, ddbServiceCoverImageConfiguration::getClientId);
        mapper.change(clientSecret.textProperty(), ddbServiceCoverImageConfiguration::setClientSecret, ddbServiceCoverImageConfiguration::getClientSecret);

        // Calling bind again replaces the earlier binding, so the flag follows only the current
        // mapper.
        hasChanged.bind(mapper.hasChangedProperty());
        mapper.setValidator(validator);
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
        // The value is built from the field texts rather than from the mapper's entity.
        DDBCoverImageConfiguration currentValue = new DDBCoverImageConfiguration(clientId.getTextFieldText(), clientSecret.getTextFieldText());
        return BibliographicRecordConfigurationKeys.ddbCoverImageConfiguration.getTypeHandler().convertToString(currentValue);
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }
}
