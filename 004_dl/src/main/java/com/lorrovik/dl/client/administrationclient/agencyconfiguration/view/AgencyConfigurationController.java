/*
 * Shows agency configuration parameters in a sortable, searchable table and serves as the View
 * that AgencyConfigurationPresenter drives. initialize first hands this controller to the
 * presenter, then gives the search output presenter a supplier that snapshots the table for
 * printing and export, and reloads data through presenter.showData each time the table becomes
 * visible. Typing in the search field asks the presenter for a filtered list and replaces the
 * backing list, which the table reads through a SortedList so the column sort order is kept. A
 * TableItemForSlidingPaneChangedEvent hands the changed row to the details controller.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.AgencyConfigurationPresenter;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.configuration.keys.PasswordConfigurationTypeHandler;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextFieldWithClearButton;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import jakarta.inject.Inject;

public class AgencyConfigurationController
		implements
			AgencyConfigurationPresenter.View,
			Initializable {

	/**
	 * Longest value text shown in the value column before it is cut and "..." is appended.
	 */
	private static final int MAX_VALUE_LENGTH = 60;
	/**
	 * Shown in the value column instead of the value for any parameter whose key has a
	 * PasswordConfigurationTypeHandler.
	 */
	public static final String PASSWORD_MASK = "******";

	@Inject
	private AgencyConfigurationPresenter presenter;

	@Inject
	private KeyboardManager keyboardManager;

	@Inject
	private ConfigurationDetailsController configurationDetailsViewController;

	@Inject
	private SearchOutputPresenter searchOutputPresenter;

	@Inject
	private SlidingPane slidingPane;

	@FXML
	private RadioButtonPageContent root;

	@FXML
	@SuppressWarnings("squid:S1452")
	private ContentTableTemplate<AgencyConfigurationParameter> configurationTable;

	@FXML
	@SuppressWarnings("squid:S1452")
	private TableColumn<AgencyConfigurationParameter, ?> categoryColumn;

	@FXML
	@SuppressWarnings("squid:S1452")
	private TableColumn<AgencyConfigurationParameter, ?> nameColumn;

	@FXML
	private TableColumn<AgencyConfigurationParameter, String> levelColumn;

	@FXML
	private TableColumn<AgencyConfigurationParameter, String> valueColumn;

	@FXML
	private TableColumn<AgencyConfigurationParameter, ?> editedColumn;

	@FXML
	private LabelControlTextFieldWithClearButton searchField;

	/**
	 * Unsorted backing list; setTableContent replaces all of it, and the table sees it only
	 * through the SortedList made in initializeTable.
	 */
	private final ObservableList<AgencyConfigurationParameter> tableItems = FXCollections
			.observableArrayList();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		// The presenter gets this view before anything else, so later calls such as showData and
		// doFiltering can call back into it.
		presenter.initialize(this);
		// The supplier is read each time output is requested, so print and export reflect the
		// filter and sort order at that moment.
		searchOutputPresenter.initialize(this::getSearchResultModel);
		// Runs onSelected on every time the table becomes visible, so the data is reloaded, not
		// only loaded once.
		ApplicationLifeCycleManager.setOnViewVisible(configurationTable,
				this::onSelected);
		initializeTable();
	}

	private void initializeTable() {
		// The table is given the SortedList, not tableItems, and its comparator is bound to the
		// table's, so header clicks and the default sort reorder the view while tableItems keeps
		// the presenter's order.
		final SortedList<AgencyConfigurationParameter> sortedTableItems = new SortedList<>(
				tableItems);
		configurationTable.tableView().setItems(sortedTableItems);
		sortedTableItems.comparatorProperty()
				.bind(configurationTable.tableView().comparatorProperty());
		// The level text is a translation key built from the modifier, e.g. a modifier X gives
		// "administration.configuration.level.X".
		this.levelColumn.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(
			Translations.translate(
				"administration.configuration.level."
						+ param.getValue().getModifier())));
		this.valueColumn.setCellValueFactory(param -> getValueToDisplay(param));
		this.categoryColumn.setSortType(TableColumn.SortType.ASCENDING);
		this.categoryColumn.setSortable(true);
		this.nameColumn.setSortType(TableColumn.SortType.ASCENDING);
		this.nameColumn.setSortable(true);
		// Default sort: category first, then name within a category, both ascending.
		this.configurationTable.tableView().getSortOrder().addAll(categoryColumn,
			nameColumn);

		final TextField searchText = searchField.getTextField();
		// Each text change re-filters through the presenter and replaces the whole table content,
		// which also scrolls back to the top.
		searchText.textProperty().addListener((observable, oldValue, newValue) -> {
			final List<AgencyConfigurationParameter> filteredList = presenter
					.doFiltering(newValue);
			setTableContent(filteredList);
		});

		searchText.setOnKeyPressed(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				// ENTER moves the focus from the search field into the table and selects its first
				// row.
				configurationTable.tableView().setFocusAndSelectFirstItem();
			}
		});

		// once the view is visible and no sliding pane is shown, register a
		// shortcut that focuses the search field
		ApplicationLifeCycleManager.setOnViewVisible(configurationTable, () -> {
			// While a sliding pane is open the shortcut is not registered on this visibility
			// event.
			if (slidingPane.isVisible()) {
				return;
			}

			keyboardManager.registerGlobalShortcut((keyEvent, intent) -> {
				ControlState.applyFocus(searchField);
			}, KeyboardIntent.GO_TO_SEARCH_DETAILS);
		}, () -> {
			// no action
		});

	}

	private ReadOnlyObjectWrapper<String> getValueToDisplay(
			final TableColumn.CellDataFeatures<AgencyConfigurationParameter, ?> param) {
		// Password values are never formatted; every other value goes through formatToShortValue.
		final String valueToDisplay = isPassword(param) ? PASSWORD_MASK
				: formatToShortValue(param.getValue().getValue());
		return new ReadOnlyObjectWrapper<>(valueToDisplay);
	}

	/**
	 * Checks whether the configuration of the row is a password.
	 * 
	 * @param cellDataFeatures
	 *            CellDataFeatures
	 * @return true if the configuration is a password
	 */
	private boolean isPassword(
			final TableColumn.CellDataFeatures<AgencyConfigurationParameter, ?> cellDataFeatures) {
		return cellDataFeatures.getValue().getKey()
			.getTypeHandler() instanceof PasswordConfigurationTypeHandler;
	}

	/**
	 * Null becomes an empty string; line breaks become spaces; the result is cut to
	 * MAX_VALUE_LENGTH with "..." when longer. A 70-character value gives its first 60 characters
	 * plus "...", while one of exactly 60 is shown whole.
	 */
	private String formatToShortValue(final String value) {
		if (value == null) {
			return "";
		}
		// CRLF is tried first in the alternation so a Windows line break turns into one space, not
		// two.
		final String substitutedNewLineWithSpaces = value.replaceAll("\\r\\n|\\r|\\n", " ");
		final String shorterValue = substitutedNewLineWithSpaces.substring(0,
			Math.min(MAX_VALUE_LENGTH, substitutedNewLineWithSpaces.length()));
		return substitutedNewLineWithSpaces.length() > shorterValue.length()
				? shorterValue + "..."
				: shorterValue;

	}

	/**
	 * Loads the data to be shown in the table.
	 */
	public void onSelected() {
		presenter.showData();
	}

	@FXML
	private void onTableItemForSlidingPaneChanged(
			final TableItemForSlidingPaneChangedEvent<AgencyConfigurationParameter> event) {
		configurationDetailsViewController.show(event.getItemChanged());
	}

	/**
	 * Prints the output data of the current search.
	 */
	@FXML
	private void printList() {
		searchOutputPresenter.print();
	}

	/**
	 * Exports the output data of the current search as a HTML document.
	 */
	@FXML
	private void saveListAsHTML() {
		searchOutputPresenter.exportAsHTML();
	}

	/**
	 * Exports the output data of the current search as a CSV file.
	 */
	@FXML
	private void saveListAsCSV() {
		searchOutputPresenter.exportAsCSV();
	}

	/**
	 * Exports the output data of the current search as a XML document.
	 */
	@FXML
	private void saveListAsXML() {
		searchOutputPresenter.exportAsXML();
	}

	private SearchOutputModel getSearchResultModel() {
		final TableViewModel model = ModelBuilder.buildFromTableView(configurationTable.getTableView());
		// The output takes the headers and rows the table currently shows, labelled with this
		// page's radio button name.
		return new DefaultSearchOutputModel(root.getRadioButtonName(), null, model.getHeaders(), model.getRows());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTableContent(final List<AgencyConfigurationParameter> parameters) {
		tableItems.setAll(parameters);
		// After each replace the view returns to the first row so a new filter result starts at
		// the top.
		configurationTable.getTableView().scrollTo(0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void refreshItem() {
		this.configurationTable.getTableView().refresh();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText() {
		return this.searchField.getText();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AgencyConfigurationParameter getSelectedItem() {
		return this.configurationTable.tableView().getSelectionModel().getSelectedItem();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void selectAndFocusItem(final AgencyConfigurationParameter itemToSelect) {
		this.configurationTable.tableView().getSelectionModel().select(itemToSelect);
		// Focus takes an index, so the index is read back from the selection just made.
		final int selectedIndex = this.configurationTable.getTableView().getSelectionModel()
				.getSelectedIndex();
		this.configurationTable.tableView().getSelectionModel().focus(selectedIndex);
	}

	/**
	 * Select the first item of the list.
	 */
	@Override
	public void selectFirstItem() {
		this.configurationTable.tableView().getSelectionModel().select(0);
	}

	/**
	 * Scrolls to the provided item. If the list is longer than a page, the
	 * provided item will be shown at the top of the list.
	 *
	 * @param itemToScrollTo
	 *            the item to show
	 */
	@Override
	public void scrollTo(final AgencyConfigurationParameter itemToScrollTo) {
		this.configurationTable.tableView().scrollTo(itemToScrollTo);
	}

}
