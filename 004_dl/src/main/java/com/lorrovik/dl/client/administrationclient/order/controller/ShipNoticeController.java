/*
 * Runs the ship-notice search screen: the date range, status and order number are read from the
 * form and passed to ShipNoticePresenter, which answers through the View methods by pushing a
 * result list, showing or hiding the result table, or raising a no-results message. Picking a row
 * for the sliding pane opens ShipNoticeMessageController with that notice's id and number. A
 * download button saves the selected notice's getEditxShipNotice content through PrintingUtils as
 * XML, and print and export go through SearchOutputPresenter using a snapshot of the table. As on
 * the order search screen, the two date pickers bound each other and their error state disables
 * the search button.
 */
package com.lorrovik.dl.client.administrationclient.order.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.order.presenter.ShipNoticePresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.shipnotice.api.ShipNoticeDTO;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

public class ShipNoticeController implements Initializable, ShipNoticePresenter.View {

    @Inject
    private ShipNoticePresenter shipNoticePresenter;

    @Inject
    private MessageService messageService;

    @Inject
    private PrintingUtils printingUtils;

    @FXML
    private ContentColumnTemplate shipNoticeSearchDetails;

    @FXML
    private ContentTableTemplate<ShipNoticeDTO> shipNoticeResults;

    @FXML
    private LabelControlDatePicker dateFrom;

    @FXML
    private LabelControlDatePicker dateTo;

    @FXML
    private LabelControlCiceroComboBox<ShipNoticeStatus> statusComboBox;

    @FXML
    private LabelControlTextField orderNumberTextField;

    @FXML
    private Button shipNoticeSearchButton;

    @FXML
    private Button getShipNotice;

    @FXML
    private TableColumn<ShipNoticeDTO, String> orderNumbersColumn;

