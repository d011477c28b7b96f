/*
 * Serves as the JavaFX controller for the booking search screen and as the view for two
 * presenters. It lets the user enter search criteria, check rows in a paginated results table, and
 * print or export the results. initialize hands this view to the injected booking presenter and
 * search output presenter, then wires date-range validation, table pagination, button bindings and
 * barcode listeners. The presenter reads and drives the form through the property accessors, and
 * user actions are forwarded to it. Each print or export handler sets the shared printType field
 * just before calling the search output presenter, and getSearchResultModel, getSearchResultModels
 * and getPageOrientation branch on that field to choose the content and the page orientation.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.print.PageOrientation;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * Implements both presenter View contracts, so the same instance is passed to presenter.initialize
 * and searchOutputPresenter.initialize.
 */
public class BookingOverviewViewController implements Initializable, BookingOverviewPresenter.View, SearchResultPrintingPresenter.View<SearchOutputModel> {
    /**
     * Receives every user action from this view, and supplies the pagination model and callback
     * for the results table.
     */
    @Inject
    private BookingOverviewPresenterActions presenter;

    @FXML
    private LabelControlEnumComboBox<BookingState> bookingStatusComboBox;
    @FXML
    private LabelControlTextField loanerNumberTextField;
    @FXML
    private LabelControlSinglePopupSelection loanerGroupSinglePopupSelection;
    @FXML
    private Button searchBookingButton;
    @FXML
    private Button resetSearchParamsButton;

    @FXML
    private Button deleteBookingButton;
    @FXML
    private Button batchUpdateButton;
    @FXML
    private Button checkinButton;
    @FXML
    private Button fulfillButton;
    @FXML
    private PrintExportControl printExportControl;

    @FXML
    private ContentTableDetailsTemplate<BookingBasketInfo> bookingsTable;
    @FXML
    private TableColumn statusTableColumn;
    @FXML
    private TableColumn<BookingInfo, String> minPreffmaterialsTableColumn;

    @FXML
    private ContentColumnTemplate searchCriteriaTemplate;
    @FXML
    private LabelControlPeriodDatePicker bookingFromPeriodDatePicker;
    @FXML
    private LabelControlTextField bookingNrTextField;
    @FXML
    private LabelControlTextField titleTextField;
    @FXML
    private LabelControlTextField faustNrTextField;
    @FXML
    private LabelControlBranchComboBox deliveryBranchComboBox;
    @FXML
    private LabelControlBranchComboBox requestedFromBranchComboBox;
    @FXML
    private LabelControlDatePicker bookingExpectedDeliveryDateDatePicker;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;
    /**
     * Records which kind of output was last requested. It stays null until the first print or
     * export, and in that case every branch below behaves as for NORMAL.
     */
    private PrintType printType;
    /**
     * Assigned only by printDeliveryNotes and returned unchanged by getSearchResultModels when
     * printType is DELIVERY_NOTE.
     */
    private List<SearchOutputModel> bookingFulfillOutputModels;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // Both presenters get this view before the table is wired, because initializeBookingTable
        // asks the presenter for its pagination model.
        presenter.initialize(this);
        searchOutputPresenter.initialize(this);

        initializeDatePickers();
        initializeBookingTable();
        initializeButtons();

        // Registers the scanner on the booking number and loaner number fields with
        // onSearchBooking as the callback, so a scan can start a search without the search button.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField((TextField) bookingNrTextField.getControl(), this::onSearchBooking);
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField((TextField) loanerNumberTextField.getControl(), this::onSearchBooking);

