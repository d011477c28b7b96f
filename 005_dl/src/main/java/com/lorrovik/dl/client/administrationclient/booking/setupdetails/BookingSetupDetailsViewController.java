/*
 * Backs a JavaFX form for setting up a booking; the controls are injected from FXML and all
 * decisions are left to an injected presenter. During initialize the presenter gets this
 * controller as its view. The presenter then reads and drives the form through the returned
 * control properties, maps and lists. It also links validation results to controls through the
 * chained validator binds. Button, key and focus events go straight back to the presenter. The
 * only logic kept here is that both date pickers stay disabled until an agency is chosen and both
 * material numbers are filled.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.lorrovik.dl.ui.controls.rangedatepicker.RangeDatePickerBackgroundColors;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlRangeDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.util.StringConverter;

public class BookingSetupDetailsViewController implements Initializable, BookingSetupDetailsPresenter.View {
    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlSinglePopupSelection loanerGroupSinglePopupSelection;
    @FXML
    private LabelControlNumericTextField preferedNumberNumericTextField;
    @FXML
    private LabelControlNumericTextField minimumNumberNumericTextField;
    @FXML
    private LabelControlSinglePopupSelection loanerSelectionCriteria;
    @FXML
    private LabelControlCheckBox autoForwardLoanCheckBox;
    @FXML
    private LabelControlRangeDatePicker fromDateRangeDatePicker;
    @FXML
    private LabelControlRangeDatePicker toDateRangeDatePicker;
    @FXML
    private LabelControlLabel maxPeriodInfo;
    @FXML
    private LabelControlCiceroComboBox<MaterialCountInfo> agencyComboBox;
    @FXML
    private LabelControlBranchComboBox deliveryBranchComboBox;
    @FXML
    private LabelControlTextArea noteTextArea;

    @FXML
    private Button saveButton;
    @FXML
    private Button cancelButton;

    /**
     * Must be injected before initialize runs, because every step there goes through it, starting
     * with handing over this view.
     */
    @Inject
    private BookingSetupDetailsPresenterActions presenter;

    /**
     * One list instance serves both as the agency combo's items and as the list returned to the
     * presenter, so anything the presenter adds or removes shows in the combo without further
     * wiring.
     */
    private ObservableList<MaterialCountInfo> bookingMaterialInfos = FXCollections.observableArrayList();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs first so the presenter holds the view before the validator is fetched or any
        // listener below can call back into it.
        presenter.initialize(this);
        initializeBookingEntityValidator();
        initializeAgenciesCombobox();

        // Date pickers stay disabled until an agency and both material counts are set
        BooleanBinding datePickerBinding = Bindings.isNull(agencyComboBox.selectedItemProperty()).or(
                Bindings.isNull(preferedNumberNumericTextField.getControl().numberProperty())).or(
                Bindings.isNull(minimumNumberNumericTextField.getControl().numberProperty()));

        // The lambda reads the picker's value when the key is pressed, not when the handler is
        // installed, so the presenter always gets the current date together with the event.
        fromDateRangeDatePicker.setOnKeyPressed(keyEvent -> presenter.refreshValidDatesAndConsumeEvent(fromDateValueProperty().get(), keyEvent));
        toDateRangeDatePicker.setOnKeyPressed(keyEvent -> presenter.refreshValidDatesAndConsumeEvent(toDateValueProperty().get(), keyEvent));

        // These are bound, so JavaFX will throw if anything sets them directly; the presenter's
        // date toggles work on other properties (the from picker's readonly and the to picker's
        // inner control), which avoids that clash.
        fromDateRangeDatePicker.disableProperty().bind(datePickerBinding);
        toDateRangeDatePicker.disableProperty().bind(datePickerBinding);

        // The presenter's onFocused runs each time the lifecycle manager reports focus on this
        // view's root.
        ApplicationLifeCycleManager.setOnViewFocus(root, () -> presenter.onFocused());
    }

    private void initializeAgenciesCombobox() {
        agencyComboBox.setItems(bookingMaterialInfos);
        agencyComboBox.setConverter(new StringConverter<MaterialCountInfo>() {
            @Override
            public String toString(MaterialCountInfo materialCountInfo) {
                // Shows branch name then material count, e.g. branch "North" with 12 materials is
                // shown as "North (12)".
                return materialCountInfo.getBranchName() + " (" + materialCountInfo.getMaterials() + ")";
            }

            @Override
            public MaterialCountInfo fromString(String string) {
                // The combo is meant to be picked from its list only; any attempt to turn typed
                // text back into an agency ends in this exception.
                throw new IllegalStateException("Cant convert text to agency");
            }
        });
    }

    private void initializeBookingEntityValidator() {
        // Each bind pairs one control's error handler with a function of the booking entity, and
        // returns the validator so the next bind can follow. Several checks are called from more
        // than one lambda. isNumberOfMaterialsValid is called for both number fields, and
        // isToFromDateValid and isEnoughMaterialsInPeriod for both date pickers. A problem
        // spanning two fields is therefore tied to both controls. The lambdas discard every
        // returned value.
        presenter.getBookingEntityValidator().bind(Handlers.defaultErrorHandler(loanerGroupSinglePopupSelection.getControl().getTextField()),
                BookingEntity::getLoanerGroupId)
                .bind(Handlers.defaultErrorHandler(preferedNumberNumericTextField.getControl()), entity -> {
                    entity.getPreferredMaterials();
                    entity.isNumberOfMaterialsValid();
                })
                .bind(Handlers.defaultErrorHandler(minimumNumberNumericTextField.getControl()), entity -> {
                    entity.getMinimumMaterials();
                    entity.isNumberOfMaterialsValid();
                })
                .bind(Handlers.defaultErrorHandler(fromDateRangeDatePicker.getControl()), entity -> {
                    // Only the from date calls isValidGreyFromDate; the to date has its own grey
                    // check plus the max period check.
                    entity.getFrom();
                    entity.isToFromDateValid();
                    entity.isEnoughMaterialsInPeriod();
                    entity.isValidGreyFromDate();
                })
                .bind(Handlers.defaultErrorHandler(toDateRangeDatePicker.getControl()), entity -> {
                    entity.getTo();
                    entity.isToFromDateValid();
                    entity.isEnoughMaterialsInPeriod();
                    entity.isValidGreyToDate();
                    // isWithinMaxPeriod is tied only to the to-date picker, so a period that is
                    // too long is reported on the end date.
                    entity.isWithinMaxPeriod();
                })
                .bind(agencyComboBox.getErrorHandler(), BookingEntity::getAgencyId)
                .bind(deliveryBranchComboBox.getErrorHandler(), BookingEntity::getDeliverBranchId);
    }

    @Override
    public BooleanProperty cancelButtonVisibleProperty() {
        return cancelButton.visibleProperty();
    }

    @Override
    public BooleanProperty saveButtonVisibleProperty() {
        return saveButton.visibleProperty();
    }

    /**
     * Disables the button that opens the loaner group selection, not the text field, so the field
     * itself stays enabled.
     */
    @Override
    public BooleanProperty loanerGroupDisableProperty() {
        return loanerGroupSinglePopupSelection.getControlAddButton().disableProperty();
    }

    @Override
    public BooleanProperty preferedNumberDisableProperty() {
        return preferedNumberNumericTextField.getControl().disableProperty();
    }

    @Override
    public BooleanProperty minimumNumberDisableProperty() {
        return minimumNumberNumericTextField.getControl().disableProperty();
    }

    @Override
    public BooleanProperty deliveryBranchDisableProperty() {
        return deliveryBranchComboBox.getControl().disableProperty();
    }

    @Override
    public BooleanProperty agencyDisableProperty() {
        return agencyComboBox.getControl().disableProperty();
    }

    /**
     * Toggles the warning mark on the agency combo; its tooltip text is set separately through
     * agencylabelTooltipTextProperty.
     */
    @Override
    public BooleanProperty agencyExclamationProperty() {
        return agencyComboBox.showExclamationProperty();
    }

    @Override
    public StringProperty agencylabelTooltipTextProperty() {
        return agencyComboBox.labelTooltipTextProperty();
    }

    /**
     * The from picker is locked through readonly on the label control, whereas the to picker is
     * locked by disabling its inner control; the outer disable of both stays bound to the agency
     * and number rule.
     */
    @Override
    public BooleanProperty fromDateReadOnlyProperty() {
        return fromDateRangeDatePicker.readonlyProperty();
    }

    @Override
    public BooleanProperty toDateDisableProperty() {
        return toDateRangeDatePicker.getControl().disableProperty();
    }

    @Override
    public BooleanProperty autoForwardLoanDisableProperty() {
        return autoForwardLoanCheckBox.getControl().disableProperty();
    }

    @Override
    public BooleanProperty loanerNameDisableProperty() {
        return loanerSelectionCriteria.getControl().disableProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    /**
     * Same text field that carries the loaner group error handler in the validator, so text and
     * error marks show on one control.
     */
    @Override
    public StringProperty loanerGroupEntityStringProperty() {
        return loanerGroupSinglePopupSelection.getControl().getTextField().textProperty();
    }

    @Override
    public TextField loanerGroupEntityTextField() {
        return loanerGroupSinglePopupSelection.getControl().getTextField();
    }

    /**
     * Holds null while the field is empty, which the date-picker binding treats as not yet set.
     */
    @Override
    public ObjectProperty<Integer> preferedNumberProperty() {
        return preferedNumberNumericTextField.getControl().numberProperty();
    }

    @Override
    public ObjectProperty<Integer> minimumNumberProperty() {
        return minimumNumberNumericTextField.getControl().numberProperty();
    }

    @Override
    public BooleanProperty autoForwardLoanSelectedProperty() {
        return autoForwardLoanCheckBox.getControl().selectedProperty();
    }

    @Override
    public ObjectProperty<LocalDate> fromDateValueProperty() {
        return fromDateRangeDatePicker.getControl().valueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> toDateValueProperty() {
        return toDateRangeDatePicker.getControl().valueProperty();
    }

    @Override
    public StringProperty loanerNameTextFieldTextProperty() {
        return loanerSelectionCriteria.getControl().getTextField().textProperty();
    }

    /**
     * Visibility and layout participation are exposed separately; hideLoanerName goes through the
     * root template instead.
     */
    @Override
    public BooleanProperty loanerNameLabelControlVisibleProperty() {
        return loanerSelectionCriteria.visibleProperty();
    }

    @Override
    public BooleanProperty loanerNameLabelControlManagedProperty() {
        return loanerSelectionCriteria.managedProperty();
    }

    @Override
    public BooleanProperty noteTextAreaReadOnlyProperty() {
        return noteTextArea.readonlyProperty();
    }

    @Override
    public StringProperty noteTextAreaTextProperty() {
        return noteTextArea.getControl().textProperty();
    }

    @Override
    public StringProperty maxPeriodInfoTextproperty() {
        return maxPeriodInfo.textProperty();
    }

    /**
     * Passes the entity on to the root template, which shows its revision history.
     */
    @Override
    public void updateRevisionHistory(AbstractEntity abstractEntity) {
        root.updateRevisionHistory(abstractEntity);
    }

    /**
     * Exposes the agency combo's selection under the requested-from-branch name; its items come
     * from bookingMaterialInfos.
     */
    @Override
    public ObjectProperty<MaterialCountInfo> requestedFromBranchProperty() {
        return agencyComboBox.selectedItemProperty();
    }

    @Override
    public ObservableList<MaterialCountInfo> getBookingMaterialInfos() {
        return bookingMaterialInfos;
    }

    @Override
    public ObjectProperty<BranchEntity> selectedDeliveryBranchProperty() {
        return deliveryBranchComboBox.selectedItemProperty();
    }

    /**
     * Unlike the agency combo, these items belong to the branch combo itself, so the presenter
     * edits the control's own list.
     */
    @Override
    public ObservableList<BranchEntity> getDeliveryBranches() {
        return deliveryBranchComboBox.getItems();
    }

    /**
     * Each picker owns separate date-to-text maps per colour, so the presenter has to fill the
     * from and to maps on its own.
     */
    @Override
    public Map<LocalDate, String> fromRedDates() {
        return fromDateRangeDatePicker.getControl().getRedDates();
    }

    @Override
    public Map<LocalDate, String> toRedDates() {
        return toDateRangeDatePicker.getControl().getRedDates();
    }

    @Override
    public Map<LocalDate, String> fromWhiteDates() {
        return fromDateRangeDatePicker.getControl().getWhiteDates();
    }

    @Override
    public Map<LocalDate, String> toWhiteDates() {
        return toDateRangeDatePicker.getControl().getWhiteDates();
    }

    @Override
    public Map<LocalDate, String> fromGreyDates() {
        return fromDateRangeDatePicker.getControl().getGreyDates();
    }

    @Override
    public Map<LocalDate, String> toGreyDates() {
        return toDateRangeDatePicker.getControl().getGreyDates();
    }

    /**
     * The count is shown as plain text on both pickers, e.g. 7 becomes "7" as the default
     * secondary text.
     */
    @Override
    public void setMaxAvailableOnDatePickers(long maxAvailable) {
        fromDateRangeDatePicker.getControl().setDefaultSecondaryText(String.valueOf(maxAvailable));
        toDateRangeDatePicker.getControl().setDefaultSecondaryText(String.valueOf(maxAvailable));
    }

    @Override
    public void setDefaultColorOnDatePickers(RangeDatePickerBackgroundColors rangeDatePickerBackgroundColor) {
        // One colour is applied to both pickers so they start with the same default background.
        fromDateRangeDatePicker.getControl().setDefaultBackgroundColor(rangeDatePickerBackgroundColor);
        toDateRangeDatePicker.getControl().setDefaultBackgroundColor(rangeDatePickerBackgroundColor);
    }

    /**
     * Only the to picker gets a default viewed date; the from picker keeps its own.
     */
    @Override
    public void setToDefaultViewedDate(LocalDate defaultViewedDate) {
        toDateRangeDatePicker.getControl().setDefaultViewedDate(defaultViewedDate);
    }

    @Override
    public void hideLoanerName(boolean hide) {
        // The root template hides or shows the loaner name control as a whole rather than through
        // its visible and managed properties.
        root.hideControl(loanerSelectionCriteria, hide);
    }

    @Override
    public void restoreDefaultBranchForDelivery() {
        // The branch combo restores its default branch itself; this controller holds no branch
        // state.
        deliveryBranchComboBox.restoreDefaultBranch();
    }

    /**
     * The action event is ignored; the presenter decides what saving does.
     */
    @FXML
    public void onSaveButton(ActionEvent actionEvent) {
        presenter.onSaveButtonClicked();
    }

    @FXML
    public void onCancelButton(ActionEvent actionEvent) {
        presenter.onCancelButtonClicked();
    }

    @FXML
    public void onLoanerGroupSelectButton(ActionEvent actionEvent) {
        presenter.onLoanerGroupSelectButtonClicked();
    }

    /**
     * Private yet reachable from FXML because of the annotation; like the other handlers it only
     * forwards to the presenter.
     */
    @FXML
    private void onSearchLoaner(ActionEvent actionEvent) {
        presenter.onSearchLoaner();
    }
}
