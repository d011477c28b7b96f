/*
 * Form controller that serves as the presenter's view for a record's subscription basic data. It
 * passes button and tab events to the presenter. For each entity the presenter shows, it wires
 * every form control to the entity, or to presenter accessors, through a fresh Mapper. One bean
 * validator, built in initialize, is reused for every entity. Save and cancel are enabled from the
 * mapper's change state and the validator's validity. The same change state is exposed as
 * unsavedChanges. Revision labels show the entity's audit trail, or are blanked and hidden.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.textfields.DoubleTextField;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordSubscriptionBasicDataPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataDeliveryFrequency;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDoubleTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.utils.DateUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import jakarta.inject.Inject;

public class BibliographicRecordSubscriptionBasicDataController implements Initializable,
		BibliographicRecordSubscriptionBasicDataPresenter.View {
	@FXML
	private ContentColumnTemplate root;
	@FXML
	private LabelControlTextField labelControlTextFieldName;
	@FXML
	private LabelControlCiceroComboBox<NamingTemplateEntity> labelControlComboBoxNamingTemplate;
	@FXML
	private LabelControlNumericTextField labelControlNumericTextFieldReminderFrequencyDays;
	@FXML
	private LabelControlEnumComboBox<SubscriptionBasicDataDeliveryFrequency> labelControlComboBoxDeliveryFrequency;
	@FXML
	private LabelControlDoubleTextField labelControlDoubleTextFieldDeliverXTimesPerYear;
	@FXML
	private LabelControlEnumComboBox<SubscriptionBasicDataType> labelControlComboBoxType;
	@FXML
	private LabelControlTextArea labelControlTextAreaNote;
	@FXML
	private LabelControlLabel labelControlCreationDate;
	@FXML
	private LabelControlLabel labelControlCreatedBy;
	@FXML
	private LabelControlLabel labelControlModificationDate;
	@FXML
	private LabelControlLabel labelControlModifiedBy;
	@FXML
	private Button saveButton;
	@FXML
	private Button cancelButton;

	@Inject
	private MessageService messageService;

	/**
	 * False until the first entity is shown. After that it is bound to the current mapper's change
	 * state and exposed only as a read-only ObservableBooleanValue.
	 */
	private final BooleanProperty unsavedChanges = new SimpleBooleanProperty(false);

	/**
	 * Built once in initValidator and shared by every mapper. The mapper, by contrast, is replaced
	 * each time an entity is shown and stays null until then.
	 */
	private ValidationBinder<SubscriptionBasicDataEntity> validator;
	private Mapper<SubscriptionBasicDataEntity> mapper;

	@Inject
	private BibliographicRecordSubscriptionBasicDataPresenter presenter;

	@FXML
	public void onCancel() {
		presenter.onCancel();
	}

	@FXML
	public void onSave() {
		presenter.onSave();
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The validator is built before the presenter is initialized, so it is non-null by the
		// time any view callback reaches configureMapperAndValidator or bindIsValidToSaveButton,
		// both of which use it.
		initValidator();
		presenter.initialize(this);
	}

	private void initValidator() {
		validator = new BeanValidator<>(SubscriptionBasicDataEntity.class);

		// Each bind pairs a control's error handler with the entity accessor it belongs to, so a
		// result for that property is routed to that control.
		validator.bind(Handlers.defaultErrorHandler(getLabelControlTextFieldName()),
				SubscriptionBasicDataEntity::getName);
		validator.bind(getNamingTemplateComboBox().getErrorHandler(), SubscriptionBasicDataEntity::getNamingTemplateId);
		validator.bind(labelControlComboBoxType.getErrorHandler(), SubscriptionBasicDataEntity::getType);
		validator.bind(Handlers.defaultErrorHandler(getReminderFrequencyDaysNTF()),
				SubscriptionBasicDataEntity::getReminderFrequencyDays);
		validator.bind(Handlers.defaultErrorHandler(getNoteTextArea()), SubscriptionBasicDataEntity::getNote);

		// The lambda calls two accessors, the cross-field delivery frequency check and the
		// frequency itself, so the combo box's handler is tied to both rather than to the field
		// alone.
		validator.bind(labelControlComboBoxDeliveryFrequency.getErrorHandler(), entity -> {
			entity.isDeliveryFrequencyValid();
			entity.getDeliveryFrequency();
		});

		// Same pairing as above for the times-per-year field: its handler covers the shared
		// delivery frequency check as well as its own value.
		validator.bind(Handlers.defaultErrorHandler(getDeliverXTimesPerYearNTF()), entity -> {
			entity.isDeliveryFrequencyValid();
			entity.getDeliveryTimesPerYear();
		});
	}

	@FXML
	private void onNavigateToTab() {
		// Entering the tab asks the presenter to load. Leaving it calls the same onCancel as the
		// cancel button, so switching away goes through the presenter's cancel path.
		presenter.onSelected();
	}

	@FXML
	private void onNavigateFromTab() {
		presenter.onCancel();
	}

	public ObservableBooleanValue unsavedChangesProperty() {
		return unsavedChanges;
	}

	@Override
	public void showSubscriptionBasicData(SubscriptionBasicDataEntity subscriptionBasicData) {
		// The data is bound first because bindIsValidToSaveButton reads the mapper that bindData
		// has just created.
		bindData(subscriptionBasicData);
		bindIsValidToSaveButton();
	}

	public void setBibliographicInformation(BibliographicInformation bibliographicInformation) {
		presenter.setBibliographicInformation(bibliographicInformation);
		// The presenter gets the information for every record, but the whole form is shown only
		// for periodicals.
		root.setVisible(bibliographicInformation.isPeriodical());
	}

	@Override
	public void showRevisionData(SubscriptionBasicDataEntity subscriptionBasicData) {
		// The audit trail must be non-null here: each of the four labels reads from it directly.
		labelControlCreationDate.getControl()
				.setText(DateUtils.dateTimeToDateTimeString(subscriptionBasicData.getAuditTrail().getCreatedTime()));
		labelControlCreatedBy.getControl().setText(subscriptionBasicData.getAuditTrail().getCreatedBy());
		labelControlModificationDate.getControl()
				.setText(DateUtils.dateTimeToDateTimeString(subscriptionBasicData.getAuditTrail().getModifiedTime()));
		labelControlModifiedBy.getControl().setText(subscriptionBasicData.getAuditTrail().getModifiedBy());

		showRevisionLabels(true);
	}

	@Override
	public void hideRevisionData() {
		labelControlCreationDate.getControl().setText("");
		labelControlCreatedBy.getControl().setText("");
		labelControlModificationDate.getControl().setText("");
		labelControlModifiedBy.getControl().setText("");

		showRevisionLabels(false);
	}

	@Override
	public void showDeliveryTimesPerYear(boolean showField) {
		// Only the double field's visibility changes; its value and its mapper binding stay as
		// they are.
		labelControlDoubleTextFieldDeliverXTimesPerYear.setVisible(showField);
	}

	@Override
	public void cancelChanges() {
		// Delegates to the mapper of the currently shown entity. The mapper is null until
		// showSubscriptionBasicData has run once, so the presenter must show an entity first.
		mapper.cancel();
	}

	@Override
	public void setSaveButtonText(String buttonTextKey) {
		saveButton.setText(Translations.translate(buttonTextKey));
	}

	private void bindData(SubscriptionBasicDataEntity subscriptionBasicData) {
		// The previous mapper's listeners are removed before a new one is made. Otherwise edits in
		// the shared controls would still reach the old entity. The null check covers the first
		// entity shown.
		if (mapper != null) {
			mapper.detachAllChangeListeners();
		}

		configureMapperAndValidator(subscriptionBasicData);

		// JavaFX bind replaces any earlier binding, so unsavedChanges always follows the newest
		// mapper only.
		unsavedChanges.bind(mapper.hasChangedProperty());
	}

	private void configureMapperAndValidator(SubscriptionBasicDataEntity subscriptionBasicData) {
		mapper = new Mapper<>(subscriptionBasicData);

		// Each change call links a control property to a setter and a getter. Name, reminder days,
		// times per year and note go straight to the entity. Naming template, delivery frequency
		// and type go through presenter accessors instead.
		mapper.change(getLabelControlTextFieldName().textProperty(), subscriptionBasicData::setName,
				subscriptionBasicData::getName);
		mapper.change(getNamingTemplateComboBox().selectedItemProperty(), presenter::setNamingTemplate,
				presenter::getNamingTemplate);
		mapper.change(labelControlComboBoxDeliveryFrequency.valueProperty(), presenter::setDeliveryFrequency,
				presenter::getDeliveryFrequency);
		mapper.change(labelControlComboBoxType.valueProperty(), presenter::setType, presenter::getType);
		mapper.change(getReminderFrequencyDaysNTF().numberProperty(), subscriptionBasicData::setReminderFrequencyDays,
				subscriptionBasicData::getReminderFrequencyDays);
		mapper.change(getDeliverXTimesPerYearNTF().doubleProperty(), subscriptionBasicData::setDeliveryTimesPerYear,
				subscriptionBasicData::getDeliveryTimesPerYear);
		mapper.change(getNoteTextArea().textProperty(), subscriptionBasicData::setNote, subscriptionBasicData::getNote);

		// The shared validator is attached only after every control has been mapped.
		mapper.setValidator(validator);
	}

	private void bindIsValidToSaveButton() {
		// Save is disabled unless something changed and the validator reports valid. For example,
		// an edited name that fails validation gives not(false) or not(false) = true for changed,
		// valid as false, so save stays disabled. Cancel needs only a change.
		saveButton.disableProperty().bind(mapper.hasChangedProperty().not().or(validator.isValidProperty().not()));
		cancelButton.disableProperty().bind(mapper.hasChangedProperty().not());
	}

	private void showRevisionLabels(boolean show) {
		labelControlCreationDate.setVisible(show);
		labelControlCreatedBy.setVisible(show);
		labelControlModificationDate.setVisible(show);
		labelControlModifiedBy.setVisible(show);
	}

	private TextField getLabelControlTextFieldName() {
		return labelControlTextFieldName.getControl();
	}

	private CiceroComboBox<NamingTemplateEntity> getNamingTemplateComboBox() {
		// The naming template control is a NodeWithButton wrapping the combo box; this unwraps it.
		// The unchecked casts assume that layout and throw ClassCastException if the FXML supplies
		// something else.
		return (CiceroComboBox<NamingTemplateEntity>) ((NodeWithButton<?>) labelControlComboBoxNamingTemplate
				.getControl()).getNode();
	}

	private NumericTextField getReminderFrequencyDaysNTF() {
		return labelControlNumericTextFieldReminderFrequencyDays.getControl();
	}

	private DoubleTextField getDeliverXTimesPerYearNTF() {
		return labelControlDoubleTextFieldDeliverXTimesPerYear.getControl();
	}

	private TextArea getNoteTextArea() {
		return labelControlTextAreaNote.getControl();
	}

	@Override
	public void showUpdatedNotification() {
		String message = Translations.translate("subscriptionBasicData.savesuccess");
		messageService.showInformalNotification(message);
	}

	@Override
	public void setDeliveryTimesPerYear(Double deliveryTimesPerYear) {
		// Writes into the control, not the entity. The entity follows only through the mapper's
		// binding on this field's doubleProperty.
		getDeliverXTimesPerYearNTF().setValue(deliveryTimesPerYear);
	}

}
