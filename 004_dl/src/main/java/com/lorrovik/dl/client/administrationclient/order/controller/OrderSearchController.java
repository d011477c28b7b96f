/*
 * Runs the order search screen: on each search the date range, status, supplier, order line number
 * and faustNumberTextField values are read from the form and handed to OrderSearchPresenter, whose
 * order list backs the result table directly. The presenter calls back through the View methods
 * refreshTable and getSelectedOrder, and choosing a row for the sliding pane opens
 * OrderDetailsController for that row's order. Print and export go through SearchOutputPresenter,
 * which is given a way to snapshot the table as it stands. The two date pickers bound each other,
 * and their combined error state enables or disables the search button.
 */
package com.lorrovik.dl.client.administrationclient.order.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.order.OrderEntityWrapper;
import com.lorrovik.dl.client.administrationclient.order.controller.orderdetails.OrderDetailsController;
import com.lorrovik.dl.client.administrationclient.order.presenter.OrderSearchPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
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
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

public class OrderSearchController implements Initializable, OrderSearchPresenter.View {

    @FXML
    private Button orderSearchButton;

    @FXML
    private ContentTableTemplate<OrderEntityWrapper> orderSearchTable;

    @FXML
    private LabelControlCiceroComboBox<OrderStatus> orderStatusComboBox;

    @FXML
    private LabelControlCiceroComboBox<SupplierInfo> orderSupplierComboBox;

    @FXML
    private LabelControlDatePicker dateTo;

    @FXML
    private LabelControlDatePicker dateFrom;

    @FXML
    private LabelControlTextField faustNumberTextField;

    @FXML
    private LabelControlTextField orderLineNumberTextField;

    @FXML
    private ContentColumnTemplate searchCriteriaTemplate;

    /**
     * Receives only an order id from the sliding-pane handler, so the details view loads the order
     * itself rather than sharing the table's wrapper.
     */
    @Inject
    private OrderDetailsController orderDetailsController;

