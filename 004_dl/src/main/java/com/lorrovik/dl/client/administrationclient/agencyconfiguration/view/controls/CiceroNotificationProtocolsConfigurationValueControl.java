/*
 * Edits a list of notification protocols, each with a name, display name, URL and shared secret,
 * using a table with a details form. editConfiguration loads the list from the stored string.
 * Selecting a row builds a Mapper that ties the form fields to that protocol, and one shared bean
 * validator checks the protocol and marks the fields. The add, delete, row-select and test
 * handlers all work on this shared list, mapper and selection. getValue serializes the whole list.
 * A test asks for a loaner, then for a subject and message, and sends them through a background
 * task together with the protocol being edited.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.CiceroNotificationProtocol;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.CiceroNotificationProtocolsTypeHandler;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.message.api.CiceroNotificationProtocolTestMessageData;
import com.lorrovik.dl.message.api.NotificationResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
@EditorForTypeHandler(CiceroNotificationProtocolsTypeHandler.class)
@LoadFxml("/fxml/configuration/valuecontrols/CiceroNotificationProtocolsConfigurationValueControl.fxml")
public class CiceroNotificationProtocolsConfigurationValueControl implements ConfigurationValueControl, Initializable,
        FbsComponent<ContentTableDetailsTemplate> {

    @FXML
    private ContentTableDetailsTemplate<CiceroNotificationProtocol> root;

    @FXML
    private RemoveIconButton deleteButton;

    @FXML
    private LabelControlTextField name;
    @FXML
    private LabelControlTextField displayName;
    @FXML
    private LabelControlTextField url;
    @FXML
    private LabelControlTextField sharedSecret;
    @FXML
    private Button testButton;

    @Inject
    private MessageService messageService;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;
    @Inject
    private CiceroNotificationProtocolTestDialog ciceroNotificationProtocolTestDialog;
    @Inject
    private NotificationResource notificationResource;
    /**
     * Carries out the test call away from the UI thread. Its three callbacks are registered once
     * in initialize.
     */
    @Inject
    private BusyTask<Void, CiceroNotificationProtocolTestMessageData> testTask;
    @Inject
    private User user;

    /**
     * Starts as true because no row is selected at first.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    /**
     * The table's backing list and the only source for getValue.
     */
    private final ObservableList<CiceroNotificationProtocol> ciceroNotificationProtocols = FXCollections.observableArrayList();
    private final ValidationBinder<CiceroNotificationProtocol> validator = new BeanValidator<>(CiceroNotificationProtocol.class);

    /**
     * Null until a row is selected, and set back to null whenever editConfiguration reloads the
     * list.
     */
    private Mapper<CiceroNotificationProtocol> mapper;
    /**
     * Must be set through setSaveFunction before a delete, since onDeleteProtocol calls it without
     * checking for null.
     */
    private Runnable saveFunction;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        root.getTableView().showItems(ciceroNotificationProtocols);

        validator.bind(Handlers.defaultErrorHandler(name.getControl()), CiceroNotificationProtocol::getName);
        validator.bind(Handlers.defaultErrorHandler(displayName.getControl()), CiceroNotificationProtocol::getDisplayName);
        validator.bind(Handlers.defaultErrorHandler(url.getControl()), CiceroNotificationProtocol::getUrl);
        validator.bind(Handlers.defaultErrorHandler(sharedSecret.getControl()), CiceroNotificationProtocol::getSharedSecret);

        // With no row selected there is nothing to check, so the control counts as valid.
        valid.bind(validator.isValidProperty().or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));

        deleteButton.disableProperty().bind(root.tableView().getSelectionModel().selectedItemProperty().isNull());
        // The details form starts out hidden.
        root.showDetailsProperty().set(false);

        // A test can start only when the protocol being edited passes validation.
        testButton.disableProperty().bind(validator.isValidProperty().not());

        testTask.onExecuteWith(this::testTaskOnExecute);
        testTask.onSucceeded(this::testTaskOnSucceeded);
        testTask.onFailed(this::testTaskOnFailed);
    }

    private Void testTaskOnExecute(CiceroNotificationProtocolTestMessageData testMessageData) {
        // Sends the test using the logged-in user's agency id. Null is returned only because the
        // task's result type is Void.
        notificationResource.testCiceroNotificationProtocol(user.getAgencyId(), testMessageData);
        return null;
    }

    private void testTaskOnSucceeded(Void aVoid) {
        messageService.showInformalNotification(
                Translations.translate("configuration.ciceroNotificationProtocol.test.success")
        );
    }

    private void testTaskOnFailed(Throwable throwable) {
        messageService.showErrorMessage(
                Translations.translate("task.onfailed.error.caption"),
                Translations.translate("configuration.ciceroNotificationProtocol.test.error.message", throwable.getMessage())
        );
    }

    @Override
    public ContentTableDetailsTemplate getRoot() {
        return root;
    }

    @Override
    public Region getContentToDisplayInControl() {
        return root;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void setSaveFunction(Runnable saveFunction) {
        this.saveFunction = saveFunction;
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // Unbinding before the reset is needed because a bound property cannot be set directly.
        hasChanged.unbind();
        hasChanged.set(false);
        if (mapper != null) {
            mapper.detachAllChangeListeners();
            mapper = null;
        }
        // The selection is cleared before the list is replaced, so no selected row is left
        // pointing at a protocol that is no longer in the list.
        root.getTableView().getSelectionModel().clearSelection();
        ciceroNotificationProtocols.setAll(
                ConfigurationConstants.ciceroNotificationProtocols.getTypeHandler().convertToType(value)
        );
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Serializes every protocol in the list, including any whose edits have not yet been
        // rolled back.
        return ConfigurationConstants.ciceroNotificationProtocols.getTypeHandler().convertToString(ciceroNotificationProtocols);
    }

    @FXML
    @SuppressWarnings("unused")
    private void onAddProtocol() {
        // When there are unsaved edits, the user must agree to discard them. Otherwise nothing is
        // added.
        if (hasChanged.getValue() && !slidingPane.allowDisregardEdit()) {
            return;
        }
        CiceroNotificationProtocol ciceroNotificationProtocol = new CiceroNotificationProtocol();
        ciceroNotificationProtocols.add(ciceroNotificationProtocol);
        // Selecting the new, empty protocol makes it the current row.
        root.getTableView().getSelectionModel().select(ciceroNotificationProtocol);
    }

    @FXML
    @SuppressWarnings("unused")
    private void onDeleteProtocol() {
        boolean ok = messageService.ask(
                Translations.translate("configuration.ciceroNotificationProtocol.delete.caption"),
                Translations.translate("configuration.ciceroNotificationProtocol.delete.message")
        );
        if (ok) {
            // The selected item is read before the selection is cleared, because clearing it would
            // make getSelectedItem return null.
            final CiceroNotificationProtocol selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
            root.getTableView().getSelectionModel().clearSelection();
            ciceroNotificationProtocols.remove(selectedItem);
            // A deletion is saved at once instead of waiting for a separate save.
            saveFunction.run();
        }
    }

    @FXML
    @SuppressWarnings("unused")
    private void onRowSelected(TableViewItemChangedEvent<CiceroNotificationProtocol> event) {
        final CiceroNotificationProtocol ciceroNotificationProtocol = event.getItemChanged();
        // Events that carry no item, such as after the selection is cleared, leave the current
        // mapper as it is.
        if (ciceroNotificationProtocol == null) {
            return;
        }

        if (mapper != null) {
            // The previous row's unsaved edits are rolled back before its listeners are removed.
            mapper.rollback();
            mapper.detachAllChangeListeners();
            // If the previous protocol still fails validation, it is dropped from the list. An
            // example is a row added by onAddProtocol and left empty.
            if (!mapper.isValid()) {
                ciceroNotificationProtocols.remove(mapper.getEntity());
            }
        }
        // Clearing the fields before the new mapper is built keeps the last row's text out of the
        // newly selected protocol.
        clearInputFields();

        hasChanged.unbind();
        mapper = new Mapper<>(ciceroNotificationProtocol);
        mapper.change(name.textProperty(), ciceroNotificationProtocol::setName, ciceroNotificationProtocol::getName);
        mapper.change(displayName.textProperty(), ciceroNotificationProtocol::setDisplayName, ciceroNotificationProtocol::getDisplayName);
        mapper.change(url.textProperty(), ciceroNotificationProtocol::setUrl, ciceroNotificationProtocol::getUrl);
        mapper.change(sharedSecret.textProperty(), ciceroNotificationProtocol::setSharedSecret, ciceroNotificationProtocol::getSharedSecret);
        hasChanged.bind(mapper.hasChangedProperty());

        // The validator is attached last, after every field has been registered.
        mapper.setValidator(validator);
    }

    private void clearInputFields() {
        name.setTextFieldText(null);
        displayName.setTextFieldText(null);
        url.setTextFieldText(null);
        sharedSecret.setTextFieldText(null);
    }

    @FXML
    @SuppressWarnings("unused")
    private void onTestProtocol() {
        quickSearchLoanerDialog.showDialog()
                .flatMap(ciceroNotificationProtocolTestDialog::show)
                .ifPresent(testMessageData -> {
                    // The test uses the protocol of the currently selected row as held by the
                    // mapper. The enabled test button implies that row passes validation.
                    testMessageData.setCiceroNotificationProtocol(mapper.getEntity());
                    testTask.runWith(testMessageData);
                });
    }
}
