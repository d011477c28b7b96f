/*
 * JavaFX controller that implements the loaner import view. It turns FXML button actions into
 * presenter calls and exposes control state to the presenter as properties and lists. It also
 * shows the presenter's notifications and error dialogs. Both CSV imports first open a file
 * chooser and start nothing when no file is chosen. The label for the scheduled import is shown or
 * hidden from configuration each time the view becomes visible.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.view;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter.LoanerImportPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter.LoanerImportPresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlRadioButtonTwoOptions;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

import javax.inject.Inject;

import static com.lorrovik.dl.client.administrationclient.enums.TransformationType.ALL_TRANSFORMATION;
import static com.lorrovik.dl.client.administrationclient.enums.TransformationType.CSV_TRANSFORMATION;
import static com.lorrovik.dl.configuration.keys.ConfigurationConstants.importLoanerSchedulerEnabled;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static org.apache.commons.lang3.StringUtils.isNotEmpty;

public class LoanerImportController implements Initializable, LoanerImportPresenter.View {

    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControl importLabelControl;
    @FXML
    private LabelControlRadioButtonTwoOptions importFullOrPartialRadioButtonLabelControl;
    @FXML
    private LabelControlBranchCheckComboBox importBranchesLabelControl;
    @FXML
    private Button importLoanersFromCSVButton;

    @Inject
    private MessageService messageService;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private LoanerImportPresenterActions presenter;
    @Inject
    private LoanerImportCSVErrorDialog loanerImportCSVErrorDialog;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this controller as its view before any other setup.
        presenter.initialize(this);

        // Configuration is read again on every visibility change, so a changed setting takes
        // effect the next time the view is shown.
        ApplicationLifeCycleManager.setOnViewVisible(contentColumnTemplate, () -> {
            boolean isLoanerImportEnabled = configurationFacade.getValue(importLoanerSchedulerEnabled);
            importLabelControl.setVisible(isLoanerImportEnabled);
        });

        initializeRadioButtons();
    }

    private void initializeRadioButtons() {
        // The first option is full import and the second is partial import. onImportLoanersCSV
        // relies on this order.
        importFullOrPartialRadioButtonLabelControl.setOptionText(
                translate("administration.loanerGroup.import.fullImport"),
                translate("administration.loanerGroup.import.partialImport"));

        importFullOrPartialRadioButtonLabelControl.setTooltipTexts(
                translate("administration.loanerGroup.import.fullImport.tooltip"),
                translate("administration.loanerGroup.import.partialImport.tooltip"));
    }

    @Override
    public void showNotification(String resourceKey) {
        messageService.showInformalNotification(translate(resourceKey));
    }

    @Override
    public void showErrorNotification(String headerResourceKey, String messageResourceKey, Object... args) {
        messageService.showErrorMessage(translate(headerResourceKey), translate(messageResourceKey, args));
    }

    @Override
    public void saveCSVFileContainingErrors(List<String> csvOutputLines, String suggestedFileName) {
        loanerImportCSVErrorDialog.showLoanerImportCSVErrorDialog(csvOutputLines, suggestedFileName);
    }

    @Override
    public void showCSVHeaderErrorDialog(String missingHeaders, String unknownHeaders, String duplicatedHeaders, String requiredColumnHeaders) {
        loanerImportCSVErrorDialog.showCSVHeaderErrorDialog(missingHeaders, unknownHeaders, duplicatedHeaders, requiredColumnHeaders);
    }

    @Override
    public BooleanProperty importLoanersFromCSVButtonDisableProperty() {
        return importLoanersFromCSVButton.disableProperty();
    }

    @Override
    public BooleanBinding importFullOrPartialRadioButtonAnySelecedBooleanBinding() {
        // Returns the control's none-selected binding, which is true while neither option is
        // chosen.
        return importFullOrPartialRadioButtonLabelControl.isNoneSelected();
    }

    @Override
    public ObservableList<BranchEntity> selectedImportBranches() {
        // Returns the checked items of the branch combo box's check model.
        return importBranchesLabelControl.getDataCheckCombobox().getCheckModel().getCheckedItems();
    }

    @FXML
    private void onImport() {
        presenter.startImport();
    }

    @FXML
    private void onImportCSVUNILoginFormat() {
        File file = getShowFileDialogAndGetFile();
        // The chooser returns null when the dialog is cancelled. A null file or one with an empty
        // name starts nothing.
        if (file != null && isNotEmpty(file.getName())) {
            presenter.startImportCsv(file);
        }
    }

    @FXML
    private void onImportLoanersCSV() {
        // Reads the second, partial-import option at the moment the button is pressed, before the
        // file dialog opens.
        boolean partialImport = importFullOrPartialRadioButtonLabelControl.isSecondOptionSelected().get();

        File file = getShowFileDialogAndGetFile();
        if (file != null && isNotEmpty(file.getName())) {
            // The checked branch ids and the partial flag are passed along with the chosen file.
            presenter.startCSVImportOfLoaners(file, importBranchesLabelControl.getCheckedBranchIds(), partialImport);
        }
    }
    
    private File getShowFileDialogAndGetFile() {
        ExtensionFilter all = createExtension(ALL_TRANSFORMATION);
        ExtensionFilter csv = createExtension(CSV_TRANSFORMATION);

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(translate("administration.loanerGroup.import.chooseFile"));
        // Both filters are listed, with the all-files one first, and the CSV filter is
        // preselected.
        fileChooser.getExtensionFilters().addAll(all, csv);
        fileChooser.setSelectedExtensionFilter(csv);

        // Passing a null owner shows the dialog without an owner window. The call returns after
        // the user picks a file or cancels.
        return fileChooser.showOpenDialog(null);
    }
    
    private ExtensionFilter createExtension(TransformationType transformationType) {
        // The filter's description and extension come from the transformation type.
        return new ExtensionFilter(transformationType.getFileDescription(), transformationType.getFileExtension());
    }
    
}
