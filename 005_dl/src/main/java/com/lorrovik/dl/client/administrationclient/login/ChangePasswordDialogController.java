/*
 * Backs a modal change-password dialog loaded from FXML: initialize builds the dialog stage around
 * the root template, hands this view to the presenter and ties the OK button to the validation
 * state. show passes the agency, user, current password and a follow-up action to the presenter,
 * then blocks in showAndWait until the stage closes. The presenter reads the two password fields
 * and the shared validator through this view and closes it on success; cancel closes it directly.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.UserChangePasswordDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.OkButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.Property;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Stage;

@LoadFxml("/fxml/ChangePasswordDialogView.fxml")
public class ChangePasswordDialogController implements FbsComponent<ContentColumnTemplate>, Initializable, ChangePasswordDialogPresenter.View {

    /**
     * Single validator shared with the presenter through getValidator; the password control
     * registers its checks on it.
     */
    private final ValidationBinder<UserChangePasswordDTO> validator = new BeanValidator<>(UserChangePasswordDTO.class);
    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControlChangePassword labelControlChangePassword;
    @FXML
    private OkButton okButton;

    @Inject
    private ChangePasswordDialogPresenter presenter;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs after FXML injection, so the injected template is available to wrap in the stage.
        stage = new DialogBuilder().component(contentColumnTemplate).build();
        stage.setTitle(Translations.translate("front.changepassword.header"));
        stage.setResizable(false);
        stage.setOnShown(event -> FxUtils.applyFocus(contentColumnTemplate));

        // The presenter must be initialized before show, because setupBeforeShow reads this view's
        // properties and validator.
        presenter.initialize(this);
        initializeValidator();
    }

    public void show(AgencyId agencyId, String username, String currentPassword, Runnable allowLoginAfterPasswordChangeAction) {
        presenter.setupBeforeShow(agencyId, username, currentPassword, allowLoginAfterPasswordChangeAction);
        // Blocks the caller until closeDialog runs or the window is closed.
        stage.showAndWait();
    }

    private void initializeValidator() {
        labelControlChangePassword.addValidation(validator);
        // OK stays disabled for as long as validation reports invalid input.
        okButton.disableProperty().bind(validator.isValidProperty().not());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return contentColumnTemplate;
    }

    @Override
    public ValidationBinder<UserChangePasswordDTO> getValidator() {
        return validator;
    }

    @Override
    public Property<String> getNewPasswordValue() {
        return labelControlChangePassword.getPasswordField().textProperty();
    }

    @Override
    public Property<String> getNewPasswordRepeatValue() {
        return labelControlChangePassword.getPasswordFieldRepeat().textProperty();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    @FXML
    private void onOkClicked() {
        presenter.onOkClicked();
    }

    @FXML
    private void onCancelClicked() {
        // Closes without involving the presenter, so the follow-up action is not run.
        closeDialog();
    }
}
