/*
 * Binds the note editing view to its presenter. At initialization the presenter receives this
 * controller as its view, and it reads and writes the note text through getNoteProperty. Save and
 * cancel are enabled only while the presenter reports edits. Save asks the presenter to store the
 * note, cancel tries to hide the sliding pane, and leaving the tab resets the presenter.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.purchase.controller;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.materialselection.purchase.presenter.MaterialSelectionListItemNotePresenter;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class MaterialSelectionListItemNoteController implements Initializable, MaterialSelectionListItemNotePresenter.View {

    @FXML
    private SaveButton saveButton;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private LabelControlTextArea note;

    @Inject
    private MaterialSelectionListItemNotePresenter presenter;

    @Inject
    private SlidingPane slidingPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets its view before its edited flag is bound to the buttons below.
        presenter.initialize(this);
        saveButton.disableProperty().bind(Bindings.not(presenter.editedProperty()));
        cancelButton.disableProperty().bind(Bindings.not(presenter.editedProperty()));
    }

    @FXML
    private void onNavigateFromTab() {
        presenter.reset();
    }

    @FXML
    private void onCancelButton() {
        slidingPane.tryHide();
    }

    @FXML
    private void onSaveButton() {
        presenter.updateNote();
    }

    @Override
    public StringProperty getNoteProperty() {
        return note.getControl().textProperty();
    }

    /**
     * Exposed so the enclosing details tab can set the active item and read the edited flag.
     */
    public MaterialSelectionListItemNotePresenter getPresenter() {
        return presenter;
    }
}
