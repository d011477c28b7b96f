/*
 * Edits a time-based fee workflow configuration that is stored as a string. editConfiguration
 * parses the string, or starts from a fresh configuration when it is empty. It then builds the
 * fee-rate rows over that object and binds three top-level fields through a mapper. The fee-rate
 * view must exist before the mapper, because hasChanged combines the mapper's flag with the
 * view's. valid combines the bean validator, the age-interval flag and the rows' validity.
 * getValue converts the mapper's entity back with the same type handler, so editConfiguration must
 * have run first.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.balancebll.api.configuration.BalanceConfigurationKeys;
import com.lorrovik.dl.balancebll.api.configuration.fee.TimeBasedFeeWorkflowConfiguration;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;

import jakarta.enterprise.context.ApplicationScoped;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(TimeBasedFeeWorkflowConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/TimeBasedFeeWorkflowValueControl.fxml")
public class TimeBasedFeeWorkflowValueControl implements  ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {
    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlNumericTextField createFeeAfterXDays;
    @FXML
    private LabelControlBooleanComboBox renewLoansOnFeePayment;
    @FXML
    private LabelControlNumericTextField numberOfSuspendedDaysOnFeePayment;
    @FXML
    private LabelControl<VBox> personLoanerFees;
    @FXML
    private GridPane personLoanerFeeRatesContainer;

    private TimeBasedFeeRatesView timeBasedFeeRatesView;
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
    private final SimpleBooleanProperty personLoanerFeesValid = new SimpleBooleanProperty();
    private final ValidationBinder<TimeBasedFeeWorkflowConfiguration> validator = new BeanValidator<>(TimeBasedFeeWorkflowConfiguration.class);
    private Mapper<TimeBasedFeeWorkflowConfiguration> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        root.setContentVgrow(Priority.ALWAYS);
        setupValidatorBinding();

        // The exclamation mark tracks the age-interval flag. That flag starts false, so the mark
        // is shown, and because the bind happens before the listener is added, the tooltip is only
        // set by a later change.
        personLoanerFees.showExclamationProperty().bind(personLoanerFeesValid.not());
        personLoanerFees.showExclamationProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                personLoanerFees.setLabelTooltipText(Translations.translate("administration.agencyconfiguration.details.message.invalidBalanceConfiguration.age.overlappingIntervals"));
            } else {
                personLoanerFees.setLabelTooltipText(null);
            }
        });
    }

    /**
     * Validation errors for the two numeric settings are shown on their inner controls. The
     * suspended-days field is validated through the configuration's
     * isNumberOfDaysALoanIsSuspendedValid getter.
     */
    private void setupValidatorBinding() {
        validator.bind(Handlers.defaultErrorHandler(createFeeAfterXDays.getControl()),
                TimeBasedFeeWorkflowConfiguration::getNumberOfDaysBeforeFeeIsCreated);
        validator.bind(Handlers.defaultErrorHandler(numberOfSuspendedDaysOnFeePayment.getControl()),
                TimeBasedFeeWorkflowConfiguration::isNumberOfDaysALoanIsSuspendedValid);
    }

    private void initializeMapper(TimeBasedFeeWorkflowConfiguration timeBasedFeeWorkflowConfiguration) {
        // Listeners of the previous mapper are detached so that edits no longer write into a
        // configuration that was replaced.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(timeBasedFeeWorkflowConfiguration);
        mapper.change(createFeeAfterXDays.getControl().numberProperty(),
                timeBasedFeeWorkflowConfiguration::setNumberOfDaysBeforeFeeIsCreated,
                timeBasedFeeWorkflowConfiguration::getNumberOfDaysBeforeFeeIsCreated);
        // BooleanUtils.toBoolean turns a null combo value into false.
        mapper.change(renewLoansOnFeePayment.valueProperty(),
                renewLoans -> timeBasedFeeWorkflowConfiguration.setRenewLoansOnFeePayment(BooleanUtils.toBoolean(renewLoans)),
                () -> timeBasedFeeWorkflowConfiguration.renewLoansOnFeePayment());
        mapper.change(numberOfSuspendedDaysOnFeePayment.getControl().numberProperty(),
                timeBasedFeeWorkflowConfiguration::setNumberOfDaysALoanIsSuspended,
                timeBasedFeeWorkflowConfiguration::getNumberOfDaysALoanIsSuspended);
        mapper.setValidator(validator);

        // Calling bind again replaces the binding made for any earlier configuration.
        hasChanged.bind(mapper.hasChangedProperty().or(timeBasedFeeRatesView.changedProperty()));
    }

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Setting min and max to the same width pins the control to the parent's width.
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        TimeBasedFeeWorkflowConfiguration timeBasedFeeWorkflowConfiguration;
        if (StringUtils.isEmpty(value)) {
            timeBasedFeeWorkflowConfiguration = new TimeBasedFeeWorkflowConfiguration();
        } else {
            timeBasedFeeWorkflowConfiguration
                = BalanceConfigurationKeys.timeBasedFeeWorkflowConfiguration.getTypeHandler().convertToType(value);
        }

        // This order is required: initializeMapper reads timeBasedFeeRatesView to build
        // hasChanged.
        initFeeRatesView(timeBasedFeeWorkflowConfiguration);
        initializeMapper(timeBasedFeeWorkflowConfiguration);

        valid.bind(validator.isValidProperty()
            .and(personLoanerFeesValid)
            .and(timeBasedFeeRatesView.itemsValidProperty()));
    }

    private void initFeeRatesView(TimeBasedFeeWorkflowConfiguration timeBasedFeeWorkflowConfiguration) {
        // The old view is destroyed first because the new view reuses the same GridPane container.
        if (timeBasedFeeRatesView != null) {
            timeBasedFeeRatesView.destroy();
        }
        // The callback recomputes the age-interval flag from the whole configuration, so overlaps
        // between any two rows are caught, not only problems within the edited row.
        timeBasedFeeRatesView = new TimeBasedFeeRatesView(personLoanerFeeRatesContainer, timeBasedFeeWorkflowConfiguration, () ->
            personLoanerFeesValid.setValue(timeBasedFeeWorkflowConfiguration.isPersonLoanerFeeAgeIntervalsValid()));
        // The listener is registered before init so that rows loaded there also resize the label.
        timeBasedFeeRatesView.getItems().addListener((ListChangeListener<? super TimeBasedFeeRatesView.TimeBasedFeeRatesItem>) change -> {
            updateRowSpanForPersonLoanerFees();
        });
        timeBasedFeeRatesView.init();
    }

    private void updateRowSpanForPersonLoanerFees() {
        // The span is the row count plus two, so three fee rows give a span of 5.
        personLoanerFees.setRowSpan(timeBasedFeeRatesView.size() + 2);
        GridPane.setRowSpan(personLoanerFees, personLoanerFees.getRowSpan());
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
        // Rows added or removed through the view change this same configuration, so the result
        // includes them.
        return BalanceConfigurationKeys.timeBasedFeeWorkflowConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @FXML
    private void onAddPersonLoanerFee() {
        // createEmptyItem puts the new fee into the configuration, and addItem then places it and
        // reruns the age-interval check.
        timeBasedFeeRatesView.addItem(timeBasedFeeRatesView.createEmptyItem());
    }

}
