/*
 * JavaFX controller for the integration-user detail pane, loaded from the FXML file and acting as
 * the detail presenter's View. It exposes its controls' properties to the presenter and forwards
 * button actions, as well as the create and edit entry points, to it. On FXML initialization it
 * hands itself to the presenter and binds validation for name, category and passwords. It also
 * registers a callback that updates the IMS entry of the category list each time the view becomes
 * visible.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.view;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.presenter.IntegrationUserDetailsPresenter;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.userrealm.IntegrationUserCategory;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

@LoadFxml("/fxml/externalaccess/integrationusers/IntegrationUserDetailsView.fxml")
public class IntegrationUserDetailsController implements Initializable, IntegrationUserDetailsPresenter.View {

    private static final String CREATE_HEADER = "administration.externalAccess.integrationUser.details.header.create";
    private static final String EDIT_HEADER = "administration.externalAccess.integrationUser.details.header.edit";

    @FXML
    private NoTabsFlyInTemplate integrationUserDetailsView;

    @FXML
    private FlyInHeader header;
    @FXML
    private LabelControlEnumComboBox<IntegrationUserCategory> integrationUserCategory;

    @FXML
    private LabelControlTextField username;

    @FXML
    private LabelControlChangePassword labelControlChangePassword;

    @FXML
    private SaveButton saveButton;

    @FXML
    private Button deleteButton;

    @Inject
    private IMSVisibilityManager imsVisibilityManager;

    @Inject
    private IntegrationUserDetailsPresenter presenter;

    /**
     * A single validator serves the controller's whole life, built from IntegrationUserInfoDTO;
     * the presenter attaches it to each new mapper and binds the save button to its validity.
     */
    private final ValidationBinder<IntegrationUserInfoDTO> validator = new BeanValidator<>(IntegrationUserInfoDTO.class);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        initializeValidator();
        // Because the check runs on each visibility change, switching IMS on or off takes effect
        // the next time the pane is shown.
        ApplicationLifeCycleManager.setOnViewVisible(integrationUserDetailsView, this::resetIMSVisibility);
    }

    //Offer the IMS category only while IMS is enabled
    private void resetIMSVisibility() {
        if (imsVisibilityManager.isIMSEnabled()) {
            // The contains check stops IMS from being added again each time the pane is shown
            // while IMS is enabled; remove in the else branch does nothing if IMS is already
            // absent.
            if (integrationUserCategory.getItems().contains(IntegrationUserCategory.IMS)) {
                return;
            }
            integrationUserCategory.getItems().add(IntegrationUserCategory.IMS);
        } else {
            integrationUserCategory.getItems().remove(IntegrationUserCategory.IMS);
        }
    }

    private void initializeValidator() {
        // Errors about the name are shown on the text field's inner control; the category uses the
        // combo box's own error handler.
        validator.bind(Handlers.defaultErrorHandler(username.getControl()), IntegrationUserInfoDTO::getName);
        validator.bind(integrationUserCategory.getErrorHandler(), IntegrationUserInfoDTO::getIntegrationUserCategory);
        // The password and repeat rules are registered by the password control itself.
        labelControlChangePassword.addValidation(validator);
    }

    public void edit(Long id) {
        // Called from the users table when a row is chosen; only the id is passed, and the
        // presenter fetches the full record.
        presenter.startEdit(id);
    }

    public void create() {
        presenter.startCreate();
    }

    @FXML
    private void onSave() {
        presenter.onSave();
    }

    @FXML
    private void onCancel() {
        presenter.onCancel();
    }

    @FXML
    private void onDelete() {
        presenter.onDelete();
    }

    @Override
    public StringProperty usernameProperty() {
        return username.textProperty();
    }

    @Override
    public StringProperty passwordProperty() {
        return labelControlChangePassword.getPasswordField().textProperty();
    }

    @Override
    public ObjectProperty<IntegrationUserCategory> userCategory() {
        return integrationUserCategory.valueProperty();
    }

    @Override
    public StringProperty passwordRepeatProperty() {
        return labelControlChangePassword.getPasswordFieldRepeat().textProperty();
    }

    @Override
    public ValidationBinder<IntegrationUserInfoDTO> getValidator() {
        return validator;
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        // The presenter binds this property, so setting it directly while it is bound would throw.
        return saveButton.disableProperty();
    }

    @Override
    public void setState(boolean isNew) {
        // isNew true shows the create header and hides delete; false shows the edit header and
        // delete.
        header.setHeaderTitle(Translations.translate(isNew ? CREATE_HEADER : EDIT_HEADER));
        deleteButton.setVisible(!isNew);
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return integrationUserDetailsView;
    }
}
