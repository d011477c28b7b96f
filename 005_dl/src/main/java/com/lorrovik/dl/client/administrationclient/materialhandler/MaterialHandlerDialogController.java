/*
 * JavaFX view for the material handler dialog: it wraps the FXML root in an application-modal
 * stage, wires visibility and enabled state through property bindings, and exposes label and field
 * properties through which MaterialHandlerDialogPresenter fills the dialog. showDialog asks the
 * presenter to load the given info before showing, and the action button, Enter key or a scanned
 * barcode all end in presenter.onActionButtonClicked. Being application scoped, one stage is
 * reused for every call.
 */
package com.lorrovik.dl.client.administrationclient.materialhandler;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

@ApplicationScoped
@LoadFxml("/fxml/detailedviewmaterial/MaterialHandlerDialogView.fxml")
public class MaterialHandlerDialogController implements Initializable, FbsComponent<ScrollPane>, MaterialHandlerDialogPresenter.View {

    @FXML
    private ScrollPane materialHandlerDialogView;

    @FXML
    private LabelControlHeadline labelControlHeadlineExplantion;

    @FXML
    private LabelControlLabel labelControlLabelTitle;

    @FXML
    private LabelControlLabel labelControlLabelAuthor;

    @FXML
    private LabelControlLabel labelControlLabelEdition;

    @FXML
    private LabelControlLabel labelControlLabelPlacement;

    @FXML
    private LabelControlLabel labelControlLabelMaterialNumber;

    @FXML
    private LabelControlMaterialNumberTextField labelControlMaterialNumberTextField;

    @FXML
    private LabelControlLabel labelControlLabelProgressInfo;

    @FXML
    private CancelButton cancelButton;

    @FXML
    private Button actionButton;

    @Inject
    private MaterialHandlerDialogPresenter presenter;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built once here, so later showDialog calls reuse the same window.
        stage = new DialogBuilder()
                .component(materialHandlerDialogView)
                .modality(Modality.APPLICATION_MODAL)
                .build();

        stage.setOnShown(event -> FxUtils.applyFocus(materialHandlerDialogView));

        // The presenter receives this view before any binding below, and it registers its RFID
        // success handler at that point.
        presenter.initialize(this);
        actionButton.setDefaultButton(true);

        // The read-only item number label and the input field are mutually exclusive: the label
        // shows only while the field is hidden.
        labelControlLabelMaterialNumber.visibleProperty().bind(labelControlMaterialNumberTextField.visibleProperty().not());

        labelControlLabelTitle.visibleProperty().bind(labelControlLabelTitle.textProperty().isNotEmpty());

        // Edition uses isNotNull rather than isNotEmpty, so an empty periodical name still shows
        // the edition label; the author label appears only when the edition label is hidden and
        // the author text is not empty.
        labelControlLabelEdition.visibleProperty().bind(labelControlLabelEdition.textProperty().isNotNull());
        labelControlLabelAuthor.visibleProperty().bind(labelControlLabelEdition.visibleProperty().not().and(labelControlLabelAuthor.textProperty().isNotEmpty()));

        // The action is blocked only while the input field is visible and still empty; with the
        // field hidden the preset item number is used and the button stays enabled.
        actionButton.disableProperty().bind(labelControlMaterialNumberTextField.materialNumberProperty().isEmpty().and(labelControlMaterialNumberTextField.visibleProperty()));

        // A scanned barcode triggers the same path as clicking the action button.
        labelControlMaterialNumberTextField.setOnBarcodeScanned(scanned -> actionButton.fire());
        // Gives the lifecycle manager a callback that stops the RFID scanner, with null in the
        // other callback slot.
        ApplicationLifeCycleManager.setOnViewVisible(materialHandlerDialogView, null, () -> presenter.stopRFIDScanner());
    }

    @Override
    public ScrollPane getRoot() {
        return materialHandlerDialogView;
    }

    @FXML
    private void onCancel() {
        closeDialog();
    }

    /**
     * The presenter fills the dialog first. If the stage is already open it is brought to front
     * and this returns at once; otherwise showAndWait blocks until the dialog is closed.
     */
    public void showDialog(MaterialHandlerInfo materialHandlerInfo) {
        presenter.showMaterialDetails(materialHandlerInfo);
        if (stage.isShowing()) {
            stage.toFront();
        } else {
            stage.showAndWait();
        }
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    @FXML
    public void onActionButtonClicked() {
        presenter.onActionButtonClicked();
    }

    @Override
    public BooleanProperty labelControlMaterialNumberTextFieldVisibleProperty() {
        return labelControlMaterialNumberTextField.visibleProperty();
    }

    @Override
    public StringProperty labelControlLabelMaterialNumberStringProperty() {
        return labelControlLabelMaterialNumber.textProperty();
    }

    @Override
    public StringProperty labelControlMaterialNumberTextFieldStringProperty(){
        return labelControlMaterialNumberTextField.materialNumberProperty();
    }

    @Override
    public StringProperty labelControlLabelTitleStringProperty() {
        return labelControlLabelTitle.textProperty();
    }

    @Override
    public StringProperty labelControlLabelAuthorStringProperty() {
        return labelControlLabelAuthor.textProperty();
    }

    @Override
    public StringProperty labelControlLabelEditionStringProperty() {
        return labelControlLabelEdition.textProperty();
    }

    @Override
    public StringProperty labelControlLabelPlacementStringProperty() {
        return labelControlLabelPlacement.textProperty();
    }

    @Override
    public StringProperty labelControlLabelReceivedMaterialsLabelStringProperty() {
        return labelControlLabelProgressInfo.labelTextProperty();
    }

    @Override
    public StringProperty labelControlLabelReceivedMaterialsStringProperty() {
        return labelControlLabelProgressInfo.textProperty();
    }

    @Override
    public StringProperty labelControlHeadlineExplantionStringProperty() {
        return labelControlHeadlineExplantion.labelTextProperty();
    }

    @Override
    public StringProperty actionButtonStringProperty() {
        return actionButton.textProperty();
    }

    @Override
    public StringProperty dialogTitleProperty() {
        return stage.titleProperty();
    }

    @Override
    public void actionButtonRequestFocus() {
        actionButton.requestFocus();
    }
}