        addPrintPickupListMenuItem();
        loanerGroupSinglePopupSelection.setTooltip("tooltip.getLoanerGroup");
    }

    /**
     * Adds the pickup list entry to the print/export menu. It is disabled while no row is checked:
     * with 0 checked rows the entry is disabled, and with 1 or more it is enabled.
     */
    private void addPrintPickupListMenuItem() {
        final MenuItem bookingPrintMenuItem = new MenuItem(translate("booking.overview.print"));
        bookingPrintMenuItem.setOnAction(event -> onPrintPickupList());
        bookingPrintMenuItem.disableProperty().bind(Bindings.equal(0, Bindings.size(bookingsTable.tableView().checkedItems())));

        printExportControl.addMenuItem(bookingPrintMenuItem);
    }

    private void initializeButtons() {
        // Delete, batch update and checkin are shown only once the table has rows. Checkin is also
        // disabled unless exactly one row is checked, which onCheckinButtonClicked relies on when
        // it takes the first checked item.
        deleteBookingButton.visibleProperty().bind(Bindings.notEqual(0, Bindings.size(bookingsTable.getTableView().getItems())));
        batchUpdateButton.visibleProperty().bind(Bindings.notEqual(0, Bindings.size(bookingsTable.getTableView().getItems())));
        checkinButton.visibleProperty().bind(Bindings.notEqual(0, Bindings.size(bookingsTable.getTableView().getItems())));
        checkinButton.disableProperty().bind(Bindings.notEqual(1, Bindings.size(bookingsTable.tableView().checkedItems())));

        // Only the tooltip is set here, because the fulfill button's disable state is driven by
        // the presenter through fulfillButtonDisableProperty.
        fulfillButton.setTooltip(new CustomTooltip(translate("booking.fulfill.button.tooltip")));
    }

    private void initializeBookingTable() {
        // Page changes are delegated to the presenter, which owns the pagination model.
        bookingsTable.tableView().startPagination(presenter::onPagination, presenter.getPaginationModel());
        bookingsTable.tableView().setIsSingleSelect(true);
        // Every change to the set of checked rows asks the presenter to recompute which action
        // buttons are disabled.
        bookingsTable.tableView().checkedItems().addListener((SetChangeListener<BookingBasketInfo>) e -> presenter.refreshButtonsDisableProperty());
    }

    private void initializeDatePickers() {
        // Each end of the period bounds the other: from's maximum is to's value and to's minimum
        // is from's value. For example, a to date of 10 March makes 11 March invalid in the from
        // field, and the reverse holds for to.
        bookingFromPeriodDatePicker.getControl().getFromControl().maxSelectableDateProperty().bind(bookingFromPeriodDatePicker.getControl().getToControl().valueProperty());
        bookingFromPeriodDatePicker.getControl().getFromControl().setDateExceedsMaxDateErrorLabel(translate("booking.overview.label.bookingStartDateFrom.from.error.max"));
        bookingFromPeriodDatePicker.getControl().getToControl().minSelectableDateProperty().bind(bookingFromPeriodDatePicker.getControl().getFromControl().valueProperty());
        bookingFromPeriodDatePicker.getControl().getToControl().setDateBelowMinDateErrorLabel(translate("booking.overview.label.bookingStartDateTo.from.error.min"));

        // Each end becomes required as soon as the other end has a value, so a half-filled period
        // shows the NotNull error on the empty side.
        bookingFromPeriodDatePicker.getControl().getFromControl().dateIsRequiredProperty().bind(bookingFromPeriodDatePicker.getControl().getToControl().valueProperty().isNotNull());
        bookingFromPeriodDatePicker.getControl().getToControl().dateIsRequiredProperty().bind(bookingFromPeriodDatePicker.getControl().getFromControl().valueProperty().isNotNull());
        bookingFromPeriodDatePicker.getControl().getFromControl().setDateIsRequiredErrorLabel(translate("validationerror.NotNull"));
        bookingFromPeriodDatePicker.getControl().getToControl().setDateIsRequiredErrorLabel(translate("validationerror.NotNull"));

        // Changing one end re-validates the other end, because that end's bound or required flag
        // has just changed while its own value did not.
        bookingFromPeriodDatePicker.getControl().getToControl().valueProperty().addListener((Observable observable) -> {
            bookingFromPeriodDatePicker.getControl().getFromControl().checkForDateConstraintErrors();
        });
        bookingFromPeriodDatePicker.getControl().getFromControl().valueProperty().addListener((Observable observable) -> {
            bookingFromPeriodDatePicker.getControl().getToControl().checkForDateConstraintErrors();
        });
    }

    @Override
    public BookingEntity getSelectedBooking() {
        // Returns the booking of the first checked row in iteration order. With no checked rows,
        // Iterator.next throws NoSuchElementException, so callers need at least one row checked.
        return bookingsTable.getTableView().checkedItems().iterator().next().getBooking();
    }

    @Override
    public BooleanProperty bookingTableVisibleProperty() {
        return bookingsTable.visibleProperty();
    }

    @Override
    public BooleanProperty searchButtonDisableProperty() {
        return searchBookingButton.disableProperty();
    }

    @Override
    public ObjectProperty<BookingState> bookingStatusComboBoxValueProperty() {
        return bookingStatusComboBox.selectedItemProperty();
    }

    @Override
    public StringProperty loanerNumberTextFieldTextProperty() {
        return loanerNumberTextField.textProperty();
    }

    /**
     * Exposes the raw text of the popup selection's text field, not a selected object.
     */
    @Override
    public StringProperty loanerGroupNameTextFieldTextProperty() {
        return loanerGroupSinglePopupSelection.getControl().getTextField().textProperty();
    }

    @Override
    public ObjectProperty<LocalDate> bookingStartDateFromValueProperty() {
        return bookingFromPeriodDatePicker.getControl().getFromControl().valueProperty();
    }

    @Override
    public ReadOnlyBooleanProperty bookingStartDateFromHasErrorsProperty() {
        return bookingFromPeriodDatePicker.getControl().getFromControl().hasErrorsProperty();
    }

    @Override
    public ReadOnlyBooleanProperty bookingStartDateToHasErrorsProperty() {
        return bookingFromPeriodDatePicker.getControl().getToControl().hasErrorsProperty();
    }

    @Override
    public ObjectProperty<LocalDate> bookingStartDateToValueProperty() {
        return bookingFromPeriodDatePicker.getControl().getToControl().valueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> bookingExpectedDateValueProperty() {
        return bookingExpectedDeliveryDateDatePicker.getControl().valueProperty();
    }

    @Override
    public StringProperty bookingNumberTextFieldTextProperty() {
        return bookingNrTextField.getControl().textProperty();
    }

    @Override
    public StringProperty titleTextFieldTextProperty() {
        return titleTextField.getControl().textProperty();
    }

    @Override
    public StringProperty faustNrTextFieldTextProperty() {
        return faustNrTextField.getControl().textProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> deliverBranchValueProperty() {
        return deliveryBranchComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> requestedFromBranchValueProperty() {
        return requestedFromBranchComboBox.selectedItemProperty();
    }

    @Override
    public BooleanProperty deleteBookingButtonDisableProperty() {
        return deleteBookingButton.disableProperty();
    }

    @Override
    public BooleanProperty batchUpdateButtonDisableProperty() {
        return batchUpdateButton.disableProperty();
    }

    @Override
    public BooleanProperty fulfillButtonDisableProperty() {
        return fulfillButton.disableProperty();
    }

    @Override
    public ObservableSet<BookingBasketInfo> selectedRows() {
        return bookingsTable.tableView().checkedItems();
    }

    @Override
    public void refreshBookingTableContent() {
        bookingsTable.tableView().refresh();
    }

    @Override
    public void clearSelection() {
        bookingsTable.tableView().clearCheckedItems();
    }

    //EVENTS
    @FXML
    private void onSearchLoaner(final ActionEvent actionEvent) {
        // These FXML handlers only forward to the presenter, and their ActionEvent parameters go
        // unused.
        presenter.onSearchLoaner();
    }

    @FXML
    private void onAddLoanerGroup(final ActionEvent actionEvent) {
        presenter.onAddLoanerGroup();
    }

    /**
     * Takes no event parameter, so the same method also serves as the barcode scanner callback
     * registered in initialize.
     */
    @FXML
    private void onSearchBooking() {
        presenter.onSearchBooking();
    }

    @FXML
    private void onResetSearchParameters(final ActionEvent actionEvent) {
        presenter.onResetSearchParameters();
    }

    @FXML
    private void onDeleteBooking(final ActionEvent actionEvent) {
        presenter.onDeleteBookings();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<BookingBasketInfo> event) {
        // Passes on only the item carried by the sliding pane event.
        presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
    }

    @FXML
    public void onBatchUpdateClicked(final ActionEvent actionEvent) {
        presenter.onBatchUpdateClicked();
    }

    @FXML
    public void onFulfillClicked(final ActionEvent actionEvent) {
        presenter.onFulfillClicked();
    }

    @FXML
    private void onPrintList() {
        // Each list output handler resets printType to NORMAL, so an earlier pickup list or
        // delivery note request does not change the model built for this output.
        printType = PrintType.NORMAL;
        searchOutputPresenter.print(ConfigurationConstants.templatePrintSearchOutput);
    }

    @FXML
    private void onSaveListAsHTML() {
        printType = PrintType.NORMAL;
        searchOutputPresenter.exportAsHTML(ConfigurationConstants.templatePrintSearchOutput);
    }

    @FXML
    private void onSaveListAsCSV() {
        printType = PrintType.NORMAL;
        // CSV export uses its own template key, while XML export takes none.
        searchOutputPresenter.exportAsCSV(ConfigurationConstants.templatePrintSearchOutputCSV);
    }

    @FXML
    private void onSaveListAsXML() {
        printType = PrintType.NORMAL;
        searchOutputPresenter.exportAsXML();
    }

    private void onPrintPickupList() {
        // PICKUP_LIST makes getSearchResultModel build a BookingSearchOutputModel from the checked
        // rows instead of the whole table.
        printType = PrintType.PICKUP_LIST;
        searchOutputPresenter.print(ConfigurationConstants.templateBookingPackingList);
    }

    @FXML
    private void onCheckinButtonClicked() {
        // Takes the first checked row; the checkin button is enabled only when exactly one row is
        // checked.
        presenter.onCheckinButtonClicked(bookingsTable.getTableView().checkedItems().iterator().next());
    }

    @Override
    public void printDeliveryNotes(List<SearchOutputModel> bookingFulfillOutputModels) {
        // The list is stored before printing because getSearchResultModels returns it whenever
        // printType is DELIVERY_NOTE.
        this.bookingFulfillOutputModels = bookingFulfillOutputModels;
        printType = PrintType.DELIVERY_NOTE;
        searchOutputPresenter.print(ConfigurationConstants.templateBookingDeliveryNote);
    }

    @Override
    public SearchOutputModel getSearchResultModel() {
        // The title joins two translated labels with " / ", and every output kind uses it.
        final String title = translate("mainpanel.button.booking") + " / " + translate("booking.tab.bookings");
        // A pickup list gets eleven fixed, translated headers. Its rows are the checked items
        // copied into an ArrayList, because BookingSearchOutputModel sorts the List it receives in
        // place and the checked items are held in a Set.
        if (printType == PrintType.PICKUP_LIST) {
            final List<String> headers = new ArrayList<>();
            headers.add(translate("booking.print.column.bookingnr"));
            headers.add(translate("booking.print.column.placement"));
            headers.add(translate("booking.print.column.faustNumber"));
            headers.add(translate("booking.print.column.quantity"));
            headers.add(translate("booking.print.column.materialsAtHome"));
            headers.add(translate("booking.print.column.fromToDate"));
            headers.add(translate("booking.print.column.title"));
            headers.add(translate("booking.print.column.author"));
            headers.add(translate("booking.print.column.loaner"));
            headers.add(translate("booking.print.column.loanergroup"));
            headers.add(translate("booking.print.column.note"));

            return new BookingSearchOutputModel(title, searchCriteriaTemplate, headers, new ArrayList<>(bookingsTable.tableView().checkedItems()));
        } else {
            // For normal list output, the headers and rows are taken from the table view through
            // ModelBuilder.
            final TableViewModel model = ModelBuilder.buildFromTableView(bookingsTable.tableView());
            return new DefaultSearchOutputModel(title,
                    searchCriteriaTemplate,
                    model.getHeaders(),
                    model.getRows());
        }
    }

    @Override
    public List<SearchOutputModel> getSearchResultModels() {
        // Delivery notes yield the list given to printDeliveryNotes. Every other kind yields a
        // fixed-size, one-element list holding getSearchResultModel.
        if (printType == PrintType.DELIVERY_NOTE) {
            return bookingFulfillOutputModels;
        } else {
            return Arrays.asList(getSearchResultModel());
        }
    }

    @Override
    public PageOrientation getPageOrientation() {
        // Delivery notes print in portrait, and every other kind, including a null printType,
        // prints in landscape.
        return printType == PrintType.DELIVERY_NOTE ? PageOrientation.PORTRAIT : PageOrientation.LANDSCAPE;
    }

    /**
     * Selects the content and orientation of the next print or export.
     */
    private enum PrintType {
        NORMAL,
        PICKUP_LIST,
        DELIVERY_NOTE,
    }
}
