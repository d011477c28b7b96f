/*
 * Acts as the JavaFX view for the detail pane of a homebound delivery route, while the presenter
 * holds the logic and the data. initialize hands this view to the presenter first, then binds
 * validation and fills two tables from lists the presenter owns. Button handlers copy the current
 * selection and pass it to the presenter, and the View methods let the presenter drive the header,
 * fields, button states and table selection. Print and export go through searchOutputPresenter,
 * which pulls its model from getSearchResultModel only when output is requested.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryResponsibleNameInfoProvider;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;
import com.lorrovik.dl.template.model.HomeboundDeliveryRouteLoanerListOutputModel;
import com.lorrovik.dl.template.model.HomeboundDeliveryRouteLoanerListPrintModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.MoveDownIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveUpIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

@LoadFxml(value = "/fxml/routes/homebounddelivery/HomeboundDeliveryRouteDetailsView.fxml")
public class HomeboundDeliveryRouteDetailsController implements Initializable, HomeboundDeliveryRouteDetailsPresenter.View {

	@FXML private NoTabsFlyInTemplate flyInTemplate;
	@FXML private FlyInHeader flyInHeader;

	@FXML
	private LabelControlTextField nameTextField;
	@FXML
	private LabelControlTextArea descriptionTextArea;

	@FXML
	private TableColumn<LocalDate, LocalDate> dateColumn;
	@FXML private ContentTableDetailsTemplate<HomeboundDeliveryRouteEntryEntity> loanersContentTableDetailsTemplate;
	@FXML private ContentTableDetailsTemplate<LocalDate> datesContentTableDetailsTemplate;
	@FXML
	private RemoveIconButton removeLoanerIconButton;
	@FXML
	private MoveUpIconButton moveUpLoanerIconButton;
	@FXML
	private MoveDownIconButton moveDownLoanerIconButton;
	@FXML
	private RemoveIconButton removeDateIconButton;

	@FXML private Button saveButton;
	@FXML private Button cancelButton;
	@FXML private Button deleteButton;
	@FXML private PrintExportControl printButton;

	@Inject
	private HomeboundDeliveryRouteDetailsPresenterActions presenter;
	@Inject
	private SearchOutputPresenter searchOutputPresenter;
	@Inject
	@Login
	private HomeboundDeliveryResponsibleNameInfoProvider responsibleNameInfoProvider;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		// Must come first, because the steps after it read the presenter's entry list, date list
		// and validator.
		presenter.initialize(this);
		// Passed as a supplier, so the model is built at output time from the table's current
		// contents rather than at startup.
		searchOutputPresenter.initialize(this::getSearchResultModel);

		initializeRouteEntityValidator();
		initializeRouteEntriesTable();
		initializeRouteDatesTable();
	}

	private void initializeRouteEntriesTable() {
		routeEntriesTableView().showItems(presenter.getRouteEntriesList());
		// Disabled while the selection is empty: a selection size of 0 disables the button and 2
		// enables it.
		removeLoanerIconButton.disableProperty().bind(Bindings.equal(
				Bindings.size(loanersContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
		// Both move buttons mirror the remove button's state, so all three become enabled together
		// as soon as anything is selected.
		moveDownLoanerIconButton.disableProperty().bind(removeLoanerIconButton.disableProperty());
		moveUpLoanerIconButton.disableProperty().bind(removeLoanerIconButton.disableProperty());
	}

	private void initializeRouteDatesTable() {
		routeDatesTableView().showItems(presenter.getRouteDatesList());
		// Putting the date column in the sort order keeps the dates list sorted by that column,
		// including dates added later.
		routeDatesTableView().getSortOrder().add(dateColumn);
		removeDateIconButton.disableProperty().bind(Bindings.equal(
				Bindings.size(datesContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
	}

	private CustomTableView<HomeboundDeliveryRouteEntryEntity> routeEntriesTableView() {
		return loanersContentTableDetailsTemplate.getTableView();
	}

	private CustomTableView<LocalDate> routeDatesTableView() {
		return datesContentTableDetailsTemplate.getTableView();
	}

	private void initializeRouteEntityValidator() {
		// Each binding sends validation errors for one route property to its input control: name
		// errors to the text field and description errors to the text area.
		presenter.getRouteEntityValidator()
			.bind(Handlers.defaultErrorHandler(nameTextField.getControl()), HomeboundDeliveryRouteEntity::getName)
			.bind(Handlers.defaultErrorHandler(descriptionTextArea.getControl()), HomeboundDeliveryRouteEntity::getDescription);
	}

	@Override
	public NoTabsFlyInTemplate getRoot() {
		return flyInTemplate;
	}

	@Override
	public StringProperty headerTitleStringProperty() {
		return flyInHeader.titleTextProperty();
	}

	@Override
	public StringProperty nameTextFieldStringProperty() {
		return nameTextField.textProperty();
	}

	@Override
	public StringProperty descriptionTextFieldStringProperty() {
		return descriptionTextArea.textProperty();
	}

	@Override
	public BooleanProperty saveButtonDisableProperty() {
		return saveButton.disableProperty();
	}

	@Override
	public BooleanProperty cancelButtonDisableProperty() {
		return cancelButton.disableProperty();
	}

	@Override
	public BooleanProperty deleteButtonVisibleProperty() {
		return deleteButton.visibleProperty();
	}

	@Override
	public BooleanProperty printButtonVisibleProperty() {
		return printButton.visibleProperty();
	}

	@Override
	public void routeEntriesTableScrollToTop() {
		routeEntriesTableView().scrollToTop();
	}

	@Override
	public void routeDatesTableScrollToTop() {
		routeDatesTableView().scrollToTop();
	}

	@Override
	public void scrollToRouteEntry(HomeboundDeliveryRouteEntryEntity routeEntryEntity) {
		routeEntriesTableView().scrollTo(routeEntryEntity);
	}

	@Override
	public void clearRouteEntrySelection() {
		routeEntriesTableView().getSelectionModel().clearSelection();
	}

	@Override
	public void selectRouteEntry(HomeboundDeliveryRouteEntryEntity routeEntryEntity) {
		routeEntriesTableView().getSelectionModel().select(routeEntryEntity);
		scrollToRouteEntry(routeEntryEntity);
	}

	@Override
	public void clearRouteDatesSelection() {
		routeDatesTableView().getSelectionModel().clearSelection();
	}

	@Override
	public void clearAndSelectRouteDate(LocalDate routeDate) {
		routeDatesTableView().getSelectionModel().clearSelection();
		routeDatesTableView().getSelectionModel().select(routeDate);
		routeDatesTableView().scrollTo(routeDate);
	}

	@Override
	public void clearRouteLoanersSelection() {
		routeEntriesTableView().getSelectionModel().clearSelection();
	}

	public void clearHasChangedProperty() {
		presenter.clearHasChangedProperty();
	}

	public void createNewRoute(HomeboundDeliveryRouteEntity newRouteEntity, Consumer<HomeboundDeliveryRouteEntity> saveAction) {
		presenter.createNewRoute(newRouteEntity, saveAction);
	}

	public void showRouteDetails(HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity,
			Consumer<HomeboundDeliveryRouteEntity> deleteAction, Consumer<HomeboundDeliveryRouteEntity> saveAction) {
		presenter.showRouteDetails(homeboundDeliveryRouteEntity, deleteAction, saveAction);
	}

	public void closeSlidingPane() {
		presenter.closeSlidingPane();
	}

	@FXML
	public void onSaveButton() {
		presenter.onSaveButtonClicked();
	}

	@FXML
	public void onCancelButton() {
		presenter.onCancelButtonClicked();
	}

	@FXML
	public void onDeleteButton() {
		presenter.onDeleteButtonClicked();
	}

	@FXML
	public void onAddLoanerButtonClicked() {
		presenter.onAddLoanerButtonClicked();
	}

	@FXML
	public void onDeleteLoanerButtonClicked() {
		// The selection is copied because removing entries changes the live selection list while
		// the presenter would still be working through it.
		List<HomeboundDeliveryRouteEntryEntity> entriesToDelete = new ArrayList<>(routeEntriesTableView().getSelectionModel().getSelectedItems());
		presenter.onDeleteLoanerButtonClicked(entriesToDelete);
	}

	@FXML
	public void onMoveUpLoanerButtonClicked() {
		List<HomeboundDeliveryRouteEntryEntity> entriesToMove = new ArrayList<>(routeEntriesTableView().getSelectionModel().getSelectedItems());
		presenter.onMoveUpLoanerButtonClicked(entriesToMove);
		// Selection is restored on the same entities after reordering, so the user can press move
		// repeatedly without selecting again.
		clearAndSelectRouteEntries(entriesToMove);
	}

	@FXML
	public void onMoveDownLoanerButtonClicked() {
		List<HomeboundDeliveryRouteEntryEntity> entriesToMove = new ArrayList<>(routeEntriesTableView().getSelectionModel().getSelectedItems());
		presenter.onMoveDownLoanerButtonClicked(entriesToMove);
		clearAndSelectRouteEntries(entriesToMove);
	}

	private void clearAndSelectRouteEntries(List<HomeboundDeliveryRouteEntryEntity> routeEntries) {
		// Cleared first because the old selection indices may now point at different rows after
		// the move.
		routeEntriesTableView().getSelectionModel().clearSelection();
		// Selecting by entity rather than by index finds each moved entry at its new position.
		routeEntries.forEach(entry -> routeEntriesTableView().getSelectionModel().select(entry));
	}

	@FXML
	public void onAddDateButtonClicked() {
		presenter.onAddDateButtonClicked();
	}

	@FXML
	public void onDeleteDateButtonClicked() {
		// Copied for the same reason as the loaner deletion: the presenter's removal changes the
		// live selection.
		presenter.onDeleteDateButtonClicked(new ArrayList<>(routeDatesTableView().getSelectionModel().getSelectedItems()));
	}

	@FXML
	private void printList() {
		searchOutputPresenter.print(ConfigurationConstants.templatePrintHomeboundDeliveryRouteLoanerList);
	}

	@FXML
	private void saveListAsHTML() {
		searchOutputPresenter.exportAsHTML(ConfigurationConstants.templatePrintHomeboundDeliveryRouteLoanerList);
	}

	@FXML
	private void saveListAsCSV() {
		// CSV uses its own template and the full model, while print and HTML share the list
		// template and XML needs no template.
		searchOutputPresenter.exportAsCSVFullModel(ConfigurationConstants.templatePrintHomeboundDeliveryRouteLoanerListCSV);
	}

	@FXML
	private void saveListAsXML() {
		searchOutputPresenter.exportAsXML();
	}

	private SearchOutputModel<HomeboundDeliveryRouteLoanerListPrintModel> getSearchResultModel() {
		// Joins name and description, e.g. a route named North described as Tuesdays gets the
		// title "North / Tuesdays".
		final String title = nameTextField.getTextFieldText() + " / " + descriptionTextArea.getText();
		// Headers are built fresh on every call, five in all, starting with the loaner name and
		// ending with the telephone numbers.
		final List<String> headers = new ArrayList<>();
		headers.add(
				Translations.translate("administration.routes.homebound.loanername"));
		headers.add(
				Translations.translate("administration.routes.homebound.loaneraddress"));
		headers.add(
				Translations.translate("administration.routes.homebound.loanerdeliverynote"));
		headers.add(
				Translations.translate("administration.routes.homebound.loanerresponsible"));
		headers.add(Translations.translate("desk.loanerview.label.telephoneNumbers"));
		// Rows follow the table's items in their current order with absent loaners left out, so
		// three entries where one loaner is absent give two rows.
		final List<HomeboundDeliveryRouteLoanerListPrintModel> rows = loanersContentTableDetailsTemplate.tableView().getItems().stream()
				.filter(entry -> !entry.getLoaner().isAbsent())
				.map(this::toPrintModel)
				.collect(Collectors.toList());
		return new HomeboundDeliveryRouteLoanerListOutputModel(title, headers, rows);
	}

	private HomeboundDeliveryRouteLoanerListPrintModel toPrintModel(HomeboundDeliveryRouteEntryEntity entry) {
		// The responsible person is looked up by the id held in the loaner's homebound delivery
		// info; neither the loaner nor that info is null-checked, so every printed entry needs
		// both.
		String responsible = responsibleNameInfoProvider.getResponsibleName(
				entry.getLoaner().getHomeboundDeliveryInfo().getHomeboundDeliveryResponsibleId());
		return new HomeboundDeliveryRouteLoanerListPrintModel(entry, responsible);
	}

}
