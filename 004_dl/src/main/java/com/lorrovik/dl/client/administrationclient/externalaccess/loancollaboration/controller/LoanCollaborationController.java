/*
 * Backs a JavaFX screen that lists loan-collaboration accounts in a table and lets the user set a
 * new password for the selected one. initialize registers this controller as the presenter's view.
 * It then ties the editor's visibility to the table selection, and the Save button's enabled state
 * to the validator and the password field. Selecting or activating a row replaces the mapper with
 * one built on that row's DTO, so the two password fields write into it. Save sends that DTO to
 * the presenter. Whenever the table becomes visible again, the selection is cleared and the list
 * is reloaded from the presenter.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.loancollaboration.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.externalaccess.loancollaboration.presenter.LoanCollaborationPresenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.LoanCollaborationUserInfoDTOUser;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;

import java.net.URL;
import java.util.Collection;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;

import jakarta.inject.Inject;

public class LoanCollaborationController implements Initializable, LoanCollaborationPresenter.View {

    /**
     * Upper bound for the table's height, applied in initialize.
     */
    public static final int TABLE_HEIGHT = 300;

    @FXML
    private SaveButton saveButton;
    @FXML
    private LabelControlChangePassword labelControlChangePassword;
    @FXML
    private ContentColumnTemplate editor;
    @FXML
    private ContentTableDetailsTemplate<LoanCollaborationUserInfoDTOUser> tableDetails;

    @Inject
    private LoanCollaborationPresenter presenter;

    /**
     * A single validator is shared by every row binding: the password control registers with it
     * once, and each new mapper is attached to it in bindData.
     */
    private ValidationBinder<LoanCollaborationUserInfoDTOUser> validator = new BeanValidator<>(LoanCollaborationUserInfoDTOUser.class);
    /**
     * Starts on an empty DTO so that clearSelected and startEdit can call detach and rollback
     * before any row has been chosen; bindData replaces it for each row.
     */
    private Mapper<LoanCollaborationUserInfoDTOUser> mapper = new Mapper<>(new LoanCollaborationUserInfoDTOUser());

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must come first, because the presenter's task callbacks and its view reference must
        // exist before the visibility hook below calls presenter.onSelected.
        presenter.initialize(this);
        setupValidatorBindings();

        editor.visibleProperty().bind(tableDetails.getTableView().getSelectionModel().selectedItemProperty().isNotNull());
        tableDetails.getTableView().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        // Save is enabled only when the validator reports valid and the first password field is
        // non-empty; the repeat field plays no part in this binding.
        saveButton.disableProperty().bind(
                validator.isValidProperty().not()
                        .or(labelControlChangePassword.getPasswordField().textProperty().isEmpty()));

        tableDetails.getTableView().setMaxHeight(TABLE_HEIGHT);

        // Clearing the selection first hides the editor, so no row is open for editing while the
        // list reloads.
        ApplicationLifeCycleManager.setOnViewVisible(tableDetails, () -> {
            tableDetails.getTableView().getSelectionModel().clearSelection();
            presenter.onSelected();
        });
    }

    private void setupValidatorBindings() {
        labelControlChangePassword.addValidation(validator);
    }

    @FXML
    private void onCancelButtonPressed() {
        // The refetch replaces the table's items with freshly loaded DTOs, so any password text
        // already written into the old DTO no longer appears in the table.
        clearSelected();
        presenter.fetchLoanCollaborations();
    }

    @FXML
    private void onSaveButtonPressed() {
        // Saves the entity the current mapper was built on, which is the last row passed to
        // bindData.
        presenter.save(mapper.getEntity());
    }

    @FXML
    private void onRowActivated(TableViewItemChangedEvent<LoanCollaborationUserInfoDTOUser> tableViewItemChangedEvent) {
        startEdit(tableViewItemChangedEvent.getItemChanged());
    }

    /**
     * Selection and activation share one path, so either event opens the same row in the editor.
     */
    @FXML
    private void onRowSelected(TableViewItemChangedEvent<LoanCollaborationUserInfoDTOUser> tableViewItemChangedEvent) {
        startEdit(tableViewItemChangedEvent.getItemChanged());
    }

    private void startEdit(LoanCollaborationUserInfoDTOUser loanCollaborationUserInfoDTO) {
        // A null item arrives when the selection is cleared; the current mapper is left as it is.
        if (loanCollaborationUserInfoDTO == null) {
            return;
        }

        // The previous mapper is rolled back and its listeners detached before it is replaced, so
        // typing no longer writes into the previously selected DTO.
        mapper.rollback();
        mapper.detachAllChangeListeners();

        bindData(loanCollaborationUserInfoDTO);
    }

    private void bindData(LoanCollaborationUserInfoDTOUser loanCollaborationUserInfoDTO) {
        mapper = new Mapper<>(loanCollaborationUserInfoDTO);

        // Each change call links a field's text property to a setter and getter pair on the DTO,
        // here the password and its repeat.
        mapper.change(labelControlChangePassword.getPasswordField().textProperty(), loanCollaborationUserInfoDTO::setPassword,
                loanCollaborationUserInfoDTO::getPassword);

        mapper.change(labelControlChangePassword.getPasswordFieldRepeat().textProperty(), loanCollaborationUserInfoDTO::setPasswordCheck,
                loanCollaborationUserInfoDTO::getPasswordCheck);

        // The validator is attached only after both fields are bound to the new mapper.
        mapper.setValidator(validator);
    }

    @Override
    public void setLoanCollaborations(Collection<LoanCollaborationUserInfoDTOUser> loanCollaborations) {
        // Wraps the collection in a new observable list before handing it to the table.
        tableDetails.getTableView().showItems(FXCollections.observableArrayList(loanCollaborations));
    }

    @Override
    public void clearSelected() {
        // Detaching before clearing the selection stops field edits from reaching the DTO that was
        // last bound.
        mapper.detachAllChangeListeners();
        tableDetails.getTableView().getSelectionModel().clearSelection();
    }
}
