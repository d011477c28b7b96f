/*
 * Runs the JavaFX details fly-in for a homebound delivery route: its name, its description, an
 * ordered table of route entries (loaners) and a table of dates. The controller acts as the
 * presenter's View. It exposes text and button properties and selection and scroll operations, and
 * its button handlers forward each action to the injected presenter, passing copies of the current
 * table selection. During initialize the presenter is set up first with this view. The
 * print/export presenter then gets a supplier of the output model, and the validator bindings and
 * both tables are wired. Print and export build their rows from the loaner table at the time of
 * the call and leave out absent loaners.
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

import javax.inject.Inject;

@LoadFxml("/fxml/routes/homebounddelivery/HomeboundDeliveryRouteDetailsView.fxml")
public class HomeboundDeliveryRouteDetailsController implements Initializable, HomeboundDeliveryRouteDetailsPresenter.View {

    @FXML
    private NoTabsFlyInTemplate flyInTemplate;

    @FXML
    private FlyInHeader flyInHeader;

    @FXML
    private LabelControlTextField nameTextField;

    @FXML
    private LabelControlTextArea descriptionTextArea;

    /**
     * Each row of the dates table is itself a LocalDate, so this column shows the row value. It is
     * also the sort key added in initializeRouteDatesTable.
     */
    @FXML
    private TableColumn<LocalDate, LocalDate> dateColumn;

    @FXML
    private ContentTableDetailsTemplate<HomeboundDeliveryRouteEntryEntity> loanersContentTableDetailsTemplate;

    @FXML
    private ContentTableDetailsTemplate<LocalDate> datesContentTableDetailsTemplate;

    @FXML
    private RemoveIconButton removeLoanerIconButton;

    @FXML
    private MoveUpIconButton moveUpLoanerIconButton;

    @FXML
    private MoveDownIconButton moveDownLoanerIconButton;

    @FXML
    private RemoveIconButton removeDateIconButton;

    @FXML
    private Button saveButton;

    @FXML
    private Button cancelButton;

    @FXML
    private Button deleteButton;

    @FXML
    private PrintExportControl printButton;

    /**
     * Receives every user action from this view and supplies the lists shown in both tables and
     * the entity validator.
     */
    @Inject
    private HomeboundDeliveryRouteDetailsPresenterActions presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    @Login
    private HomeboundDeliveryResponsibleNameInfoProvider responsibleNameInfoProvider;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter is initialized before the later steps read its validator and its entry and
        // date lists.
        presenter.initialize(this);
        // Passed as a method reference, so the output model is built when print or export runs and
        // reflects the table contents at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        initializeRouteEntityValidator();
        initializeRouteEntriesTable();
        initializeRouteDatesTable();
    }

    private void initializeRouteEntriesTable() {
        routeEntriesTableView().showItems(presenter.getRouteEntriesList());
        // The remove button stays disabled while no loaner row is selected. Selecting two rows
        // makes the size 2 and enables it.
        removeLoanerIconButton.disableProperty().bind(Bindings.equal(Bindings.size(loanersContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
        // Both move buttons follow the remove button's disable state, so moving also needs at
        // least one selected entry.
        moveDownLoanerIconButton.disableProperty().bind(removeLoanerIconButton.disableProperty());
        moveUpLoanerIconButton.disableProperty().bind(removeLoanerIconButton.disableProperty());
    }

    private void initializeRouteDatesTable() {
        routeDatesTableView().showItems(presenter.getRouteDatesList());
        // Putting dateColumn in the sort order sorts the dates table by that column.
        routeDatesTableView().getSortOrder().add(dateColumn);
        removeDateIconButton.disableProperty().bind(Bindings.equal(Bindings.size(datesContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
    }

    private CustomTableView<HomeboundDeliveryRouteEntryEntity> routeEntriesTableView() {
        return loanersContentTableDetailsTemplate.getTableView();
    }

    private CustomTableView<LocalDate> routeDatesTableView() {
        return datesContentTableDetailsTemplate.getTableView();
    }

    /**
     * Each bind ties a field of the route entity to a control. Errors for getName are shown on the
     * name field and errors for getDescription on the description area. The calls are chained on
     * the value each bind returns.
     */
    private void initializeRouteEntityValidator() {
        presenter.getRouteEntityValidator()
            .bind(Handlers.<HomeboundDeliveryRouteEntity>defaultErrorHandler(nameTextField.getControl()), HomeboundDeliveryRouteEntity::getName)
            .bind(Handlers.<HomeboundDeliveryRouteEntity>defaultErrorHandler(descriptionTextArea.getControl()), HomeboundDeliveryRouteEntity::getDescription);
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

    /**
     * Scrolls after selecting so the chosen entry is visible as well as highlighted.
     */
    @Override
    public void selectRouteEntry(HomeboundDeliveryRouteEntryEntity routeEntryEntity) {
        routeEntriesTableView().getSelectionModel().select(routeEntryEntity);
        scrollToRouteEntry(routeEntryEntity);
    }

    @Override
    public void clearRouteDatesSelection() {
        routeDatesTableView().getSelectionModel().clearSelection();
    }

    /**
     * Clearing first leaves this date as the only selection, even when several rows were selected
     * before.
     */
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

    /**
     * The delete and save callbacks are handed on to the presenter unchanged. createNewRoute above
     * passes only a save callback.
     */
    public void showRouteDetails(HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity,
        Consumer<HomeboundDeliveryRouteEntity> deleteAction,
        Consumer<HomeboundDeliveryRouteEntity> saveAction) {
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
        // The live selected-items list changes as the presenter alters the table's list, so a
        // snapshot is passed to give the presenter a stable set of entries.
        List<HomeboundDeliveryRouteEntryEntity> entriesToDelete = new ArrayList<>(routeEntriesTableView().getSelectionModel().getSelectedItems());
        presenter.onDeleteLoanerButtonClicked(entriesToDelete);
    }

    @FXML
    public void onMoveUpLoanerButtonClicked() {
        List<HomeboundDeliveryRouteEntryEntity> entriesToMove = new ArrayList<>(routeEntriesTableView().getSelectionModel().getSelectedItems());
        presenter.onMoveUpLoanerButtonClicked(entriesToMove);
        // After the presenter reorders the list, the same entry objects are selected again at
        // their new positions, so repeated clicks keep moving the same group.
        clearAndSelectRouteEntries(entriesToMove);
    }

    @FXML
    public void onMoveDownLoanerButtonClicked() {
        List<HomeboundDeliveryRouteEntryEntity> entriesToMove = new ArrayList<>(routeEntriesTableView().getSelectionModel().getSelectedItems());
        presenter.onMoveDownLoanerButtonClicked(entriesToMove);
        clearAndSelectRouteEntries(entriesToMove);
    }

    private void clearAndSelectRouteEntries(List<HomeboundDeliveryRouteEntryEntity> routeEntries) {
        routeEntriesTableView().getSelectionModel().clearSelection();
        // Selection is made by item rather than by index, so each entry is found wherever it now
        // sits in the table.
        routeEntries.forEach(entry -> routeEntriesTableView().getSelectionModel().select(entry));
    }

    @FXML
    public void onAddDateButtonClicked() {
        presenter.onAddDateButtonClicked();
    }

    @FXML
    public void onDeleteDateButtonClicked() {
        // Passes a copy of the selected dates for the same reason as the loaner deletion: the live
        // selection list can change while the presenter removes items.
        presenter.onDeleteDateButtonClicked(new ArrayList<>(routeDatesTableView().getSelectionModel().getSelectedItems()));
    }

    @FXML
    private void printList() {
        // Printing and HTML export use the same loaner-list template key.
        searchOutputPresenter.print(ConfigurationConstants.templatePrintHomeboundDeliveryRouteLoanerList);
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML(ConfigurationConstants.templatePrintHomeboundDeliveryRouteLoanerList);
    }

    @FXML
    private void saveListAsCSV() {
        // CSV export uses its own CSV template and goes through the full-model variant. XML export
        // below takes no template.
        searchOutputPresenter.exportAsCSVFullModel(ConfigurationConstants.templatePrintHomeboundDeliveryRouteLoanerListCSV);
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    private SearchOutputModel<HomeboundDeliveryRouteLoanerListPrintModel> getSearchResultModel() {
        // Joins the name and description with " / ". For example, name "North" and description
        // "Tuesdays" give the title "North / Tuesdays".
        String title = nameTextField.getTextFieldText() + " / " + descriptionTextArea.getText();
        // Five translated column headers, added in this fixed order.
        List<String> headers = new ArrayList<>();
        headers.add(Translations.translate("administration.routes.homebound.loanername"));
        headers.add(Translations.translate("administration.routes.homebound.loaneraddress"));
        headers.add(Translations.translate("administration.routes.homebound.loanerdeliverynote"));
        headers.add(Translations.translate("administration.routes.homebound.loanerresponsible"));
        headers.add(Translations.translate("desk.loanerview.label.telephoneNumbers"));
        // Rows come from the loaner table's current items, in list order, and entries whose loaner
        // is absent are skipped. For example, five entries with one absent loaner give four rows.
        List<HomeboundDeliveryRouteLoanerListPrintModel> rows = loanersContentTableDetailsTemplate.tableView().getItems()
            .stream()
            .filter(entry -> !entry.getLoaner().isAbsent())
            .map(this::toPrintModel)
            .collect(Collectors.toList());
        return new HomeboundDeliveryRouteLoanerListOutputModel(title, headers, rows);
    }

    private HomeboundDeliveryRouteLoanerListPrintModel toPrintModel(HomeboundDeliveryRouteEntryEntity entry) {
        // The responsible name is looked up once per row from the id in the loaner's homebound
        // delivery info, then stored with the entry in the print model.
        String responsible = responsibleNameInfoProvider.getResponsibleName(
            entry.getLoaner().getHomeboundDeliveryInfo().getHomeboundDeliveryResponsibleId());
        return new HomeboundDeliveryRouteLoanerListPrintModel(entry, responsible);
    }

}
