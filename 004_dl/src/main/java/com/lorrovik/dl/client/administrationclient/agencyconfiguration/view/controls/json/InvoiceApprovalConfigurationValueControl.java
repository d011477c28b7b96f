/*
 * Edits an invoice approval configuration string through a form with an enabled combo box and a
 * numeric price tolerance percent. editConfiguration parses the string, or creates a default bean
 * when it is empty, and hands it to initializeMapper. initializeMapper binds both fields to the
 * bean and attaches one of two bean validators, depending on the current enabled value. Toggling
 * enabled later swaps that validator, rebinds valid and disables the tolerance field. getValue
 * serializes the mapped bean with the orderInvoiceApproval type handler. editConfiguration must be
 * called before getValue.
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
import com.lorrovik.dl.configuration.types.InvoiceApprovalConfiguration;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import java.net.URL;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Control;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(InvoiceApprovalConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/InvoiceApprovalConfigurationValueControl.fxml")
public class InvoiceApprovalConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlBooleanComboBox enabled;

    @FXML
    private LabelControlNumericTextField priceTolerancePercent;

    /**
     * Rebound to each new mapper's change flag.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();

    /**
     * The only validator with an error handler, on the tolerance field. It is used while enabled
     * is true.
     */
    private final ValidationBinder<InvoiceApprovalConfiguration> confActiveValidator = new BeanValidator<>(InvoiceApprovalConfiguration.class);

    /**
     * Used while enabled is false. No error handler is bound to it here, so its failures mark no
     * control.
     */
    private final ValidationBinder<InvoiceApprovalConfiguration> confDisabledValidator = new BeanValidator<>(InvoiceApprovalConfiguration.class);

    /**
     * Rebuilt on every editConfiguration call and null before the first one.
     */
    private Mapper<InvoiceApprovalConfiguration> mapper;

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Equal min and max width pins the form to the parent's width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        InvoiceApprovalConfiguration invoiceApprovalConfiguration;
        // Null and "" both count as empty and produce a default bean.
        if (StringUtils.isEmpty(value)) {
            invoiceApprovalConfiguration = new InvoiceApprovalConfiguration();
        } else {
            invoiceApprovalConfiguration = ConfigurationConstants.orderInvoiceApproval.getTypeHandler().convertToType(value);
        }
        initializeMapper(invoiceApprovalConfiguration);
    }

    private void initializeMapper(InvoiceApprovalConfiguration invoiceApprovalConfiguration) {
        if (this.mapper != null) {
            // Stops the old mapper's listeners from writing into the previous bean.
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(invoiceApprovalConfiguration);
        this.mapper.change(this.enabled.valueProperty(), invoiceApprovalConfiguration::setEnabled, invoiceApprovalConfiguration::isEnabled);
        this.mapper.change(this.priceTolerancePercent.numberProperty(), invoiceApprovalConfiguration::setPriceTolerancePercent, invoiceApprovalConfiguration::getPriceTolerancePercent);
        // Calls booleanValue on the combo box value, so that value must be non-null here. True
        // selects the active validator and false selects the disabled one.
        if (this.enabled.valueProperty().getValue().booleanValue()) {
            this.mapper.setValidator(this.confActiveValidator);
        } else {
            this.mapper.setValidator(this.confDisabledValidator);
        }
        // bind replaces the binding left by the previous mapper.
        this.hasChanged.bind(this.mapper.hasChangedProperty());
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return this.valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return this.hasChanged;
    }

    @Override
    public String getValue() {
        // Serializes with the same type handler that parsed the value in editConfiguration.
        return ConfigurationConstants.orderInvoiceApproval.getTypeHandler().convertToString(this.mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return this.root;
    }

    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The initial rule is valid when the active validator passes or enabled is exactly false.
        // For example, enabled false with a bad tolerance still counts as valid.
        this.valid.bind((ObservableValue) this.confActiveValidator.isValidProperty().or(this.enabled.valueProperty().isEqualTo(Boolean.valueOf(false))));
        // Errors tied to getPriceTolerancePercent are shown on the tolerance control.
        this.confActiveValidator.bind(Handlers.defaultErrorHandler((Control) this.priceTolerancePercent.getControl()), InvoiceApprovalConfiguration::getPriceTolerancePercent);
        // Null selections are ignored. Otherwise the field's disable state and the validator both
        // follow the new value.
        this.enabled.valueProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (Objects.nonNull(newValue)) {
                this.priceTolerancePercent.disableProperty().setValue(Boolean.valueOf(!newValue.booleanValue()));
                if (newValue.booleanValue()) {
                    this.mapper.setValidator(this.confActiveValidator);
                    // Rebinding replaces the combined expression from initialize, so from now on
                    // valid follows only the active validator.
                    this.valid.bind((ObservableValue)this.confActiveValidator.isValidProperty());
                } else {
                    this.mapper.setValidator(this.confDisabledValidator);
                    this.valid.bind((ObservableValue)this.confDisabledValidator.isValidProperty());
                    // Resets the tooltip on the tolerance control, which the active validator's
                    // error handler targets, once that validator stops applying.
                    Handlers.restoreOrResetTooltipText((Control)this.priceTolerancePercent.getControl());
                }
            }
        });
    }
}
