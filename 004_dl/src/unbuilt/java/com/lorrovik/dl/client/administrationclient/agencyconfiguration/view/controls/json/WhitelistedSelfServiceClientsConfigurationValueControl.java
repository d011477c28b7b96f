/*
 * Edits a whitelist of self-service clients as a table with a details form for ip, hostname and
 * password. `editConfiguration` loads the parsed entry into the observable list the table shows,
 * and resets the selection, the mapper and the change flag. Selecting a row builds a mapper that
 * ties the form fields to that client and drives `hasChanged`. `getValue` serializes the current
 * table list. Deleting a row removes it and at once calls the save function set through
 * `setSaveFunction`, while adding one first asks the sliding pane when there are unsaved edits.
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

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
@LoadFxml("/fxml/configuration/valuecontrols/WhitelistedSelfServiceClientsConfigurationValueControl.fxml")
@EditorForJsonType(WhitelistedSelfServiceClients.class)
public class WhitelistedSelfServiceClientsConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentTableDetailsTemplate<WhitelistedSelfServiceClient>> {
	@FXML
	private ContentTableDetailsTemplate<WhitelistedSelfServiceClient> root;
	@FXML
	private RemoveIconButton deleteButton;
	@FXML
	private LabelControlTextField ip;
	@FXML
	private LabelControlTextField hostname;
	@FXML
	private LabelControlPasswordField password;
	@Inject
	private SlidingPane slidingPane;

	/**
	 * Starts true because nothing is selected at first, and an empty selection counts as valid.
	 */
	private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
	private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

	/**
	 * The same list backs the table and is what `getValue` serializes.
	 */
	private final ObservableList<WhitelistedSelfServiceClient> whitelistedSelfServiceClients = FXCollections.observableArrayList();
	private final ValidationBinder<WhitelistedSelfServiceClient> validator = new BeanValidator<>(WhitelistedSelfServiceClient.class);
	private Mapper<WhitelistedSelfServiceClient> mapper;

	private Runnable saveFunction;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		root.getTableView().showItems(whitelistedSelfServiceClients);

		validator.bind(Handlers.defaultErrorHandler(ip.getControl()), WhitelistedSelfServiceClient::getIp);
		validator.bind(Handlers.defaultErrorHandler(hostname.getControl()), WhitelistedSelfServiceClient::getHostname);
		validator.bind(Handlers.defaultErrorHandler(password.getControl()), WhitelistedSelfServiceClient::getPassword);

		// With no row selected the control is valid even if the form shows errors; once a row is
		// selected, only the bean validation decides.
		valid.bind(validator.isValidProperty().or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));

		// Delete is only possible while a row is selected.
		deleteButton.disableProperty().bind(root.tableView().getSelectionModel().selectedItemProperty().isNull());

		// The details form stays hidden until something turns it back on.
		root.showDetailsProperty().set(false);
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
	public void setSaveFunction(final Runnable saveFunction) {
		this.saveFunction = saveFunction;
	}

	@Override
	public void editConfiguration(final ConfigurationKey configurationKey, final String configurationEntry) {
		// The flag must be unbound before `set`, because setting a bound property throws.
		hasChanged.unbind();
		hasChanged.set(false);
		// The mapper is dropped so that the form no longer writes into clients from the previous
		// entry.
		if (mapper != null) {
			mapper.detachAllChangeListeners();
			mapper = null;
		}
		// Selection is cleared before the items are replaced, so no stale row stays selected.
		root.getTableView().getSelectionModel().clearSelection();
		// If the type handler yields null, an empty whitelist is used, so the table is simply
		// emptied.
		whitelistedSelfServiceClients.setAll(Optional.ofNullable(ConfigurationConstants.autoSelfServiceClientWhitelist.getTypeHandler().convertToType(configurationEntry))
				.orElseGet(WhitelistedSelfServiceClients::new).getValue());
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
		// A new wrapper around the current list is serialized, so rows added or removed in the
		// table appear in the result.
		return ConfigurationConstants.autoSelfServiceClientWhitelist.getTypeHandler().convertToString(new WhitelistedSelfServiceClients(whitelistedSelfServiceClients));
	}

	@FXML
	private void add() {
		// Adding goes ahead when there are no unsaved changes, or when the sliding pane allows the
		// current edit to be disregarded. Selecting the new row then leads to editing it.
		if (Boolean.FALSE.equals(hasChanged.getValue()) || slidingPane.allowDisregardEdit()) {
			WhitelistedSelfServiceClient whitelistedSelfServiceClient = new WhitelistedSelfServiceClient();
			whitelistedSelfServiceClients.add(whitelistedSelfServiceClient);
			root.getTableView().getSelectionModel().select(whitelistedSelfServiceClient);
		}
	}

	@FXML
	private void delete() {
		WhitelistedSelfServiceClient selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
		// Selection is cleared before the removal so the table does not move the selection to a
		// neighbouring row.
		root.getTableView().getSelectionModel().clearSelection();
		whitelistedSelfServiceClients.remove(selectedItem);
		// Requires `setSaveFunction` to have been called; the deletion is saved right away.
		saveFunction.run();
	}

	@FXML
	private void onRowSelected(TableViewItemChangedEvent<WhitelistedSelfServiceClient> event) {
		WhitelistedSelfServiceClient whitelistedSelfServiceClient = event.getItemChanged();
		// A null item means the selection was cleared, and the current mapper is then kept as it
		// is.
		if (whitelistedSelfServiceClient == null) {
			return;
		}

		if (mapper != null) {
			// Unsaved edits to the previous client are undone before switching, and its listeners
			// are detached so the form no longer writes into it.
			mapper.rollback();
			mapper.detachAllChangeListeners();
			// drop the previously edited entry if it is still invalid
			if (!mapper.isValid()) {
				whitelistedSelfServiceClients.remove(mapper.getEntity());
			}
		}
		// Unbinding comes first so the flag can be rebound to the new mapper's change state.
		hasChanged.unbind();
		mapper = new Mapper<>(whitelistedSelfServiceClient);
		mapper.change(ip.textProperty(), whitelistedSelfServiceClient::setIp, whitelistedSelfServiceClient::getIp);
		mapper.change(hostname.textProperty(), whitelistedSelfServiceClient::setHostname, whitelistedSelfServiceClient::getHostname);
		mapper.change(password.passwordFieldTextProperty(), whitelistedSelfServiceClient::setPassword, whitelistedSelfServiceClient::getPassword);
		hasChanged.bind(mapper.hasChangedProperty());
		// The shared validator now checks the newly selected client, which feeds `valid` while
		// that row stays selected.
		mapper.setValidator(validator);
	}
}
