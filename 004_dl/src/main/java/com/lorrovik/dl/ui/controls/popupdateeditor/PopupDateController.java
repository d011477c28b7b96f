/*
 * Controls a modal date-editor dialog loaded from FXML. showDialog stores the caller's save and
 * delete callbacks and the initial date, sets the picker's limits, and blocks in showAndWait until
 * the dialog closes. A value listener on the picker enables Save only for a changed date from
 * today up to but excluding the optional max date, and enables Remove only while a date is set.
 * The Save, Delete and Cancel handlers run the matching callback, if any, and close the stage;
 * hiding the stage disables both buttons. The title and max-date setters must be called before
 * showDialog to affect that showing.
 */
package com.lorrovik.dl.ui.controls.popupdateeditor;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.time.LocalDate;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

@LoadFxml("/fxml/PopupDateEditor.fxml")
public class PopupDateController implements Initializable, FbsComponent<GridPane> {
    
    @FXML
    private GridPane                       root;
    
    @FXML
    private CustomDatePicker               datePicker;
    
    @FXML
    private SaveButton                    saveButton;
    
    @FXML
    private SecondaryButton              removeDateButton;
    
    @FXML
    private Label                          label;
    
    @FXML
    public Label                           description;
    
    private Stage                    stage;
    
    /**
     * The date the dialog opened with; picking it again keeps Save disabled.
     */
    private LocalDate                      originalDate;
    
    private Consumer<LocalDate>            onDateSaved;
    
    private Runnable                       onDateDeleted;
    
    /**
     * Optional exclusive upper bound for Save; null means no limit.
     */
    private LocalDate                      maxDate;
    
    private String                         title;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.initializeDatePicker();
    }
    
    @Override
    public GridPane getRoot() {
        return root;
    }
    
    public void showDialog(final LocalDate initialDate, final Consumer<LocalDate> onDateSaved, final Runnable onDateDeleted) {
        this.onDateSaved = onDateSaved;
        this.onDateDeleted = onDateDeleted;
        this.originalDate = initialDate;
        // The minimum is today, or the original date if it lies in the past, so an existing past
        // value is still accepted. For example, an original date three days ago lowers the minimum
        // to that day, while a future original leaves it at today.
        datePicker.setMinSelectableDate(originalDate != null && originalDate.isBefore(CiceroDateTime.today()) ? originalDate : CiceroDateTime.today());
        // The change listener fires only if this differs from the picker's current value, so
        // Remove is also set directly on the next line.
        datePicker.setValue(originalDate);
        removeDateButton.setDisable(Objects.isNull(originalDate));
        datePicker.setDateBelowMinDateErrorLabel(Translations.translate("validationerror.Past"));
        
        stage = new DialogBuilder()
            .component(root)
            .build();
        stage.setTitle(title);
        stage.setResizable(false);
        // Both buttons are switched off on hide, so a later showing starts with them disabled
        // until the listener or showDialog enables them.
        stage.setOnHiding(event -> {
            saveButton.setDisable(true);
            removeDateButton.setDisable(true);
        });
        // Blocks until the stage closes; by then any save or delete callback has already run.
        stage.showAndWait();
    }
    
    public void setLabelText(final String text) {
        label.setText(text);
    }
    
    public void setRemoveDateButtonText(final String text) {
        removeDateButton.setText(text);
    }
    
    public void setDescriptionText(final String text) {
        description.setText(text);
    }
    
    public void setTitleText(final String text) {
        title = text;
    }
    
    private void closeDialog() {
        // Releases any binding on Save's disable property, since setDisable throws on a bound
        // property.
        saveButton.disableProperty().unbind();
        stage.close();
    }
    
    @FXML
    private void onDelete() {
        onDateDeleted.run();
        this.closeDialog();
    }
    
    @FXML
    private void onSave() {
        onDateSaved.accept(datePicker.getValue());
        this.closeDialog();
    }
    
    @FXML
    private void onCancel() {
        this.closeDialog();
    }
    
    private void initializeDatePicker() {
        final ChangeListener<LocalDate> dateChangeListener = (observable, oldValue, newValue) -> {
            setSaveButtonDisabling(newValue);
            removeDateButton.setDisable(Objects.isNull(newValue));
        };
        
        datePicker.valueProperty().addListener(dateChangeListener);
        // Clicking empty dialog space moves focus to the root, taking it off the picker.
        root.setOnMouseClicked(event -> root.requestFocus());
    }
    
    public void setMaxDateError(LocalDate maxDate, String maxDateError) {
        datePicker.setMaxSelectableDate(maxDate);
        datePicker.setDateExceedsMaxDateErrorLabel(maxDateError);
        this.maxDate = maxDate;
    }
    
    private void setSaveButtonDisabling(LocalDate newDate) {
        // Save stays off for no date, for the unchanged original, or for a past date.
        if (newDate == null || Objects.equals(originalDate, newDate) || newDate.isBefore(CiceroDateTime.today())) {
            saveButton.setDisable(true);
        } else if (maxDate != null && !newDate.isBefore(maxDate)) {
            saveButton.setDisable(true);
        } else {
            saveButton.setDisable(false);
        }
    }
    
}
