/*
 * Shows a modal dialog for editing a reservation amount and hands the saved number to a callback
 * supplied by the caller. The stage is built once in initialize. Each showDialog call stores the
 * callback and initial amount, fills the field, rebuilds the save-button binding and blocks until
 * the dialog closes. Save stays disabled while the field is empty, unchanged or outside 1 to 100,
 * and a value outside that range also raises an error as it is typed. Saving or cancelling unbinds
 * the button and closes the stage.
 */
package com.lorrovik.dl.client.administrationclient.reservation.controller;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Modality;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/reservation/ReservationAmountEditorView.fxml")
@ApplicationScoped
public class ReservationAmountEditorDialogController implements Initializable, FbsComponent<ContentColumnTemplate> {

    private static final int STAGE_WIDTH = 300;
    private static final int STAGE_HEIGHT = 200;
    private static final int MAX_AMOUNT = 100;
    private static final int MIN_AMOUNT = 1;

    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControlNumericTextField amountArea;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private SaveButton saveButton;

    private Stage stage;
    private Consumer<Integer> onAmountSaved;
    private Integer initialAmount;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is created once per controller instance and reused by every showDialog call.
        stage = new DialogBuilder()
                .component(contentColumnTemplate)
                .modality(Modality.APPLICATION_MODAL)
                .build();
        stage.setHeight(STAGE_HEIGHT);
        stage.setWidth(STAGE_WIDTH);
        stage.setResizable(false);
        stage.setTitle(Translations.translate("desk.reservation.amount.title"));
        stage.setOnShown(event -> FxUtils.applyFocus(contentColumnTemplate));
        initializeAmountValueArea();
    }

    private void initializeAmountValueArea() {
        // live validation on user input
        amountArea.numberProperty().addListener((observable, oldValue, newValue) -> {
            // An empty list is passed when the value is valid, so the handler receives a result on
            // every change.
            final List<String> errors = new ArrayList<>();
            if (!inputAmountIsValid(amountArea.numberProperty())) {
                errors.add(Translations.translate("desk.reservation.amount.valuelimit.tooltip"));
            }
            Handlers.defaultErrorHandler(amountArea.getControl()).accept(errors);
        });
    }

    private void initializeButtons() {
        final ObjectProperty<Integer> inputAmount = amountArea.numberProperty();
        // Rebuilt on each showDialog because Bindings.equal captures the initial amount's value at
        // bind time. For example, if the dialog opens with 5, typing 5 keeps save disabled while
        // typing 6 enables it.
        saveButton.disableProperty().bind(Bindings.or(
                Bindings.or(
                        Bindings.isNull(inputAmount),
                        Bindings.equal(inputAmount, getInitialAmount())
                ),
                Bindings.createBooleanBinding(() -> !inputAmountIsValid(inputAmount), inputAmount)
        ));
    }

    private Boolean inputAmountIsValid(ObjectProperty<Integer> inputAmount) {
        // && binds tighter than ||, so null passes, and otherwise the value must lie between 1 and
        // 100 inclusive. The null test comes first so null is never unboxed. An empty field
        // therefore shows no range error, but the isNull binding still disables save.
        return inputAmount.getValue() == null || inputAmount.getValue() <= MAX_AMOUNT && inputAmount.getValue() >= MIN_AMOUNT;
    }

    public void showDialog(Integer initialAmount, Consumer<Integer> onAmountSaved) {
        this.onAmountSaved = onAmountSaved;
        setInitialAmount(initialAmount);
        amountArea.numberProperty().setValue(getInitialAmount());
        initializeButtons();
        // Blocks until the stage closes, so the caller continues only after onSave or onCancel has
        // finished or the window was closed.
        stage.showAndWait();
    }

    private void closeDialog() {
        // Drops the binding made in showDialog so the next call binds afresh with its own initial
        // amount.
        saveButton.disableProperty().unbind();
        stage.close();
    }

    public void setInitialAmount(Integer reservationAmount) {
        this.initialAmount = reservationAmount;
    }

    public Integer getInitialAmount() {
        return initialAmount;
    }

    @FXML
    private void onSave() {
        // Reads the field at save time, and the callback runs before the stage closes.
        onAmountSaved.accept(amountArea.getNumber());
        closeDialog();
    }

    @FXML
    private void onCancel() {
        closeDialog();
    }


    @Override
    public ContentColumnTemplate getRoot() {
        return contentColumnTemplate;
    }
}