    @Inject
    private OrderSearchPresenter orderSearchPresenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The table is attached to the presenter's order list before the presenter is initialized,
        // so anything the presenter puts in that list during initialize is already shown.
        initializeSearchOrderTableView();
        initializeDatepickers();
        orderSearchPresenter.initialize(this);
        // A method reference is passed rather than a built model, so the title and rows are read
        // from the table each time the output presenter calls it, not frozen at start-up.
        searchOutputPresenter.initialize(this::getSearchResultModel);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<OrderEntityWrapper> event) {
        // Unwraps the wrapper down to the order entity's id; the details controller never sees the
        // wrapper.
        orderDetailsController.show(event.getItemChanged().getOrder().getId());
    }

    @FXML
    public void onSearchButtonPressed() {
        // Date values are passed as the pickers hold them; the button is disabled while either
        // picker reports an error, so a search normally starts with a valid range.
        orderSearchPresenter.searchOrders(
                dateFrom.getControl().getValue(),
                dateTo.getControl().getValue(),
                orderStatusComboBox.getSelectedItem(),
                orderSupplierComboBox.getSelectedItem(),
                orderLineNumberTextField.getTextFieldText(),
                faustNumberTextField.getTextFieldText());
    }

    @FXML
    public void onResetSearchButtonPressed() {
        // Restores the same defaults as initializeDatepickers: the range ends today and starts one
        // month earlier.
        dateTo.getControl().setValue(CiceroDateTime.today());
        dateFrom.getControl().setValue(CiceroDateTime.today().minusMonths(1));
        // Selecting the first entry resets the status and supplier filters to whatever the combo
        // boxes list first.
        orderStatusComboBox.selectFirst();
        orderSupplierComboBox.selectFirst();
        orderLineNumberTextField.setTextFieldText("");
        faustNumberTextField.setTextFieldText("");

        // Clearing the presenter's list also hides the table, because its visibility is bound to
        // that list being non-empty.
        orderSearchPresenter.clearSearchResults();
    }

    @Override
    public void refreshTable() {
        // Redraws the visible cells from the current item values, so changes made to items already
        // in the list show up without replacing the list.
        orderSearchTable.getTableView().refresh();
    }

    @Override
    public OrderEntityWrapper getSelectedOrder() {
        // Returns null when nothing is selected; single-select mode means at most one order comes
        // back.
        return orderSearchTable.getTableView().getSelectionModel().getSelectedItem();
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

    private void initializeDatepickers() {
        // Sets the default range before the bindings below, so each picker's limit starts from a
        // real date on the other.
        dateTo.getControl().setValue(CiceroDateTime.today());
        dateFrom.getControl().setValue(CiceroDateTime.today().minusMonths(1));

        // date picker from
        dateFrom.getControl().setDateIsRequired(true);
        dateFrom.getControl().setDateIsRequiredErrorLabel(Translations.translate("orderview.label.date.required"));
        // The from date may not go past the to date; the binding follows every later change to the
        // to date.
        dateFrom.getControl().maxSelectableDateProperty().bind(dateTo.getControl().valueProperty());
        dateFrom.getControl().setDateExceedsMaxDateErrorLabel(Translations.translate("orderview.label.date.max"));

        // date picker to
        dateTo.getControl().setDateIsRequired(true);
        dateTo.getControl().setDateIsRequiredErrorLabel(Translations.translate("orderview.label.date.required"));
        // Mirror of the limit above: the to date may not fall before the from date, so together
        // they keep from no later than to.
        dateTo.getControl().minSelectableDateProperty().bind(dateFrom.getControl().valueProperty());
        dateTo.getControl().setDateBelowMinDateErrorLabel(Translations.translate("orderview.label.date.min"));


        // In case of error disable the search button
        dateTo.getControl().hasErrorsProperty().addListener((observable, oldValue, newValue) -> orderSearchButton.setDisable(newValue || dateFrom.getControl().isHasErrors()));
        // Changing the to date moves the from picker's maximum, so the from picker must re-check
        // its own value; without this its error flag would reflect the old limit.
        dateTo.getControl().valueProperty().addListener((observable, oldValue, newValue) -> dateFrom.getControl().checkForDateConstraintErrors());

        // The button is disabled if either picker has errors: with to in error and from fine it
        // stays disabled, and once to clears (newValue false) it re-enables only if from also has
        // no errors.
        dateFrom.getControl().hasErrorsProperty().addListener((observable, oldValue, newValue) -> orderSearchButton.setDisable(newValue || dateTo.getControl().isHasErrors()));
        dateFrom.getControl().valueProperty().addListener((observable, oldValue, newValue) -> dateTo.getControl().checkForDateConstraintErrors());
    }

    private void initializeSearchOrderTableView() {
        // The table shows the presenter's own list, so results appear as the presenter fills that
        // list.
        orderSearchTable.tableView().showItems(orderSearchPresenter.getOrderList());
        orderSearchTable.getTableView().setIsSingleSelect(true);
        // The table stays hidden while the result list is empty and appears as soon as it holds an
        // order.
        orderSearchTable.visibleProperty().bind(Bindings.isNotEmpty(orderSearchPresenter.getOrderList()));
    }

    private SearchOutputModel getSearchResultModel() {
        // The output title is three translated labels joined with " / ", giving a breadcrumb-style
        // heading.
        String title = Translations.translate("mainpanel.button.acquire") + " / " + Translations.translate("materialacquisition.tab.orders") + " / " + Translations.translate("orderview.radiobutton.name");
        // Builds headers and rows from the table as currently displayed, so the output follows its
        // visible rows at the moment of the call.
        TableViewModel model = ModelBuilder.buildFromTableView(orderSearchTable.tableView());
        return new DefaultSearchOutputModel(title, searchCriteriaTemplate, model.getHeaders(),
                model.getRows());
    }
}
