/*
 * Runs the modal options dialog shown before materials are received. initialize builds an
 * application-modal Stage around the FXML scroll pane once, and the control properties are exposed
 * to the injected presenter, which reads them and carries out the action. showDialog lets the
 * presenter prepare with the receive callback, then blocks in showAndWait until cancel or the
 * presenter's closeDialog closes the stage. The RFID controls follow whether a scanner is present,
 * and the automatic placement checkbox is hidden when the agency does not enable it.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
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

import javax.inject.Inject;

public class ReceiveMaterialsOptionsController implements Initializable, ReceiveMaterialsOptionsPresenter.View {
    
    @FXML private ScrollPane receiveMaterialsOptionsView;
    @FXML private LabelControlEnumComboBox<ReceiveMaterialNumberInput> materialNumbersComboBox;
    @FXML private LabelControlCheckBox printLabelControl;
    @FXML private LabelControlCheckBox fulfillReservationsLabelControl;
    @FXML private LabelControlCheckBox writeToRFIDLabelControl;
    @FXML private LabelControlCheckBox automaticPlacementControl;
    @FXML private LabelControlNumericTextField encloseditemsLabelControl;
    @FXML private CancelButton cancelButton;
    @FXML private Button receiveButton;
    @FXML private ContentColumnTemplate contentColumnTemplate;
    
    private Stage stage;
    /**
     * Set and read only by the presenter through the View methods; this class never uses it
     * itself.
     */
    private boolean automaticPlacementWantedByClient;
    
    
    @Inject private ReceiveMaterialsOptionsPresenter presenter;
    @Inject private RFIDScannerRepository rfidScannerRepository;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built once and reused for every showDialog, so setup needed on each showing
        // belongs in the onShown handler.
        stage = new DialogBuilder()
                .component(receiveMaterialsOptionsView)
                .modality(Modality.APPLICATION_MODAL)
                .build();
        stage.setTitle(Translations.translate("materialacquisition.receive.radiobutton.name"));

        stage.setOnShown(event -> {
            // Resets the enclosed-items count to 0 on every showing, so a count from an earlier
            // receive is not carried over.
            getEnclosedItemsControlNumberProperty().setValue(0);
            FxUtils.applyFocus(receiveMaterialsOptionsView);
        });
        // The presenter is initialized after the stage exists, so a closeDialog call from the
        // presenter finds the stage set.
        presenter.initialize(this);
        // Makes Enter in the dialog trigger receive.
        receiveButton.setDefaultButton(true);

        // On each scanner change, both RFID controls are hidden when no scanner is present and
        // shown when one is.
        rfidScannerRepository.addScannerChangedListener(scanner -> {
            contentColumnTemplate.hideControl(writeToRFIDLabelControl, !scanner.isPresent());
            contentColumnTemplate.hideControl(encloseditemsLabelControl, !scanner.isPresent());
        });

        // Checked once here; after this, only the presenter changes the visibility, through
        // setAutomaticPlacementCheckboxVisibility.
        if (!presenter.isAutomaticPlacementEnabledOnAgency()) {
            automaticPlacementControl.setVisible(false);
        }
        // The enclosed-items field stays disabled unless writing to RFID is selected.
        encloseditemsLabelControl.disableProperty()
                .bind(writeToRFIDLabelControl.selectedProperty().not());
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
    
    public void showDialog(Consumer<ReceiveMaterialActionInfo> receiveAction) {
        // The presenter must hold the callback before the stage shows, because showAndWait blocks
        // this caller until the stage closes.
        presenter.setupBeforeShow(receiveAction);
        stage.showAndWait();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    @Override
    public BooleanProperty getPrintLabelLabelControlProperty() {
        return printLabelControl.<CiceroCheckBox>getControl().selectedProperty();
    }

    @Override
    public BooleanProperty getFulfillReservationsLabelControlProperty() {
        return fulfillReservationsLabelControl.<CiceroCheckBox>getControl().selectedProperty();
    }

    @Override
    public BooleanProperty getAutomaticPlacementLabelControlProperty() {
        return automaticPlacementControl.<CiceroCheckBox>getControl().selectedProperty();
    }

    @Override
    public BooleanProperty getWriteToRFIDLabelControlProperty() {
        return writeToRFIDLabelControl.<CiceroCheckBox>getControl().selectedProperty();
    }

    @Override
    public ObjectProperty<Integer> getEnclosedItemsControlNumberProperty() {
        return encloseditemsLabelControl.<NumericTextField>getControl().numberProperty();
    }

    @Override
    public ObjectProperty<ReceiveMaterialNumberInput> getMaterialNumberOption() {
        // Unwraps the combo box from its NodeWithButton container; the cast is unchecked because
        // CiceroComboBox is used as a raw type.
        return (ObjectProperty<ReceiveMaterialNumberInput>) ((CiceroComboBox)materialNumbersComboBox.<NodeWithButton>getControl().getNode()).selectedItemProperty();
    }

    @Override
    public boolean isRFIDSettingsVisible() {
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
