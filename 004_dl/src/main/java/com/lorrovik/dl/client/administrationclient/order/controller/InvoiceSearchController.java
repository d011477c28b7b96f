/*
 * Controls the invoice search screen: date range, status and order number criteria feed the
 * presenter, and results fill a single-selection table. initialize builds the table, date pickers
 * and buttons, then passes itself to InvoiceSearchPresenter as its view and gives
 * SearchOutputPresenter a supplier for print and export data. The presenter pushes results through
 * setInvoices and details through showInvoiceDetails. refreshTable repeats the current search by
 * firing the search button. Selection drives the download, approve and disapprove buttons.
 * Downloading turns the selected invoice's source XML into HTML and saves it.
 */
package com.lorrovik.dl.client.administrationclient.order.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.listcellfactory.ListCellFactory;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails.InvoiceDetailsController;
import com.lorrovik.dl.client.administrationclient.order.presenter.InvoiceSearchPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.invoice.domain.InvoiceFormat;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.utils.InvoiceHTMLUtils;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import static com.lorrovik.dl.client.administrationclient.enums.TransformationType.HTML_TRANSFORMATION;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.util.CiceroDateTime.today;
import static javafx.beans.binding.Bindings.isNotEmpty;

public class InvoiceSearchController implements Initializable, InvoiceSearchPresenter.View {

    @FXML
    private Button disapproveInvoiceButton;

    @FXML
    private Button approveInvoiceButton;

    @FXML
    private Button downloadInvoice;

    @FXML
    private LabelControlDatePicker         fromLabelControlDatePicker;
    @FXML
    private LabelControlDatePicker         toLabelControlDatePicker;
    @FXML
    private LabelControlTextField          orderLineNumberLabelControlTextField;
    @FXML
    private LabelControlTextField          orderNumberLabelControlTextField;
    @FXML
    private LabelControlCiceroComboBox<InvoiceStatus> invoiceStatusLabelControlComboBox;

    @FXML
    private Button                         resetSearchButton;
    @FXML
    private Button                         searchButton;
    @FXML
    private ContentColumnTemplate          searchCriteriaTemplate;

    @FXML
    private TableColumn               orderNumbersColumn;

    @FXML
    private ContentTableTemplate<InvoiceInfo> invoiceContentTableTemplate;
    /**
     * Taken from the content table template in initializeTableView; initializeButtons, setInvoices
     * and the selection-based handlers all use it, so it is assigned first.
     */
    private CheckBoxTableView<InvoiceInfo>    tableView;

    @Inject
    private InvoiceSearchPresenter    invoiceSearchPresenter;
    @Inject
    private InvoiceDetailsController  invoiceDetailsController;
    @Inject
    private PrintingUtils             printingUtils;
    @Inject
    private SearchOutputPresenter     searchOutputPresenter;
    @Inject
    private MessageService            messageService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeTableView();
        initializeDatepickers();
        initializeButtons();

