/*
 * Material-scanning screen that pairs an embedded ScanBarcodeComponent with a list of feedback
 * messages, newest first. Its barcode property and enter handler are forwarded to the embedded
 * component, so callers never reach into it. The list is kept without a selection.
 * resetFeedbackMessageList drops the items to null, and addFeedbackMessage creates a fresh list
 * when it next needs one.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;

import java.io.IOException;
import java.util.function.Function;

import javafx.application.Platform;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ListView;
import javafx.scene.layout.VBox;

public class ScanMaterialComponent extends VBox {

    @FXML
    private ScanBarcodeComponent scanBarcodeComponent;

    @FXML
    private ListView<FeedbackMessageCellData> operationsList;

    public ScanMaterialComponent() {
        FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("/fxml/selfserviceclient/component/ScanMaterialComponent.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
        // Runs after load, because it uses the injected list and scan component.
        initComponent();
    }

    private void initComponent() {
        // Each change of the selected index schedules a clear. runLater runs it after the current
        // change notification has finished, so a picked row is deselected right away.
        operationsList.getSelectionModel().selectedIndexProperty().addListener(new ChangeListener<Object>() {
            @Override
            public void changed(ObservableValue<? extends Object> observable, Object oldvalue, Object newValue) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        operationsList.getSelectionModel().select(-1);
                    }
                } );
             }
        });
        // The embedded panel shows the material prompt from construction on; nothing here switches
        // it to another step.
        scanBarcodeComponent.showScanMaterial();
    }

    public void setOnBarcodeEntered(Function<String, Void> barcodeEnteredHandler) {
        scanBarcodeComponent.setBarcodeEnterHandler(barcodeEnteredHandler);
    }

    public StringProperty barcodeProperty() {
        return scanBarcodeComponent.barcodeProperty();
    }

    public void addFeedbackMessage(FeedbackMessageCellData feedbackMessage) {
        // Items are null after resetFeedbackMessageList, so a new list is created on the first add
        // after a reset.
        if (operationsList.getItems() == null) {
            operationsList.setItems(FXCollections.observableArrayList());
        }
        // Inserting at index 0 keeps the newest on top: adding A then B gives [B, A].
        operationsList.getItems().add(0, feedbackMessage);
    }

    public void resetFeedbackMessageList() {
        operationsList.setItems(null);
    }
}
