/*
 * Runs a modal dialog for viewing, editing or deleting one reservation note. A caller opens it
 * with showDialog, which hands the note to the presenter, fills the text area, sets up the buttons
 * from the user's permission and blocks until the window closes. Save and Delete pass the current
 * text or the deletion to the caller's callbacks and then close, while Cancel only closes. The
 * presenter keeps the note as it was when opened, and the Save button compares the text against
 * it.
 */
package com.lorrovik.dl.client.noteeditor.controller;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.noteeditor.presenter.ReservationNoteEditorPresenter;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/*
 * Controller to show a dialog to edit reservation notes.
 */
@LoadFxml("/fxml/ReservationNoteEditor.fxml")
public class ReservationNoteEditorController implements Initializable, FbsComponent<ScrollPane> {

    private static final int STAGE_WIDTH = 560;
    private static final int STAGE_HEIGHT = 360;
    /**
     * Shared by the validation listener and the Save binding, so 4000 characters is accepted while
     * 4001 both shows the error and disables Save.
     */
    private static final int MAX_NOTE_LENGTH = 4000;

    @Inject
    private ReservationNoteEditorPresenter presenter;

    @FXML
    private ScrollPane reservationNoteEditorView;

    @FXML
    private LabelControlTextArea noteTextArea;

    @FXML
    private DeleteButton deleteButton;

    @FXML
    private CancelButton cancelButton;

    @FXML
    private SaveButton saveButton;

    private Stage stage;

    private Consumer<String> onNoteSaved;

    private Runnable onNoteDeleted;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built once, when the FXML is loaded, and reused by every showDialog call,
        // so per-opening state is reset in showDialog instead.
        stage = new DialogBuilder().component(reservationNoteEditorView).modality(Modality.APPLICATION_MODAL).build();
        stage.setHeight(STAGE_HEIGHT);
        stage.setWidth(STAGE_WIDTH);
        stage.setResizable(false);
        stage.setTitle(Translations.translate("desk.reservation.note.title"));
        stage.setOnShown(event -> FxUtils.applyFocus(reservationNoteEditorView));
        initializeNoteTextArea();
    }

    private void initializeNoteTextArea() {
        // Fires on every text change, including the one showDialog makes when filling in the note,
        // so an over-long stored note is flagged as soon as the dialog opens.
        noteTextArea.textProperty().addListener((observable, oldValue, newValue) -> {
            List<String> errors = new ArrayList<>();
            if (noteTextArea.getText().length() > MAX_NOTE_LENGTH) {
                errors.add(Translations.translate("desk.reservation.note.characterlimit.tooltip"));
            }
            Handlers.defaultErrorHandler(noteTextArea.getControl()).accept(errors);
        });
    }

    private void initializeButtons() {
        if (presenter.userCanEditNotes()) {
            StringProperty inputText = noteTextArea.textProperty();
            // The initial note is captured as a constant when the binding is made, so the binding
            // is rebuilt on each opening. For example, opening with "abc" keeps Save disabled
            // until the text is non-empty, differs from "abc" and is at most 4000 characters long.
            saveButton.disableProperty().bind(Bindings.or(Bindings.or(Bindings.equal(inputText, ""), Bindings.equal(inputText, presenter.getInitialNote())), Bindings.greaterThan(Bindings.length(inputText), MAX_NOTE_LENGTH)));
            deleteButton.disableProperty().setValue(presenter.getInitialNote().isEmpty());
        } else {
            // Setting a value on a bound property throws, which is why closeDialog unbinds Save
            // before a later read-only opening reaches this line.
            saveButton.disableProperty().setValue(Boolean.TRUE);
            deleteButton.disableProperty().setValue(Boolean.TRUE);
            noteTextArea.setReadonlyProperty(true);
        }
    }

    /**
     * This overload shows the editor without callbacks, so a saved or deleted note is not
     * reported to the caller.
     */
    public void showDialog(String initialNote) {
        // No-op callbacks replace those from any earlier opening, so Save and Delete cannot report
        // to a previous caller.
        this.onNoteSaved = note -> { };
        this.onNoteDeleted = () -> { };
        presenter.setInitialNote(initialNote);
        noteTextArea.textProperty().setValue(presenter.getInitialNote());
        initializeButtons();
        // Blocks the caller until the stage is closed.
        stage.showAndWait();
    }

    /**
     * Shows the editor and reports a saved or deleted note through the given callbacks.
     */
    public void showDialog(String initialNote, Consumer<String> onNoteSaved, Runnable onNoteDeleted) {
        this.onNoteSaved = onNoteSaved;
        this.onNoteDeleted = onNoteDeleted;
        presenter.setInitialNote(initialNote);
        noteTextArea.textProperty().setValue(presenter.getInitialNote());
        initializeButtons();
        stage.showAndWait();
    }

    private void closeDialog() {
        saveButton.disableProperty().unbind();
        stage.close();
    }

    @FXML
    private void onDelete() {
        onNoteDeleted.run();
        closeDialog();
    }

    @FXML
    private void onSave() {
        onNoteSaved.accept(noteTextArea.getText());
        closeDialog();
    }

    @FXML
    private void onCancel() {
        closeDialog();
    }

    @Override
    public ScrollPane getRoot() {
        return reservationNoteEditorView;
    }

}
