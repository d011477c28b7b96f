/*
 * Loads printer settings into a JavaFX form, lets the user edit them and saves them through the
 * presenter. On initialize it registers itself with the presenter, disables Save and Cancel, and
 * starts the paper info task with a 30 second timeout. When the task succeeds, its callback fills
 * the printer lists, loads the persisted values from PersistentClientState and brings the paper
 * combo box and margin fields in line with the selected printers. Any edit enables Save and
 * Cancel. Save has the presenter read the values back through the View getters, while Cancel
 * reloads the persisted values.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.print.Printer;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class PrinterConfigurationController implements Initializable, PrinterConfigurationPresenter.View {

    @FXML
    private Button cancelButton;

    @FXML
    private Button saveButton;

    @FXML
    private LabelControlCiceroComboBox<String> receiptPrinterComboBox;

    @FXML
    private LabelControlCiceroComboBox<String> receiptPrinterPaperComboBox;

    @FXML
    private LabelControlCheckBox checkoutReceiptPrintingEnabled;

    @FXML
    private LabelControlCheckBox checkoutGroupLoanReceiptPrintingEnabled;

    @FXML
    private LabelControlCheckBox checkinReceiptPrintingEnabled;

    @FXML
    private LabelControlCheckBox paymentReceiptPrintingEnabled;

    @FXML
    private LabelControlCheckBox autoLoanReceiptPrintingEnabled;

    @FXML
    private LabelControlCheckBox transitNotePrintingEnabled;

    @FXML
    private LabelControlCheckBox pickupNotePrintingEnabled;

    @FXML
    private LabelControlCiceroComboBox<String> labelPrinterComboBox;

    @FXML
    private LabelControlNumericTextField labelPrinterTopMarginTextField;

    @FXML
    private LabelControlNumericTextField labelPrinterLeftMarginTextField;

    @FXML
    private LabelControlCiceroComboBox<String> a4PrinterComboBox;

    @Inject
    private PrinterConfigurationPresenterActions presenter;

    @Inject
    private PersistentClientState clientState;

    @Inject
    private MessageService messageService;

    @Inject
    private FXCompatiblePaperInfoTask paperInfoTask;

    /**
     * Stays null until the task's success callback sets it, so getPaperInfoFor and
     * fillPrintersList may only run after that callback.
     */
    private List<FXCompatiblePrinterPaperInfo> fxCompatiblePrinters;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Handing this view to the presenter first lets saveConfiguration read the form later.
        presenter.initialize(this);
        // The buttons start disabled and are only enabled by the edit listeners in
        // initializeFields, so a freshly loaded form cannot be saved or cancelled.
        disableButtons(true);
        initializePrintersList();
        initializeFields();
    }

    private void initializePrintersList() {
        // Each time the receipt printer changes, the paper combo box is refilled from that
        // printer's papers.
        receiptPrinterComboBox.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            updateReceiptPrinterPapersAndEnablement(newValue);
        });

        labelPrinterComboBox.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            updateEnablementOfMarginFields(newValue);
        });

        // Partial results are still used: if not all printer info was retrieved, an error message
        // is shown, but the form is filled with the printers that did answer.
        paperInfoTask.onSucceeded(data -> {
            fxCompatiblePrinters = data.getPaperInfo();
            if (!data.retrievedAllInfo()) {
                String baseTranslationKey =
                        "administration.clientconfiguration.notification.printerInitializationFailed";
                String caption = Translations.translate(baseTranslationKey + ".title");
                String message = Translations.translate(baseTranslationKey + ".message");
                messageService.showErrorMessage(caption, message);
            }

            // The lists are filled before resetValues so the persisted printer names can be
            // selected among their items. The two explicit updates afterwards set the dependent
            // fields even when restoring a selection fired no change.
            fillPrintersList();
            resetValues();
            updateEnablementOfMarginFields(labelPrinterComboBox.getValue());
            updateReceiptPrinterPapersAndEnablement(receiptPrinterComboBox.getValue());
        });

        // The task applies this timeout to each group of five printers in turn, so 12 printers
        // form three groups and may take up to 90 seconds in all.
        paperInfoTask.runWith(Duration.ofSeconds(30));
    }

    /**
     * A blank or null label printer disables both margin fields and clears their text, so no
     * margins are shown for a missing printer.
     */
    private void updateEnablementOfMarginFields(String newValue) {
        if (StringUtils.isBlank(newValue)) {
            labelPrinterTopMarginTextField.setDisable(true);
            labelPrinterTopMarginTextField.getControl().setText(null);
            labelPrinterLeftMarginTextField.setDisable(true);
            labelPrinterLeftMarginTextField.getControl().setText(null);
        } else {
            labelPrinterTopMarginTextField.setDisable(false);
            labelPrinterLeftMarginTextField.setDisable(false);
        }
    }

    /**
     * Chooses the persisted paper if the new printer supports it, otherwise that printer's default
     * paper, which may be null. For example, with supported papers ['Letter', 'Roll'] and
     * persisted 'A4', the default is selected. A printer absent from fxCompatiblePrinters changes
     * nothing here.
     */
    private void updateReceiptPrinterPapersAndEnablement(String newReceiptPrinterName) {
        if (StringUtils.isBlank(newReceiptPrinterName)) {
            receiptPrinterPaperComboBox.getItems().clear();
            receiptPrinterPaperComboBox.setSelectedItem(null);
            receiptPrinterPaperComboBox.setDisable(true);
        } else {
            getPaperInfoFor(newReceiptPrinterName).ifPresent(paperInfo -> {
                String defaultPaperName = paperInfo.getDefaultPaperName();
                List<String> paperNames = paperInfo.getSupportedPaperNames();
                String persistedOrDefaultPaperName = paperNames.contains(clientState.getReceiptPrinterPaperName())
                        ? clientState.getReceiptPrinterPaperName()
                        : defaultPaperName;

                receiptPrinterPaperComboBox.setItems(FXCollections.observableArrayList(paperNames));
                receiptPrinterPaperComboBox.setSelectedItem(persistedOrDefaultPaperName);
                receiptPrinterPaperComboBox.setDisable(false);
            });
        }
    }

    /**
     * Matches the exact printer name and takes the first hit, so for duplicate names the earlier
     * task result wins.
     */
    private Optional<FXCompatiblePrinterPaperInfo> getPaperInfoFor(String printerName) {
        return fxCompatiblePrinters.stream()
                .filter(each -> each.getPrinterName().equals(printerName))
                .findFirst();
    }

    /**
     * Label printers come from every installed printer, sorted by name. Receipt and A4 printers
     * come only from printers whose paper info was retrieved, in task order. The paper list starts
     * empty until a receipt printer is chosen.
     */
    private void fillPrintersList() {
        List<String> allPrinterNames = Printer.getAllPrinters().stream()
                .map(Printer::getName)
                .sorted()
                .collect(Collectors.toList());
        List<String> fxCompatiblePrinterNames = fxCompatiblePrinters.stream()
                .map(FXCompatiblePrinterPaperInfo::getPrinterName)
                .collect(Collectors.toList());

        receiptPrinterComboBox.setItems(FXCollections.observableArrayList(fxCompatiblePrinterNames));
        receiptPrinterPaperComboBox.setItems(FXCollections.observableArrayList());
        labelPrinterComboBox.setItems(FXCollections.observableArrayList(allPrinterNames));
        a4PrinterComboBox.setItems(FXCollections.observableArrayList(fxCompatiblePrinterNames));
    }

    /**
     * Restores every field from PersistentClientState, for both the initial load and Cancel. It
     * ends with the buttons disabled, so programmatic changes do not count as edits.
     */
    private void resetValues() {
        checkoutReceiptPrintingEnabled.setCheckBoxChecked(clientState.isCheckoutReceiptPrintingEnabled());
        checkoutGroupLoanReceiptPrintingEnabled.setCheckBoxChecked(clientState.isCheckoutGroupLoanReceiptPrintingEnabled());
        checkinReceiptPrintingEnabled.setCheckBoxChecked(clientState.isCheckinReceiptPrintingEnabled());
        paymentReceiptPrintingEnabled.setCheckBoxChecked(clientState.isPaymentReceiptPrintingEnabled());
        autoLoanReceiptPrintingEnabled.setCheckBoxChecked(clientState.isAutoCheckoutReceiptPrintingEnabled());
        transitNotePrintingEnabled.setCheckBoxChecked(clientState.isTransitNotePrintingEnabled());
        pickupNotePrintingEnabled.setCheckBoxChecked(clientState.isPickupNotePrintingEnabled());

        selectDefaultValue(clientState.getReceiptPrinter(), receiptPrinterComboBox);
        // This selection can be replaced right after by updateReceiptPrinterPapersAndEnablement,
        // which also checks the paper against the printer's supported papers.
        selectDefaultValue(clientState.getReceiptPrinterPaperName(), receiptPrinterPaperComboBox);
        selectDefaultValue(clientState.getLabelPrinter(), labelPrinterComboBox);
        selectDefaultValue(clientState.getA4Printer(), a4PrinterComboBox);

        labelPrinterLeftMarginTextField.getControl().numberProperty().setValue(clientState.getLabelPrinterLeftMargin());
        labelPrinterTopMarginTextField.getControl().numberProperty().setValue(clientState.getLabelPrinterTopMargin());
        disableButtons(true);
    }

    /**
     * A blank or null persisted value clears the selection instead of selecting an empty entry.
     */
    private void selectDefaultValue(String defaultValue, LabelControlCiceroComboBox<String> labelControlFilterComboBox) {
        if (!StringUtils.isBlank(defaultValue)) {
            labelControlFilterComboBox.setSelectedItem(defaultValue);
        } else {
            labelControlFilterComboBox.clearSelection();
        }
    }

    /**
     * Discards unsaved edits by reloading the persisted state.
     */
    public void onCancel() {
        resetValues();
        disableButtons(true);
    }

    /**
     * The presenter pulls every value through the View getters and writes it to the client state
     * before success is reported.
     */
    public void onSave() {
        presenter.saveConfiguration();
        messageService.showInformalNotification(
                Translations.translate("administration.clientconfiguration.notification.savesuccessful"));
        disableButtons(true);
    }

    /**
     * Blank selections are turned into null, so an empty string is never saved as a printer or
     * paper name.
     */
    private String getSelectedValue(LabelControlCiceroComboBox<String> comboBox) {
        String selectedValue = comboBox.getSelectedItem();

        if (StringUtils.isBlank(selectedValue)) {
            return null;
        }

        return selectedValue;
    }

    private void disableButtons(boolean disable) {
        cancelButton.setDisable(disable);
        saveButton.setDisable(disable);
    }

    /**
     * Checkboxes enable the buttons on selection change, combo boxes on action, and the margin
     * fields on key release.
     */
    private void initializeFields() {
        checkinReceiptPrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        checkoutReceiptPrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        checkoutGroupLoanReceiptPrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        paymentReceiptPrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        autoLoanReceiptPrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        transitNotePrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));
        pickupNotePrintingEnabled.selectedProperty().addListener((observable, oldValue, newValue) -> disableButtons(false));

        receiptPrinterComboBox.setOnAction(event -> disableButtons(false));
        receiptPrinterPaperComboBox.setOnAction(event -> disableButtons(false));
        labelPrinterComboBox.setOnAction(event -> disableButtons(false));
        labelPrinterTopMarginTextField.getControl().setOnKeyReleased(event -> disableButtons(false));
        labelPrinterLeftMarginTextField.getControl().setOnKeyReleased(event -> disableButtons(false));
        a4PrinterComboBox.setOnAction(event -> disableButtons(false));
    }

    @Override
    public String getReceiptPrinterName() {
        return getSelectedValue(receiptPrinterComboBox);
    }

    @Override
    public String getReceiptPrinterPaperName() {
        return getSelectedValue(receiptPrinterPaperComboBox);
    }

    @Override
    public String getLabelPrinterName() {
        return getSelectedValue(labelPrinterComboBox);
    }

    @Override
    public Integer getLabelPrinterLeftMargin() {
        return labelPrinterLeftMarginTextField.getControl().getValue();
    }

    @Override
    public Integer getLabelPrinterTopMargin() {
        return labelPrinterTopMarginTextField.getControl().getValue();
    }

    @Override
    public String getA4PrinterName() {
        return getSelectedValue(a4PrinterComboBox);
    }

    @Override
    public boolean isCheckinReceiptPrintingEnabled() {
        return checkinReceiptPrintingEnabled.getControl().isSelected();
    }

    @Override
    public boolean isCheckoutReceiptPrintingEnabled() {
        return checkoutReceiptPrintingEnabled.getControl().isSelected();
    }

    @Override
    public boolean isCheckoutGroupLoanReceiptPrintingEnabled() {
        return checkoutGroupLoanReceiptPrintingEnabled.getControl().isSelected();
    }

    @Override
    public boolean isAutoCheckoutReceiptPrintingEnabled() {
        return autoLoanReceiptPrintingEnabled.getControl().isSelected();
    }

    @Override
    public boolean isPickupNotePrintingEnabled() {
        return pickupNotePrintingEnabled.getControl().isSelected();
    }

    @Override
    public boolean isTransitNotePrintingEnabled() {
        return transitNotePrintingEnabled.getControl().isSelected();
    }

    @Override
    public boolean isPaymentReceiptPrintingEnabled() {
        return paymentReceiptPrintingEnabled.getControl().isSelected();
    }
}
