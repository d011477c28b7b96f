/*
 * Drives a dialog where a user writes a title and message, previews it per channel and sends it as
 * a custom notification to a set of loaners. initialize wires the preview menu to four handlers,
 * registers execute, success and failure callbacks on the send and preview tasks, and builds the
 * dialog stage once. show stores the loaner ids and blocks until the dialog closes. Sending posts
 * the title, message and ids for the user's agency. Previewing renders one template for the first
 * stored loaner and hands the text to the preview dialog.
 */
package com.lorrovik.dl.client.administrationclient.notifications;

import static com.lorrovik.dl.configuration.keys.NotificationKeys.customNotificationTemplateCiceroProtocols;
import static com.lorrovik.dl.configuration.keys.NotificationKeys.customNotificationTemplateDigitalPost;
import static com.lorrovik.dl.configuration.keys.NotificationKeys.customNotificationTemplateEmail;
import static com.lorrovik.dl.configuration.keys.NotificationKeys.customNotificationTemplateSms;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.ui.controls.bindings.CiceroBindings.isBlank;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.CustomNotificationDTO;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/notifications/CustomNotificationView.fxml")
public class CustomNotificationController implements Initializable, FbsComponent<GridPane> {

    @Inject private CustomNotificationPreviewController previewController;
    @Inject private ConfigurationResource configurationResource;
    @Inject private User user;
    @Inject private LoanerResource loanerResource;
    @Inject private LoanerRegistryResource loanerRegistryResource;
    @Inject private OrganisationResource organisationResource;
    @Inject private MessageService messageService;
    /**
     * Carries no logic of this class until initializeSendCustomNotificationTask attaches the
     * callbacks, so run only sends after initialize has run.
     */
    @Inject private IBusyTask<Void> sendCustomNotificationTask;
    /**
     * Takes the configuration key of the template to preview as input and yields the rendered
     * preview text.
     */
    @Inject private BusyTask<String, ConfigurationKey<FreemarkerTemplate>> previewTemplateTask;

    @FXML private GridPane root;
    @FXML private CustomNotificationPreviewControl previewControl;
    @FXML private TextArea message;
    @FXML private TextField title;
    @FXML private Button sendCustomNotificaitonButton;

    private Stage stage;

    /**
     * Set by show and read by both tasks; it stays null until show is first called.
     */
    private List<Long> loanerIds;

    @Override
    public GridPane getRoot() {
        return root;
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        initializePreviewControl();
        initializeSendCustomNotificationTask();
        initializePreviewTemplateTask();

        // The stage wraps the FXML root once; every later show reuses it, and closeDialog only
        // closes it after clearing the fields.
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(translate("desk.loaner.customNotification.dialog.title"));
        stage.setResizable(false);
        // Closing through the window's close button also goes through closeDialog, so title and
        // message are cleared however the dialog is left.
        stage.setOnCloseRequest(event -> closeDialog());
        // The send button stays disabled while the message text is blank; the title is not
        // checked.
        sendCustomNotificaitonButton.disableProperty().bind(isBlank(message.textProperty()));
    }

    public void show(List<Long> ids) {
        loanerIds = ids;
        // showAndWait blocks the caller until the stage closes, so show returns only after a
        // successful send, Cancel, or closing the window.
        stage.showAndWait();
    }

    public void onCancel() {
        closeDialog();
    }

    public void onSendCustomNotificationClicked() {
        sendCustomNotificationTask.run();
    }

    public void onPreviewSMS(ActionEvent actionEvent) {
        // All four preview entries run the same task; only the channel's template key passed in
        // differs.
        previewTemplateTask.runWith(customNotificationTemplateSms);
    }

    public void onPreviewEmail(ActionEvent actionEvent) {
        previewTemplateTask.runWith(customNotificationTemplateEmail);
    }

    public void onPreviewDigitalPost(ActionEvent actionEvent) {
        previewTemplateTask.runWith(customNotificationTemplateDigitalPost);
    }

    public void onPreviewUserDefinedProtocols(ActionEvent actionEvent) {
        previewTemplateTask.runWith(customNotificationTemplateCiceroProtocols);
    }

    private void initializeSendCustomNotificationTask() {
        sendCustomNotificationTask.onExecute(this::onExecuteSendCustomNotification);
        sendCustomNotificationTask.onSucceeded(this::onSendCustomNotificationSuccess);
        sendCustomNotificationTask.onFailed(this::onSendCustomNotificationFailure);
    }

    private Void onExecuteSendCustomNotification() {
        String notificationTitle = title.getText();
        String notificationMessage = message.getText();
        // Builds the DTO from the current field text and the ids stored by show; the resource
        // call's outcome is not used, so the task yields null.
        loanerResource.sendCustomNotifications(user.getAgencyId(), new CustomNotificationDTO(notificationTitle, notificationMessage, loanerIds));
        return null;
    }

    private void onSendCustomNotificationSuccess(Void nothing) {
        // The dialog closes and clears only on success; on failure it stays open with the typed
        // text still in place.
        closeDialog();
        messageService.showInformalNotification(translate("desk.loaner.customNotification.message.send.success"));
    }

    private void onSendCustomNotificationFailure(Throwable ignores) {
        showErrorMessage("desk.loaner.customNotification.message.send.failure.title", "desk.loaner.customNotification.message.send.failure.message");
    }

    private void initializePreviewTemplateTask() {
        previewTemplateTask.onExecuteWith(this::onExecutePreviewTemplate);
        previewTemplateTask.onSucceeded(this::onPreviewTemplateSuccess);
        previewTemplateTask.onFailed(this::onPreviewTemplateFailure);
    }

    private String onExecutePreviewTemplate(ConfigurationKey<FreemarkerTemplate> templateKey) {
        // The preview is rendered for loanerIds.get(0) only, the first id passed to show, using
        // the template's key string together with the current title and message text.
        return loanerResource.previewCustomNotification(user.getAgencyId(), loanerIds.get(0), templateKey.getKey(), title.getText(), message.getText());
    }

    private void onPreviewTemplateSuccess(String preview) {
        previewController.show(preview);
    }

    private void onPreviewTemplateFailure(Throwable throwable) {
        // Uses the shared print-preview error texts rather than notification-specific ones; the
        // throwable itself is not shown.
        showErrorMessage("administration.printPreview.errorTitle", "administration.printPreview.errorMessage");
    }

    private void initializePreviewControl() {
        previewControl.setOnPreviewEmailAction(this::onPreviewEmail);
        previewControl.setOnPreviewSMSAction(this::onPreviewSMS);
        previewControl.setOnPreviewDigitalPostAction(this::onPreviewDigitalPost);
        previewControl.setOnPreivewUserDefinedProtocolsAction(this::onPreviewUserDefinedProtocols);
    }

    private void showErrorMessage(String titleKey, String messageKey) {
        messageService.showErrorMessage(translate(titleKey), translate(messageKey));
    }

    /**
     * Clearing before closing means the next show starts with empty fields, which also re-disables
     * the send button through the blank-message binding.
     */
    private void closeDialog() {
        title.clear();
        message.clear();
        stage.close();
    }
}
