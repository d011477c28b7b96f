/*
 * Modal dialog that asks how many materials of a booking to check in, capped at the number
 * currently loaned. show pre-fills the field with that count, stores the callback and blocks until
 * the stage closes. On Check in, too large a count shows an error, restores the field to the cap
 * and selects it again. Otherwise the count goes to the callback. The dialog does not close itself
 * on success, so the caller is expected to call close.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.administrationclient.textfields.FocusUtil;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/overview/BookingMaterialCheckinView.fxml")
public class BookingMaterialCheckinDialog implements Initializable, FbsComponent<ScrollPane> {

    private Stage stage;

    private Consumer<Integer> checkinAction;

    /**
     * Upper bound for the check-in count, set on every show call.
     */
    private long numberOfMaterialLoansOnBooking;

    @FXML
    private ScrollPane root;

    @FXML
    private LabelControlNumericTextField numberNumericTextField;

    @FXML
    private Button checkinButton;

    @Inject
    private MessageService messageService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeStage();
    }

    private void initializeStage() {
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("booking.checkin.title"));
        stage.setResizable(false);
        stage.setOnShown(event -> setFocusAndSelectAll());
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }

    private void setFocusAndSelectAll() {
        FxUtils.applyFocus(root);
        // Selection is delayed, apparently so that it takes effect after focus has settled on the
        // field.
        FocusUtil.selectAllDelayed(numberNumericTextField.getControl());
    }

    public void show(long numberOfMaterialLoansOnBooking, Consumer<Integer> checkinAction) {
        this.checkinAction = checkinAction;
        this.numberOfMaterialLoansOnBooking = numberOfMaterialLoansOnBooking;
        // The long count is cast to int for the field. Values beyond the int range would wrap.
        numberNumericTextField.setNumber((int) numberOfMaterialLoansOnBooking);
        stage.showAndWait();
    }

    public void close() {
        stage.close();
    }

    @FXML
    private void onCheckinClicked() {
        int numberOfMaterialsToCheckin = numberNumericTextField.getNumber();
        // Example: with 3 materials on loan, entering 5 shows the error and resets the field to 3,
        // while entering 3 or less is passed to checkinAction. No lower bound is checked here.
        if (numberOfMaterialsToCheckin > numberOfMaterialLoansOnBooking) {
            messageService.showErrorMessage(Translations.translate("booking.checkin.toomany.title"),
                    Translations.translate("booking.checkin.toomany.message"));
            numberNumericTextField.setNumber((int) numberOfMaterialLoansOnBooking);
            setFocusAndSelectAll();
        } else {
            checkinAction.accept(numberOfMaterialsToCheckin);
        }
    }

    @FXML
    private void onCancelClicked() {
        stage.close();
    }

}
