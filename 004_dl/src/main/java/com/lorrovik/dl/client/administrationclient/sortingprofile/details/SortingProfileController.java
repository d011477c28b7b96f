/*
 * Binds the sorting-profile details form to SortingProfilePresenter. The FXML-injected text
 * fields, branch selection list and buttons are handed to the presenter as live properties and
 * observable lists through the View methods, and the button handlers forward straight to the
 * presenter. User-facing messages are built here by translating resource keys and passing the text
 * to MessageService. The controller also attaches itself to the shared SortingProfileSubject, so
 * that a selected profile is loaded into the presenter.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * Plays three roles: JavaFX Initializable, the presenter's View, and a SortingProfileSubject
 * observer. Of the observer callbacks it overrides only selection; the others keep their empty
 * defaults.
 */
public class SortingProfileController implements Initializable, SortingProfilePresenter.View, SortingProfileSubject.SortingProfileTopicObserver {

    @FXML private LabelControlTextField name;
    @FXML private LabelControlTextArea description;
    @FXML private SelectionList<BranchEntity> branchesSelectionList;
    @FXML private SaveButton save;
    @FXML private CancelButton cancel;
    @FXML private DeleteButton delete;

    @Inject private SortingProfilePresenter presenter;
    @Inject private MessageService messageService;
    @Inject private SortingProfileSubject sortingProfileSubject;

    @Override public void initialize(URL location, ResourceBundle resources) {

        // presenter.initialize stores this view and binds the button states. Attaching to the
        // subject only afterwards means a selection event cannot reach the presenter before it has
        // a view to write to.
        presenter.initialize(this);
        setupValidationBindings();

        sortingProfileSubject.attach(this);
        // Removing branches from the selected list only triggers the presenter's warning check.
        // The list of removed items is ignored.
        branchesSelectionList.setOnRemoveSelected(this::onRemoveSelected);
    }

    /**
     * Registers the name and description controls as error targets for the presenter's bean
     * validator. Each one is keyed by the entity getter whose constraint violations it should
     * display.
     */
    private void setupValidationBindings() {

        ValidationBinder<SortingProfileEntity> validator = presenter.getValidator();
        validator.bind(Handlers.defaultErrorHandler(name.getControl()), SortingProfileEntity::getName);
        validator.bind(Handlers.defaultErrorHandler(description.getControl()), SortingProfileEntity::getDescription);
    }

    @FXML public void onDelete(ActionEvent actionEvent) {

        presenter.onDelete();
    }

    @FXML public void onCancel(ActionEvent actionEvent) {

        presenter.onCancel();
    }

    @FXML public void onSave(ActionEvent actionEvent) {

        presenter.onSave();
    }

    @Override public StringProperty getNameProperty() {

        // Returns the control's own text property, not a copy, so whatever the presenter writes to
        // it or listens on is the field itself.
        return name.textProperty();
    }

    @Override public StringProperty getDescriptionProperty() {

        return description.textProperty();
    }

    @Override public BooleanProperty getSaveDisableProperty() {

        return save.disableProperty();
    }

    @Override public BooleanProperty getCancelDisableProperty() {

        return cancel.disableProperty();
    }

    @Override public BooleanProperty getDeleteDisableProperty() {

        return delete.disableProperty();
    }

    @Override public ObservableList<BranchEntity> getSelectedBranches() {

        // Both branch lists are the SelectionList's backing list-view items. The presenter's
        // Mapper fills them with the branches that are, or are not, assigned to the profile.
        return branchesSelectionList.getSelectedListView().getItems();
    }

    @Override public ObservableList<BranchEntity> getAvailableBranches() {

        return branchesSelectionList.getAvailableListView().getItems();
    }

    /**
     * Success messages are informal notifications. The failures further down use error dialogs
     * that have both a title and a message.
     */
    @Override public void showCreateSuccesfulNotification() { showNotification("administration.sortingprofile.message.createdSuccesfully"); }

    private void showNotification(String resourceKey) {

        messageService.showInformalNotification(translate(resourceKey));
    }

    @Override public void showUpdateSuccesfulNotification() { showNotification("administration.sortingprofile.message.updatedSuccesfully"); }

    @Override public void showDeleteSuccesfulNotification() { showNotification("administration.sortingprofile.message.deletedSuccesfully"); }

    @Override public void showProfileNameTakenNotification() {

        String notificationTitle = translate("administration.sortingprofile.message.profileNameIsTaken.header");
        String notificationMessage = translate("administration.sortingprofile.message.profileNameIsTaken.message");

        messageService.showErrorMessage(notificationTitle, notificationMessage);
    }

    @Override public void showSortingProfileIsInUseMessage() {

        String title = translate("dialog.error.title");
        String message = translate("administration.sortingprofile.message.sortingProfileIsInUse");

        messageService.showErrorMessage(title, message);
    }

    @Override public boolean showConfirmDeleteMessage() {

        String title = translate("administration.sortingprofile.message.deleteSortingProfile.caption");
        String message = translate("administration.sortingprofile.message.deleteSortingProfile.message");

        return messageService.ask(title, message);
    }

    /**
     * branchNames arrives from the presenter already sorted and newline-joined. It is passed as an
     * argument into the translated message text.
     */
    @Override public boolean showConfirmDeleteMessageWithBranches(String branchNames) {

        String title = translate("administration.sortingprofile.message.deleteSortingProfile.caption");
        String message = translate("administration.sortingprofile.message.deleteSortingProfileWithBranches.message", branchNames);

        return messageService.ask(title, message);
    }

    /**
     * Exposed for the fly-in controller, which combines this flag with the sorting-rules flag and
     * hands the result to the sliding pane.
     */
    public BooleanProperty hasUnsavedChangesProperty() { return presenter.hasUnsavedChangesProperty(); }

    /**
     * A null selection is ignored, so the form keeps the profile it already shows.
     */
    @Override public void onSortingProfileSelected(SortingProfileEntity sortingProfile) { if (sortingProfile != null) presenter.setSortingProfile(sortingProfile); }

    public void onRemoveSelected(List<BranchEntity> removedBranches) { presenter.onRemoveSelected(); }

    /**
     * The presenter's flag limits this warning to once per presenter instance.
     */
    @Override public void showWarningAboutRemovingBranches() {

        String title = translate("administration.sortingprofile.message.removeBranchFromSortingProfile.caption");
        String message = translate("administration.sortingprofile.message.removeBranchFromSortingProfile.message");

        messageService.showWarning(title, message);
    }
}
