/*
 * JavaFX controller for the batch-update dialog, loaded from FXML, that acts as the presenter's
 * View. Initialization first wires the presenter, then builds a fixed-size modal stage from the
 * root pane. Last, it hooks each numeric field's error display to the presenter's shared
 * validator. show gives the presenter a fresh BookingEntity and blocks until the dialog closes.
 * Save closes the stage and then runs the caller's callback, which can read the entered values
 * through getMinimum and getPreferred.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/overview/BatchUpdateBookingsView.fxml")
public class BatchUpdateBookingsDialogViewController
        implements Initializable,
        FbsComponent<ScrollPane>,
        BatchUpdateBookingsDialogPresenter.View {

    private Runnable saveAction;

    private Stage stage;

    @FXML
    private ScrollPane root;

    @FXML
    private LabelControlNumericTextField preferedNumberNumericTextField;

    @FXML
    private LabelControlNumericTextField minimumNumberNumericTextField;

    @FXML
    private SaveButton saveButton;

    @FXML
    private CancelButton cancelButton;

    @Inject
    private BatchUpdateBookingsDialogPresenterActions presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter must receive this view before setupMapper is called, because setupMapper
        // reads the view's properties.
        presenter.initialize(this);
        initializeStage();
        initializeBookingEntityValidator();
    }

    /**
     * Each call starts from a new, empty BookingEntity, so values from an earlier run are not kept
     * in the mapped entity. The call returns only once the stage has been closed.
     */
    public void show(Runnable saveAction) {
        this.saveAction = saveAction;
        presenter.setupMapper(new BookingEntity());
        stage.showAndWait();
    }

    private void initializeStage() {
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("Edit"));
        stage.setResizable(false);
        stage.setOnShown(event -> FxUtils.applyFocus(root));
    }

    private void initializeBookingEntityValidator() {
        // The lambdas throw away the getter results. Each names its own field's getter plus
        // isNumberOfMaterialsValid, so that shared check is linked to the error handlers of both
        // text fields.
        presenter.getBookingEntityValidator()
                .bind(Handlers.defaultErrorHandler(preferedNumberNumericTextField.getControl()),
                        bookingEntity -> {
                            bookingEntity.getPreferredMaterials();
                            bookingEntity.isNumberOfMaterialsValid();
                        })
                .bind(Handlers.defaultErrorHandler(minimumNumberNumericTextField.getControl()),
                        bookingEntity -> {
                            bookingEntity.getMinimumMaterials();
                            bookingEntity.isNumberOfMaterialsValid();
                        });
    }

    @FXML
    private void onSaveClicked() {
        // The stage is closed before the callback runs. The field values stay readable afterwards
        // through getMinimum and getPreferred.
        stage.close();
        saveAction.run();
    }

    @FXML
    private void onCancelClicked() {
        stage.close();
    }

    /**
     * Reads the control directly instead of the entity. The result can be null when the field is
     * empty.
     */
    public Integer getMinimum() {
        return minimumNumberNumericTextField.getControl().getValue();
    }

    public Integer getPreferred() {
        return preferedNumberNumericTextField.getControl().getValue();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public ObjectProperty<Integer> preferedNumberProperty() {
        return preferedNumberNumericTextField.getControl().numberProperty();
    }

    @Override
    public ObjectProperty<Integer> minimumNumberProperty() {
        return minimumNumberNumericTextField.getControl().numberProperty();
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }
}
