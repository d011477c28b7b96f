/*
 * Edits a time-based fee workflow configuration held as a string entry, using an FXML form of
 * three fields and a grid of person-loaner fee-rate rows. `editConfiguration` parses the entry, or
 * starts from a new object when the entry is empty. It then rebuilds the rates view and the
 * mapper, in that order, because the mapper's change flag also reads the rates view. Validity
 * combines three things: bean validation of the form fields, the age-interval check the rates view
 * reports through its callback, and the validity of the rate rows themselves. `getValue`
 * serializes the mapper's entity back to a string, so it needs `editConfiguration` to have run
 * first.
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

import javax.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@LoadFxml("/fxml/configuration/valuecontrols/TimeBasedFeeWorkflowValueControl.fxml")
@EditorForJsonType(TimeBasedFeeWorkflowConfiguration.class)
public class TimeBasedFeeWorkflowValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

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

	/**
	 * Replaced on every `editConfiguration`, so listeners and bindings that read it are rebuilt
	 * each time as well.
	 */
	private TimeBasedFeeRatesView timeBasedFeeRatesView;

	private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
	private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
	/**
	 * Starts false and is changed only by the callback handed to the rates view, so the control
	 * stays invalid until that callback runs.
	 */
	private final SimpleBooleanProperty personLoanerFeesValid = new SimpleBooleanProperty();

	/**
	 * One validator serves every edited configuration; it is bound to the controls once, in
	 * `initialize`.
	 */
	private final ValidationBinder<TimeBasedFeeWorkflowConfiguration> validator = new BeanValidator<>(TimeBasedFeeWorkflowConfiguration.class);
	private Mapper<TimeBasedFeeWorkflowConfiguration> mapper;

	@Override
	public void initialize(URL url, ResourceBundle resourceBundle) {
		root.setContentVgrow(Priority.ALWAYS);
		setupValidatorBinding();
		// The exclamation mark follows the age-interval check, and the listener below keeps the
		// tooltip in step, clearing it when the intervals become valid again.
		personLoanerFees.showExclamationProperty().bind(personLoanerFeesValid.not());
		personLoanerFees.showExclamationProperty().addListener((observable, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				personLoanerFees.setLabelTooltipText(Translations.translate("administration.agencyconfiguration.details.message.invalidBalanceConfiguration.age.overlappingIntervals"));
			} else {
				personLoanerFees.setLabelTooltipText(null);
			}
		});
	}

	private void setupValidatorBinding() {
		// Each binding ties a bean property's constraint result to the error display of the
		// matching control.
		validator.bind(Handlers.defaultErrorHandler(createFeeAfterXDays.getControl()), TimeBasedFeeWorkflowConfiguration::getNumberOfDaysBeforeFeeIsCreated);
		validator.bind(Handlers.defaultErrorHandler(numberOfSuspendedDaysOnFeePayment.getControl()), TimeBasedFeeWorkflowConfiguration::isNumberOfDaysALoanIsSuspendedValid);
	}

	private void initializeMapper(final TimeBasedFeeWorkflowConfiguration timeBasedFeeWorkflowConfiguration) {
		// Detaching the old listeners stops the form from still writing into the configuration
		// object that was edited before.
		if (this.mapper != null) {
			this.mapper.detachAllChangeListeners();
		}
		this.mapper = new Mapper<>(timeBasedFeeWorkflowConfiguration);
		this.mapper.change(createFeeAfterXDays.getControl().numberProperty(), timeBasedFeeWorkflowConfiguration::setNumberOfDaysBeforeFeeIsCreated,
				timeBasedFeeWorkflowConfiguration::getNumberOfDaysBeforeFeeIsCreated);
		this.mapper.change(renewLoansOnFeePayment.valueProperty(),
				renewLoans -> timeBasedFeeWorkflowConfiguration.setRenewLoansOnFeePayment(BooleanUtils.toBoolean(renewLoans)),
				timeBasedFeeWorkflowConfiguration::renewLoansOnFeePayment);
		this.mapper.change(numberOfSuspendedDaysOnFeePayment.getControl().numberProperty(), timeBasedFeeWorkflowConfiguration::setNumberOfDaysALoanIsSuspended,
				timeBasedFeeWorkflowConfiguration::getNumberOfDaysALoanIsSuspended);

		this.mapper.setValidator(validator);
		// Binding a property that is already bound drops its previous binding, so repeated edits
		// do not stack. This line reads `timeBasedFeeRatesView`, so that view must exist before it
		// runs.
		hasChanged.bind(this.mapper.hasChangedProperty().or(timeBasedFeeRatesView.changedProperty()));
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
	public void configureCustomSize(final double parentWidth) {
		root.setMaxWidth(parentWidth);
		root.setMinWidth(parentWidth);
	}

	@Override
	public void editConfiguration(ConfigurationKey configurationKey, String configurationEntry) {
		TimeBasedFeeWorkflowConfiguration timeBasedFeeWorkflowConfiguration;
		// A null or empty entry yields a default configuration instead of going to the type
		// handler.
		if (StringUtils.isEmpty(configurationEntry)) {
			timeBasedFeeWorkflowConfiguration = new TimeBasedFeeWorkflowConfiguration();
		} else {
			timeBasedFeeWorkflowConfiguration = BalanceConfigurationKeys.timeBasedFeeWorkflowConfiguration.getTypeHandler().convertToType(configurationEntry);
		}

		initFeeRatesView(timeBasedFeeWorkflowConfiguration);
		initializeMapper(timeBasedFeeWorkflowConfiguration);
		// Rebinding here replaces the binding to the previous rates view's item validity.
		valid.bind(validator.isValidProperty()
				.and(personLoanerFeesValid)
				.and(timeBasedFeeRatesView.itemsValidProperty()));
	}

	private void initFeeRatesView(TimeBasedFeeWorkflowConfiguration timeBasedFeeWorkflowConfiguration) {
		if (timeBasedFeeRatesView != null) {
			// The old view is destroyed first because the new one reuses the same grid container.
			timeBasedFeeRatesView.destroy();
		}
		// The callback recomputes age-interval validity from the configuration object that the
		// rates view edits.
		timeBasedFeeRatesView = new TimeBasedFeeRatesView(personLoanerFeeRatesContainer, timeBasedFeeWorkflowConfiguration,
				() -> personLoanerFeesValid.setValue(timeBasedFeeWorkflowConfiguration.isPersonLoanerFeeAgeIntervalsValid()));
		// Any add, remove or replace in the rate rows resizes the label's row span.
		timeBasedFeeRatesView.getItems().addListener((ListChangeListener) change -> updateRowSpanForPersonLoanerFees());
		timeBasedFeeRatesView.init();
	}

	private void updateRowSpanForPersonLoanerFees() {
		// The span is two rows more than the number of rate rows, so 3 rows give a span of 5. The
		// grid uses the constraint set on the next line, not the label's own property.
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
		// Throws if called before any `editConfiguration`, because `mapper` is still null.
		return BalanceConfigurationKeys.timeBasedFeeWorkflowConfiguration.getTypeHandler().convertToString(mapper.getEntity());
	}

	@FXML
	private void onAddPersonLoanerFee() {
		// Adding to the view's items fires the list listener, which grows the label's row span.
		timeBasedFeeRatesView.addItem(timeBasedFeeRatesView.createEmptyItem());
	}


}
