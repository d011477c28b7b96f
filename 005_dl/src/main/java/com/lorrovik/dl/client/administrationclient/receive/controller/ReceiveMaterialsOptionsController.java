/*
 * A modal options dialog for receiving materials, wired as the passive view of
 * ReceiveMaterialsOptionsPresenter. initialize builds the stage around the FXML root and only then
 * hands this view to the presenter. From then on the presenter reads and writes the checkbox,
 * number and combo box properties exposed here. showDialog passes the receive callback to the
 * presenter and then blocks until the stage closes. The visibility of the RFID controls follows
 * the scanner listener, and a client-side automatic-placement flag is kept here for the presenter
 * to read back.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceiveMaterialsOptionsPresenter;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialActionInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialNumberInput;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.CiceroCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class ReceiveMaterialsOptionsController implements Initializable,
        ReceiveMaterialsOptionsPresenter.View {

    @FXML
    private ScrollPane receiveMaterialsOptionsView;
    @FXML
    private LabelControlEnumComboBox<ReceiveMaterialNumberInput> materialNumbersComboBox;
    @FXML
    private LabelControlCheckBox printLabelControl;
    @FXML
    private LabelControlCheckBox fulfillReservationsLabelControl;
    @FXML
    private LabelControlCheckBox writeToRFIDLabelControl;
    @FXML
    private LabelControlCheckBox automaticPlacementControl;
    @FXML
    private LabelControlNumericTextField encloseditemsLabelControl;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private Button receiveButton;
    @FXML
    private ContentColumnTemplate contentColumnTemplate;

    private Stage stage;
    /**
     * Only stored and returned for the presenter; nothing in this class ties it to the automatic
     * placement checkbox's selection.
     */
    private boolean automaticPlacementWantedByClient;

    @Inject
    private ReceiveMaterialsOptionsPresenter presenter;

    @Inject
    private RFIDScannerRepository rfidScannerRepository;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The single stage is created here and reused for every show; showDialog and closeDialog
        // depend on it being set, so they must not run before initialize.
        stage = new DialogBuilder().component(receiveMaterialsOptionsView)
                .modality(Modality.APPLICATION_MODAL).build();
        stage.setTitle(Translations.translate("materialacquisition.receive.radiobutton.name"));
        // Runs on every show, so a reopened dialog starts with an enclosed item count of 0 rather
        // than the previous entry.
        stage.setOnShown((event) -> {
            getEnclosedItemsControlNumberProperty().setValue(0);
            FxUtils.applyFocus(receiveMaterialsOptionsView);
        });
        // Called after the stage exists and the FXML fields are injected, so the presenter can use
        // any view method during its own initialization.
        presenter.initialize(this);

        receiveButton.setDefaultButton(true);
        // The listener runs on each scanner change: with no scanner present, both the
        // write-to-RFID checkbox and the enclosed items field are hidden. isRFIDSettingsVisible
        // reports the result of this toggling.
        rfidScannerRepository.addScannerChangedListener(
                scanner -> {
                    contentColumnTemplate.hideControl(writeToRFIDLabelControl, !scanner.isPresent());
                    contentColumnTemplate.hideControl(encloseditemsLabelControl, !scanner.isPresent());
                }
        );
        // Checked once at startup; the presenter may still change visibility later through
        // setAutomaticPlacementCheckboxVisibility.
        if (!presenter.isAutomaticPlacementEnabledOnAgency()) {
            automaticPlacementControl.setVisible(false);
        }

        // The enclosed items field can be edited only while write-to-RFID is checked, and
        // unchecking it disables the field again.
        encloseditemsLabelControl.disableProperty().bind(writeToRFIDLabelControl.selectedProperty().not());
    }

    public void initializeReceiveTableType(ReceiveTableType tableType) {
        presenter.initializeReceiveTableType(tableType);
    }

    @FXML
    private void onCancel() {
        closeDialog();
    }

    @FXML
    private void onReceiveMaterials() {
        presenter.onReceiveMaterials();
    }

    /**
     * The presenter receives the callback before the stage shows, and showAndWait blocks the
     * caller until closeDialog or the window closes.
     */
    public void showDialog(Consumer<ReceiveMaterialActionInfo> receiveAction) {
        presenter.setupBeforeShow(receiveAction);
        stage.showAndWait();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    @Override
    public BooleanProperty getPrintLabelLabelControlProperty() {
        return printLabelControl.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty getFulfillReservationsLabelControlProperty() {
        return fulfillReservationsLabelControl.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty getAutomaticPlacementLabelControlProperty() {
        return automaticPlacementControl.getControl().selectedProperty();
    }

    @Override
    public BooleanProperty getWriteToRFIDLabelControlProperty() {
        return writeToRFIDLabelControl.getControl().selectedProperty();
    }

    @Override
    public ObjectProperty<Integer> getEnclosedItemsControlNumberProperty() {
        return encloseditemsLabelControl.getControl().numberProperty();
    }

    @Override
    public ObjectProperty<ReceiveMaterialNumberInput> getMaterialNumberOption() {
        // Assumes the FXML combo box control is a NodeWithButton wrapping a CiceroComboBox; any
        // other control makes these casts throw ClassCastException.
        return ((CiceroComboBox<ReceiveMaterialNumberInput>)
                ((NodeWithButton) materialNumbersComboBox.getControl()).getNode()).selectedItemProperty();
    }

    @Override
    public boolean isRFIDSettingsVisible() {
        // The checkbox's visibility stands for all RFID settings, because the scanner listener
        // hides and shows it together with the enclosed items field.
        return writeToRFIDLabelControl.isVisible();
    }

    @Override
    public boolean isAutomaticPlacementCheckboxVisible() {
        return automaticPlacementControl.isVisible();
    }

    @Override
    public void setAutomaticPlacementCheckboxVisibility(boolean visibility) {
        automaticPlacementControl.setVisible(visibility);
    }

    @Override
    public void setAutomaticPlacementWantedByClient(boolean wantedByClient) {
        automaticPlacementWantedByClient = wantedByClient;
    }

    @Override
    public boolean isAutomaticPlacementWantedByClient() {
        return automaticPlacementWantedByClient;
    }
}