        // Registration comes after the controls are set up, so the presenter receives a view whose
        // table and pickers already exist.
        invoiceSearchPresenter.initialize(this);
        // Passes a method reference rather than a model, so every print or export builds the model
        // from the table's contents at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
    }

    private void initializeTableView() {
        tableView = invoiceContentTableTemplate.tableView();
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        // The table is shown only while the presenter's invoice list has entries; clearing that
        // list on reset hides it.
        invoiceContentTableTemplate.visibleProperty().bind(isNotEmpty(invoiceSearchPresenter.getInvoices()));
        orderNumbersColumn.setCellFactory(new ListCellFactory<>("", System.lineSeparator()));
    }

    private void initializeButtons() {
        // Download is enabled only while a row is selected, so onDownloadInvoice can read the
        // selection without a null check.
        downloadInvoice.disableProperty().bind(tableView.getSelectionModel().selectedItemProperty().isNull());

        tableView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Approve and disapprove are disabled when the selection is cleared or the selected
            // invoice's status is not payable. For example, selecting a payable invoice enables
            // both, and switching to one that is not payable disables them again.
            boolean disableButtons = newValue == null || newValue.getStatus().isNotPayable();
            disapproveInvoiceButton.disableProperty().setValue(disableButtons);
            approveInvoiceButton.disableProperty().setValue(disableButtons);
        });
    }

    @Override
    public void setInvoices(ObservableList<InvoiceInfo> invoices) {
        tableView.showItems(invoices);
    }

    @Override
    public void refreshTable() {
        // Repeats the search with whatever criteria are currently in the controls, through the
        // same handler a user click would trigger.
        searchButton.fire();
    }

    @FXML
    private void onResetSearchButtonPressed() {
        // Clearing the presenter's list empties the results and hides the table through the
        // visibility binding.
        invoiceSearchPresenter.getInvoices().clear();
        setInitialDatePickerValues();
        orderLineNumberLabelControlTextField.getControl().clear();
        orderNumberLabelControlTextField.getControl().clear();
        // The status box goes back to its first entry; the date range returns to the last month
        // ending today.
        invoiceStatusLabelControlComboBox.selectFirst();
    }

    @FXML
    private void onSearchButtonPressed() {
        invoiceSearchPresenter.searchInvoices(fromLabelControlDatePicker.getControl().getValue(),
                toLabelControlDatePicker.getControl().getValue(),
                invoiceStatusLabelControlComboBox.getSelectedItem(),
                orderNumberLabelControlTextField.getTextFieldText(),
                orderLineNumberLabelControlTextField.getTextFieldText());
    }

    @FXML
    private void onDownloadInvoice() throws TransformerException, FileNotFoundException {
        // Reads the file path and format from the selected invoice; with no source file, an error
        // is shown and nothing is transformed.
        String sourceFileInvoice = tableView.getSelectionModel().getSelectedItem().getSourceFileInvoice();
        InvoiceFormat invoiceFormat = tableView.getSelectionModel().getSelectedItem().getInvoiceFormat();
        if (sourceFileInvoice == null) {
            messageService.showErrorMessage(translate("materialacquisition.invoice.error.no.invoice.caption"),
                    translate("materialacquisition.invoice.error.no.invoice.message"));
        } else {
            try {
                printingUtils.saveToFile(InvoiceHTMLUtils.transformXmlFileToHtml(sourceFileInvoice, invoiceFormat),
                        HTML_TRANSFORMATION);
            } catch (Exception e) {
                messageService.showErrorMessage(translate("materialacquisition.invoice.error.download.caption"),
                        translate("materialacquisition.invoice.error.download.message"));
            }
        }
    }

    @Override
    public void showInvoiceDetails(InvoiceInfo invoiceInfo, List<InvoiceDetailDTO> invoiceDetails) {
        invoiceDetailsController.showInvoiceDetails(invoiceInfo, invoiceDetails);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<InvoiceInfo> event) {
        // Forwards the row shown in the sliding pane to the presenter, which can answer through
        // showInvoiceDetails.
        invoiceSearchPresenter.showInvoiceInfo(event.getItemChanged());
    }

    @FXML
    private void onDisapproveInvoice() {
        // Acts on the current selection; the listener in initializeButtons keeps this button
        // disabled when nothing payable is selected.
        invoiceSearchPresenter.disapproveInvoice(tableView.getSelectionModel().getSelectedItem());
    }

    @FXML
    private void onApproveInvoice() {
        invoiceSearchPresenter.approveInvoice(tableView.getSelectionModel().getSelectedItem());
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
        // Builds the export title from three translated parts joined with " / ", matching the
        // screen's navigation path.
        String title = translate("mainpanel.button.acquire") + " / "
                + translate("materialacquisition.tab.orders") + " / "
                + translate("materialacquisition.invoice.radiobutton.name");

        // Headers and rows come from the table as currently displayed, and the criteria template
        // is passed along with them.
        TableViewModel model = ModelBuilder.buildFromTableView(tableView);
        SearchOutputModel searchOutputModel = new DefaultSearchOutputModel(title, searchCriteriaTemplate, model.getHeaders(), model.getRows());
        return searchOutputModel;
    }

    private void initializeDatepickers() {
        setInitialDatePickerValues();

        fromLabelControlDatePicker.getControl().setDateIsRequired(true);
        fromLabelControlDatePicker.getControl().setDateIsRequiredErrorLabel(translate("orderview.label.date.required"));
        // Binding each picker's limit to the other's value enforces from on or before to. For
        // example, with to set to 10 March, choosing 20 March as from exceeds the maximum and
        // marks from as having errors.
        fromLabelControlDatePicker.getControl().maxSelectableDateProperty().bind(
                toLabelControlDatePicker.getControl().valueProperty());
        fromLabelControlDatePicker.getControl().setDateExceedsMaxDateErrorLabel(translate("orderview.label.date.max"));

        toLabelControlDatePicker.getControl().setDateIsRequired(true);
        toLabelControlDatePicker.getControl().setDateIsRequiredErrorLabel(translate("orderview.label.date.required"));
        toLabelControlDatePicker.getControl().minSelectableDateProperty().bind(
                fromLabelControlDatePicker.getControl().valueProperty());
        toLabelControlDatePicker.getControl().setDateBelowMinDateErrorLabel(translate("orderview.label.date.min"));

        // Search is disabled while either picker has errors. Each listener checks the other picker
        // too, because only the picker whose state changed fires.
        toLabelControlDatePicker.getControl().hasErrorsProperty().addListener((observable, oldValue, newValue) -> {
            searchButton.setDisable(newValue || fromLabelControlDatePicker.getControl().isHasErrors());
        });

        // Moving one date shifts the limit of the other picker without changing that picker's
        // value, so the other's constraint errors are checked again here.
        toLabelControlDatePicker.getControl().valueProperty().addListener((observable, oldValue, newValue) ->
                fromLabelControlDatePicker.getControl().checkForDateConstraintErrors());

        fromLabelControlDatePicker.getControl().hasErrorsProperty().addListener((observable, oldValue, newValue) -> {
            searchButton.setDisable(newValue || toLabelControlDatePicker.getControl().isHasErrors());
        });

        fromLabelControlDatePicker.getControl().valueProperty().addListener((observable, oldValue, newValue) ->
                toLabelControlDatePicker.getControl().checkForDateConstraintErrors());
    }

    private void setInitialDatePickerValues() {
        // The default range ends today and starts one month earlier; initializeDatepickers and the
        // reset handler both use it.
        toLabelControlDatePicker.getControl().setValue(today());
        fromLabelControlDatePicker.getControl().setValue(today().minusMonths(1));
    }

    /**
     * Resolves an href to a stream from the class's classpath, ignoring the base; no code in this
     * class installs it.
     */
    static class ClasspathResourceURIResolver implements URIResolver {
        @Override
        public Source resolve(String href, String base) throws TransformerException {
            return new StreamSource(
                    getClass()
                            .getClassLoader()
                            .getResourceAsStream(href));
        }
    }


}
