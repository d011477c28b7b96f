/*
 * Edits a configuration value that holds a serialized list of whitelisted self-service clients,
 * shown as a table plus a details form with ip, hostname and password fields. editConfiguration
 * parses the stored string into an observable list that the table displays, and getValue writes
 * that list back with the same type handler. The row-selection handler binds the form to the
 * chosen entry through a Mapper. The control's hasChanged and valid properties follow that mapper
 * and the shared validator. The surrounding editor supplies a save function, which delete() runs
 * right after it removes the selected entry.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.WhitelistedSelfServiceClient;
import com.lorrovik.dl.configuration.types.WhitelistedSelfServiceClients;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPasswordField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Control;
import javafx.scene.layout.Region;

@ApplicationScoped
@EditorForJsonType(WhitelistedSelfServiceClients.class)
@LoadFxml("/fxml/configuration/valuecontrols/WhitelistedSelfServiceClientsConfigurationValueControl.fxml")
public class WhitelistedSelfServiceClientsConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentTableDetailsTemplate<WhitelistedSelfServiceClient>> {

    @FXML
    private LabelControlTextField ip;
    @FXML
    private LabelControlTextField hostname;
    @FXML
    private LabelControlPasswordField password;
    @FXML
    private ContentTableDetailsTemplate<WhitelistedSelfServiceClient> root;
    @FXML
    private RemoveIconButton deleteButton;

    @Inject
    private SlidingPane slidingPane;

    /**
     * Starts true so the control counts as valid before initialize binds it to the validator.
     */
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    /**
     * Bound to the current mapper's changed flag while a row is edited; unbound and reset to false
     * whenever a new value is loaded.
     */
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * The table shows this list directly, and getValue serializes it, so adding or removing here
     * is exactly what gets stored.
     */
    private final ObservableList<WhitelistedSelfServiceClient> whitelistedSelfServiceClients = FXCollections.observableArrayList();

    /**
     * One validator serves every row; each new mapper is attached to it, and its error handlers
     * mark the three form controls.
     */
    private final ValidationBinder<WhitelistedSelfServiceClient> validator = new BeanValidator<>(WhitelistedSelfServiceClient.class);
    /**
     * Mapper for the entry currently being edited; null before the first row selection and again
     * after editConfiguration.
     */
    private Mapper<WhitelistedSelfServiceClient> mapper;

    private Runnable saveFunction;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        root.getTableView().showItems(whitelistedSelfServiceClients);

        // Each form control gets the default error handler keyed to the matching getter, so a
        // violation on that bean property is shown on that control.
        validator.bind(Handlers.defaultErrorHandler((Control) (Object) ip.getControl()), WhitelistedSelfServiceClient::getIp);
        validator.bind(Handlers.defaultErrorHandler((Control) (Object) hostname.getControl()), WhitelistedSelfServiceClient::getHostname);
        validator.bind(Handlers.defaultErrorHandler((Control) (Object) password.getControl()), WhitelistedSelfServiceClient::getPassword);

        // The control counts as valid either when the validator passes or when no row is selected,
        // so an empty selection never blocks saving.
        valid.bind((ObservableValue) validator.isValidProperty()
                .or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));

        // With nothing selected the delete button is disabled, which keeps delete() from being
        // triggered through it without a selection.
        deleteButton.disableProperty().bind((ObservableValue) root.tableView().getSelectionModel().selectedItemProperty().isNull());

        // The details part of the template starts hidden.
        root.showDetailsProperty()
                .set(false);
    }

    @Override
    public ContentTableDetailsTemplate getRoot() {
        return root;
    }

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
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
        hasChanged.unbind();
        hasChanged.set(false);

        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
            this.mapper = null;
        }
        root.getTableView().getSelectionModel().clearSelection();

        whitelistedSelfServiceClients.setAll(Optional.ofNullable(ConfigurationConstants.autoSelfServiceClientWhitelist.getTypeHandler().convertToType(value))
                .orElseGet(WhitelistedSelfServiceClients::new)
                .getValue());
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
        return ConfigurationConstants.autoSelfServiceClientWhitelist.getTypeHandler().convertToString(new WhitelistedSelfServiceClients(whitelistedSelfServiceClients));
    }

    @FXML
    private void add() {
        // A new entry is added at once when nothing is pending; with unsaved edits it is added
        // only if slidingPane.allowDisregardEdit() returns true. The new blank entry is then
        // selected in the table.
        if (Boolean.FALSE.equals(hasChanged.getValue()) || slidingPane.allowDisregardEdit()) {
            WhitelistedSelfServiceClient whitelistedSelfServiceClient = new WhitelistedSelfServiceClient();
            whitelistedSelfServiceClients.add(whitelistedSelfServiceClient);
            root.getTableView().getSelectionModel().select(whitelistedSelfServiceClient);
        }
    }

    @FXML
    private void delete() {
        // The selection is cleared before removal. setSaveFunction must have been called
        // beforehand, because the save function runs unconditionally right after the entry is
        // removed.
        WhitelistedSelfServiceClient selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
        root.getTableView().getSelectionModel().clearSelection();
        whitelistedSelfServiceClients.remove(selectedItem);
        saveFunction.run();
    }

    @FXML
    private void onRowSelected(TableViewItemChangedEvent<WhitelistedSelfServiceClient> event) {
        WhitelistedSelfServiceClient whitelistedSelfServiceClient = event.getItemChanged();

        // A null item, such as when the selection is cleared, leaves the current mapper in place.
        if (whitelistedSelfServiceClient == null) {
            return;
        }

        // Before switching rows, the previous entry's unsaved field edits are rolled back and its
        // listeners detached. If that entry still fails validation with its restored values, it is
        // removed from the list.
        if (this.mapper != null) {
            this.mapper.rollback();
            this.mapper.detachAllChangeListeners();

            if (!this.mapper.isValid()) {
                whitelistedSelfServiceClients.remove(this.mapper.getEntity());
            }
        }

        hasChanged.unbind();

        // The new mapper ties each form field to the entry's setter and getter. hasChanged now
        // follows this mapper, and attaching the shared validator makes valid reflect this entry.
        this.mapper = new Mapper<>(whitelistedSelfServiceClient);
        this.mapper.change((Property) ip.textProperty(), whitelistedSelfServiceClient::setIp, whitelistedSelfServiceClient::getIp);
        this.mapper.change((Property) hostname.textProperty(), whitelistedSelfServiceClient::setHostname, whitelistedSelfServiceClient::getHostname);
        this.mapper.change((Property) password.passwordFieldTextProperty(), whitelistedSelfServiceClient::setPassword, whitelistedSelfServiceClient::getPassword);
        hasChanged.bind((ObservableValue) this.mapper.hasChangedProperty());

        this.mapper.setValidator(validator);
    }
}