    /**
     * Fly-in opened when a row is chosen for the sliding pane; it receives the notice id for its
     * lookup and the number for its header.
     */
    @Inject
    private ShipNoticeMessageController shipNoticeMessageController;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeDatePickers();
        initializeColumns();
        // Columns and the download button are set up before the presenter is initialized, so both
        // are in place before the presenter can push any results.
        initializeDownloadButton();
        shipNoticePresenter.initialize(this);
        searchOutputPresenter.initialize(this::getSearchResultModel);
    }

    private void initializeDownloadButton() {
        // The download button is enabled only while a row is selected, which is what lets
        // onGetShipNotice read the selected item without a null check.
        getShipNotice.disableProperty().bind(shipNoticeResults.tableView().getSelectionModel().selectedItemProperty().isNull());
    }

    private void initializeColumns() {
        orderNumbersColumn.setCellValueFactory(param -> {
            // Each row can belong to several orders; their order numbers are collected in list
            // order.
            List<String> orderNumbers = param.getValue().getOrders().stream().map(OrderEntity::getOrderNumber).collect(Collectors.toList());
            // Joined with line breaks so the cell shows one order number per line; a notice with
            // no orders gets an empty string.
            String returnString = String.join("\n", orderNumbers);
            return new SimpleStringProperty(returnString);
        });
    }

    private void initializeDatePickers() {
        dateTo.getControl().setValue(CiceroDateTime.today());
        dateFrom.getControl().setValue(CiceroDateTime.today().minusMonths(1));

        // date picker from
        dateFrom.getControl().setDateIsRequired(true);
        dateFrom.getControl().setDateIsRequiredErrorLabel(Translations.translate("orderview.label.date.required"));
        dateFrom.getControl().maxSelectableDateProperty().bind(dateTo.getControl().valueProperty());
        dateFrom.getControl().setDateExceedsMaxDateErrorLabel(Translations.translate("orderview.label.date.max"));

        // date picker to
        dateTo.getControl().setDateIsRequired(true);
        dateTo.getControl().setDateIsRequiredErrorLabel(Translations.translate("orderview.label.date.required"));
        dateTo.getControl().minSelectableDateProperty().bind(dateFrom.getControl().valueProperty());
        dateTo.getControl().setDateBelowMinDateErrorLabel(Translations.translate("orderview.label.date.min"));


        // In case of error disable the search button
        dateTo.getControl().hasErrorsProperty().addListener((observable, oldValue, newValue) -> shipNoticeSearchButton.setDisable(newValue || dateFrom.getControl().isHasErrors()));
        // Changing the to date moves the from picker's maximum, so the from picker re-validates
        // its current value against the new limit; without it the error flag would stay stale.
        dateTo.getControl().valueProperty().addListener((observable, oldValue, newValue) -> dateFrom.getControl().checkForDateConstraintErrors(dateFrom.getControl().getValue()));

        // Search is disabled when either picker has errors; the listener on each picker also
        // consults the other's flag so clearing one error does not enable the button while the
        // other remains.
        dateFrom.getControl().hasErrorsProperty().addListener((observable, oldValue, newValue) -> shipNoticeSearchButton.setDisable(newValue || dateTo.getControl().isHasErrors()));
        // Mirror of the to-date listener: a new from date moves the to picker's minimum, so the to
        // picker re-checks its value.
        dateFrom.getControl().valueProperty().addListener((observable, oldValue, newValue) -> dateTo.getControl().checkForDateConstraintErrors(dateTo.getControl().getValue()));
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    private SearchOutputModel getSearchResultModel() {
        String title = Translations.translate("mainpanel.button.acquire") + " / "
                + Translations.translate("materialacquisition.tab.orders")
                + " / " + Translations.translate("materialacquisition.shipnotices.radiobutton.name");
        // Headers and rows come from the table as currently displayed, so output follows what the
        // user sees at the time of the call.
        TableViewModel model = ModelBuilder.buildFromTableView(shipNoticeResults.tableView());

        SearchOutputModel searchOutputModel = new DefaultSearchOutputModel(title, shipNoticeSearchDetails, model.getHeaders(), model.getRows());

        return searchOutputModel;
    }

    @FXML
    private void onGetShipNotice() {
        // Saves the raw notice content of the selected row; the disable binding on this button
        // means a row is selected whenever this runs.
        printingUtils.saveToFile(shipNoticeResults.tableView().getSelectionModel().getSelectedItem().getEditxShipNotice(),
                TransformationType.XML_TRANSFORMATION);
    }

    @FXML
    private void onSearchButton() {
        // Dates are widened to a time range: from is that day's midnight and to is the midnight
        // after the chosen day, so picking the same day for both covers that whole day.
        shipNoticePresenter.searchShipNotices(
                dateFrom.getControl().getValue().atStartOfDay(),
                dateTo.getControl().getValue().plusDays(1).atStartOfDay(),
                statusComboBox.getSelectedItem(),
                orderNumberTextField.getTextFieldText());
    }

    @FXML
    private void onResetSearchButton() {
        // Restores the defaults used at start-up: the range ends today and starts one month
        // earlier.
        dateTo.getControl().setValue(CiceroDateTime.today());
        dateFrom.getControl().setValue(CiceroDateTime.today().minusMonths(1));
        statusComboBox.selectFirst();
        // Unlike the order screen, the table is hidden directly here; the presenter is not asked
        // to clear its results.
        shipNoticeResults.setVisible(false);
        orderNumberTextField.getControl().clear();
    }

    @Override
    public void showShipNotices(ObservableList<ShipNoticeDTO> shipNotices) {
        // Replaces the table contents with the list the presenter supplies; visibility is handled
        // separately by showResultTable and hideResultTable.
        shipNoticeResults.tableView().showItems(shipNotices);
    }

    @Override
    public void showResultTable() {
        shipNoticeResults.setVisible(true);
    }

    @Override
    public void hideResultTable() {
        shipNoticeResults.setVisible(false);
    }

    @Override
    public void showNoResultsMessage() {
        // Shown as an error dialog with a translated caption and message rather than as an empty
        // table.
        messageService.showErrorMessage(Translations.translate("materialacquisition.shipnotices.error.no.search.results.caption"),
                Translations.translate("materialacquisition.shipnotices.error.no.search.results.message"));
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ShipNoticeDTO> event){
        ShipNoticeDTO itemChanged = event.getItemChanged();
        // Passes both the id, which the fly-in uses to look up messages, and the number, which it
        // shows in its header.
        shipNoticeMessageController.show(itemChanged.getId(), itemChanged.getShipNoticeNumber());
    }

}
