/*
 * JavaFX controller for the interlibrary loan detail form, acting as the View of
 * ILLDetailPresenter. In initialize it registers itself with the presenter, exposes each editable
 * control as a property for the presenter to read or bind, and copies a loan's ILLDetailDTO into
 * the controls in setILLData. The presenter drives the rest: the status choices, which print items
 * and fields are enabled or shown, and a Mapper whose change flag and bean validation decide
 * whether Save is enabled. The stored illDetailDTO is shared state read by the material group
 * binding, the listener and the group and branch getters and setters, so setILLData must run
 * before those are used. An RFID scan writes the material number and saves at once.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.ill.api.InterLibraryLoanConfigurationKeys;
import com.lorrovik.dl.ill.api.InterLibraryLoanProtocol;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.menu.PrintMenuItem;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;

public class ILLDetailViewController implements Initializable, ILLDetailPresenter.View {
    @FXML
    ContentColumnTemplate details;
    @FXML
    LabelControlMaterialNumberTextField materialNoField;
    @FXML
    LabelControlMaterialNumberTextField sentMaterialNoField;
    @FXML
    LabelControlNumericTextField encloseditems;
    @FXML
    LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupComboBox;
    @FXML
    LabelControlTextField status;
    @FXML
    LabelControlCiceroComboBox<InterLibraryLoanStatus> changeStatusComboBox;
    @FXML
    LabelControlDatePicker statusDate;
    @FXML
    LabelControlDatePicker enddate;
    @FXML
    LabelControlMoneyTextField replacementPrice;
    @FXML
    LabelControlTextArea deliveryNote;
    @FXML
    LabelControlTextField loaner;
    @FXML
    LabelControlTextField loanerNumber;
    @FXML
    LabelControlCiceroComboBox<BranchEntity> pickupBranchComboBox;
    @FXML
    LabelControlNumericTextField queueNumber;
    @FXML
    LabelControlDatePicker dateOfInterest;
    @FXML
    LabelControlDatePicker dueDate;
    @FXML
    LabelControlTextArea internalNote;
    @FXML
    LabelControlCheckBox supplyingAgencyCompensated;
    @FXML
    LabelControlLabel requestingAgencyCompensated;
    @FXML
    LabelControlTextField illUserId;
    @FXML
    LabelControlTextField illName;
    @FXML
    LabelControlDatePicker orderDate;
    @FXML
    LabelControlTextField reservationNumber;
    @FXML
    LabelControlTextField orderedFromBranch;
    @FXML
    LabelControlTextField orderedByBranch;
    @FXML
    LabelControlTextField returnToAgency;
    @FXML
    LabelControlTextField requesterInitials;
    @FXML
    LabelControlDatePicker latestPickupDate;
    @FXML
    private LabelControlDatePicker expectedDeliveryDate;
    @FXML
    MenuItem printPickupNoticeMenuItem;
    @FXML
    PrintMenuItem printRoutePlanMenuItem;
    @FXML
    MenuItem printTransitNoteMenuItem;
    @FXML
    MenuItem printAutoCheckoutReceiptMenuItem;

    @FXML
    private Button saveButton;

    @FXML
    private SecondaryButton sendStatusRequestButton;

    @FXML
    private RFIDScannerButton rfidScannerButton;

    @Inject
    private ILLDetailPresenter presenter;

    @Inject
    private MessageService messageService;

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * The DTO from the last setILLData call, null until then; setMaterialGroup, getMaterialGroup,
     * setPickupBranch, getPickupBranch and the read-only listener call its methods without a null
     * check, so they throw NullPointerException if reached earlier.
     */
    private ILLDetailDTO illDetailDTO;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter receives this view before initializeBindings runs, so anything it writes
        // into the controls during its own initialize happens before the material group read-only
        // binding exists.
        presenter.initialize(this);
        initializeBindings();
        // The scan callback hands the property write and the save to FxUtils.runLater and returns
        // RFIDScanAction.NOTHING to the scanner; the number is set before doSave so the save sees
        // the scanned value.
        rfidScannerButton.setOnMaterialScanned((materialNumber, scanStatus) ->
                {
                    FxUtils.runLater(() -> {
                        materialNumberProperty().setValue(materialNumber);
                        presenter.doSave();
                    });
                    return RFIDScanAction.NOTHING;
                }
        );

        // The button is hidden only when the configured protocol is NNCIP; any other value,
        // including a null configuration value, leaves it visible.
        sendStatusRequestButton.setVisible(((InterLibraryLoanProtocol) configurationFacade.getValue(InterLibraryLoanConfigurationKeys.interLibraryLoanProtocol)) != InterLibraryLoanProtocol.NNCIP);
    }

    private void initializeBindings() {
        // Material group is read-only without a material number or for closed loans
        materialGroupComboBox
                .readonlyProperty()
                .bind(
                        CiceroBindings.isBlank(materialNumberProperty())
                            .or(Bindings.createBooleanBinding(() -> {
                                // With no loan loaded yet the combo stays read-only.
                                if (illDetailDTO == null) {
                                    return Boolean.TRUE;
                                } else {
                                    // statusProperty is only the dependency that makes this
                                    // re-evaluate when the status text changes, which setILLData
                                    // does on every load; the decision itself reads the DTO's
                                    // status, not the text.
                                    return InterLibraryLoanStatus.getClosedSet().contains(illDetailDTO.getStatus());
                                }
                            }
                            ,statusProperty()))
                );

        // When the combo changes from editable to read-only and the DTO has no material id, the
        // selection is cleared; e.g. the user blanks the material number, isBlank turns true,
        // read-only goes true and a group picked earlier is dropped.
        materialGroupComboBox
                .readonlyProperty()
                .addListener((observable, oldValue, newValue) -> {
                    if (!oldValue && newValue) {
                        if (illDetailDTO.getMaterialId() == null) {
                            materialGroupComboBox.valueProperty().setValue(null);
                        }
                    }
                });
    }

    public void edit(ILLDetailDTO detail) {
        // Passes the loan to the presenter instead of filling the controls here.
        presenter.setILLData(detail);
    }

    @Override
    public void setValidator(Mapper<ILLDetailDTO> mapper) {
        // A fresh validator is built each time a mapper arrives, binding three DTO checks to error
        // markers on the material number, user id and queue number controls.
        ValidationBinder<ILLDetailDTO> validator = new BeanValidator<>(ILLDetailDTO.class);
        validator.bind(Handlers.defaultErrorHandler(materialNoField.getControl()), ILLDetailDTO::isAllowedNoMaterialNumber);
        validator.bind(Handlers.defaultErrorHandler(illUserId.getControl()), ILLDetailDTO::getIllLoanerNumber);
        validator.bind(Handlers.defaultErrorHandler(queueNumber.getControl()), ILLDetailDTO::isQueueNumberValid);

        ReadOnlyBooleanProperty hasChangedProperty = mapper.hasChangedProperty();
        // Save is enabled only when the mapper reports a change and every bound check is valid; an
        // unedited valid form and an edited invalid form both keep it disabled.
        BooleanBinding validAndEdited = hasChangedProperty.and(validator.isValidProperty());
        saveButton.disableProperty().unbind();
        saveButton.disableProperty().bind(validAndEdited.not());

        // The RFID button follows the material number field, so scanning is blocked whenever that
        // field is disabled.
        rfidScannerButton.disableProperty().bind(materialNoField.disabledProperty());

        mapper.setValidator(validator);
    }

    @Override
    public StringProperty materialNumberProperty() {
        return materialNoField.getControl().materialNumberProperty();
    }

    @Override
    public StringProperty illUserIdProperty() {
        return illUserId.getControl().textProperty();
    }

    @Override
    public ObjectProperty<MaterialGroupEntity> materialGroupProperty() {
        return materialGroupComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> pickBranchProperty() {
        return pickupBranchComboBox.selectedItemProperty();
    }

    @Override
    public StringProperty statusProperty() {
        return status.getControl().textProperty();
    }

    @Override
    public ObjectProperty<InterLibraryLoanStatus> statusChangeProperty() {
        return changeStatusComboBox.selectedItemProperty();
    }

    @Override
    public StringProperty internalNoteProperty() {
        return internalNote.getControl().textProperty();
    }

    @Override
    public ObjectProperty<LocalDate> dateOfInterestProperty() {
        return dateOfInterest.getControl().valueProperty();
    }

    @Override
    public ObjectProperty<Integer> queueNumberProperty() {
        return queueNumber.getControl().numberProperty();
    }

    @Override
    public ObjectProperty<LocalDate> dueDateProperty() {
        return dueDate.getControl().valueProperty();
    }

    @Override
    public ObjectProperty<Money> replacementProperty() {
        return replacementPrice.moneyProperty();
    }

    @Override
    public BooleanProperty supplyingAgencyCompensatedProperty() {
        return supplyingAgencyCompensated.selectedProperty();
    }

    @Override
    public StringProperty returnToAgencyProperty() {
        return returnToAgency.textProperty();
    }

    @Override
    public void setILLData(ILLDetailDTO ill) {
        // Stored first so the bindings and getters that read illDetailDTO see the new loan while
        // the controls below are being updated.
        illDetailDTO = ill;
        // A missing order date leaves the date picker empty instead of failing on toLocalDate.
        LocalDate orderDateValue = ill.getOrderDate() == null ? null : ill.getOrderDate().toLocalDate();
        String compensationText = ill.isRequestingAgencyCompensated() ? Translations.translate("general.yes") : Translations.translate("general.no");

        // The status text goes through the status combo's converter, so it reads the same as the
        // entries offered for a status change.
        status.setTextFieldText(changeStatusComboBox.getConverter().toString(ill.getStatus()));
        // Loans whose status is in the closed set lock the material number field.
        materialNoField.setReadonlyProperty(InterLibraryLoanStatus.getClosedSet().contains(ill.getStatus()));
        encloseditems.getControl().setValue(ill.getEnclosedItems());
        statusDate.getControl().setValue(ill.getStatusDate());
        enddate.getControl().setValue(ill.getExpirationDate());
        deliveryNote.getControl().setText(ill.getDeliveryNote());
        loaner.setTextFieldText(ill.getLoaner());
        loanerNumber.setTextFieldText(ill.getLoanerNumber());
        queueNumber.getControl().setValue(ill.getQueueNumber());
        // The queue number stays editable only while the reservation is ACTIVE or IN_TRANSIT; a loan
        // without a reservation state keeps it read-only.
        queueNumber.setReadonlyProperty(illDetailDTO.getReservationState() == null || !illDetailDTO.getReservationState().in(ReservationState.ACTIVE, ReservationState.IN_TRANSIT));
        illName.setTextFieldText(ill.getIllLoanerName());
        reservationNumber.setTextFieldText(ill.getReservationNumber());
        orderedFromBranch.setTextFieldText(ill.getOrderedFromBranch());
        orderedByBranch.setTextFieldText(ill.getOrderedByBranch());
        orderDate.getControl().setValue(orderDateValue);
        returnToAgency.setTextFieldText(ill.getEffectiveReturnToAgencyId());
        requesterInitials.setTextFieldText(ill.getIllRequesterInitials());
        latestPickupDate.getControl().setValue(ill.getLatestPickupDate());
        sentMaterialNoField.getControl().setMaterialNumber(ill.getSentMaterialNumber());
        expectedDeliveryDate.getControl().setValue(ill.getExpectedDeliveryDate());

        // The requesting agency flag is shown as translated yes or no text in a label, not as a
        // checkbox.
        requestingAgencyCompensated.setText(compensationText);
    }

    @FXML
    public void onSendStatusRequest() {
        presenter.sendStatusRequest();
    }

    @FXML
    public void onCancel() {
        presenter.doCancel();
    }

    @FXML
    public void onSave() {
        presenter.doSave();
    }

    @FXML
    public void onPrintPickupNotice() {
        presenter.doPrintPickupNotice();
    }

    @FXML
    public void onPrintRoutePlan() {
        presenter.doPrintRoutePlan();
    }

    @FXML
    public void onPrintTransitNote() {
        presenter.doPrintTransitNote();
    }

    @FXML
    public void onPrintAutoCheckoutReceipt() {
        presenter.doAutoCheckoutReceipt();
    }

    @Override
    public void setValidStates(Set<InterLibraryLoanStatus> interLibraryLoanStatuses) {
        // The selection is cleared before the items are replaced so a choice from the previous
        // status set is not kept.
        changeStatusComboBox.clearSelection();
        changeStatusComboBox.getItems().setAll(interLibraryLoanStatuses);
    }

    @Override
    public void setMaterialGroup(MaterialGroupEntity mat) {
        // A null group clears the stored material group id.
        illDetailDTO.setMaterialGroupId( mat != null ? mat.getId() : null );
    }

    @Override
    public MaterialGroupEntity getMaterialGroup() {
        // Resolves the stored group id against the combo's current items; returns null when no
        // item matches or the list is empty.
        return materialGroupComboBox.getItems()
                .stream()
                .filter(o -> o.getId().equals(illDetailDTO.getMaterialGroupId()))
                .findFirst()
                .orElse(null);
    }

    @Override
    public void setPickupBranch(BranchEntity pickupBranch) {
        // pickupBranch must not be null, as its branch id is read directly.
        illDetailDTO.setPickupBranch(pickupBranch.getBranchId());
    }

    @Override
    public BranchEntity getPickupBranch() {
        // Resolves the stored branch id against the combo's items, returning null when none
        // matches.
        return pickupBranchComboBox.getItems()
                .stream()
                .filter(o -> o.getBranchId().equals(illDetailDTO.getPickupBranch()))
                .findFirst()
                .orElse(null);
    }

    @Override
    public void enablePrintPickupNotice(boolean enablePrint) {
        // Each enable flag is inverted into the menu item's disable property; the three print
        // methods below work the same way.
        printPickupNoticeMenuItem.disableProperty().set(!enablePrint);
    }

    @Override
    public void enablePrintRoutePlan(boolean enablePrint) {
        printRoutePlanMenuItem.disableProperty().set(!enablePrint);
    }

    @Override
    public void enablePrintTransitNote(boolean enablePrint) {
        printTransitNoteMenuItem.disableProperty().set(!enablePrint);
    }

    @Override
    public void enablePrintAutoCheckoutReceipt(boolean enablePrint) {
        printAutoCheckoutReceiptMenuItem.disableProperty().set(!enablePrint);
    }

    @Override
    public void enablePickupBranchEdit(boolean enablePickupBranchEdit) {
        pickupBranchComboBox.setDisable(!enablePickupBranchEdit);
    }

    @Override
    public void showSentMaterialNumber(boolean show) {
        // hideControl takes the inverse of show, so passing true makes the sent material number
        // visible.
        details.hideControl(sentMaterialNoField,!show);
    }

    @Override
    public void enableILLUserIdEdit(boolean value) {
        illUserId.getControl().setDisable(!value);
    }

    @Override
    public void enableDateOfInterestEdit(boolean value) {
        dateOfInterest.getControl().setDisable(!value);
    }

    @Override
    public void showCompensationsFields(boolean value) {
        // Both compensation fields are shown or hidden together by one flag.
        details.hideControl(supplyingAgencyCompensated, !value);
        details.hideControl(requestingAgencyCompensated, !value);
    }

}
