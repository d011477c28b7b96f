/*
 * JavaFX controller for the balance overview screen, which gathers search criteria (bill number,
 * material number, state, type, verification and debtor flags, two date periods and an amount
 * range) and shows paged results in a checkable table. Through the BalanceOverviewPresenter.View
 * methods, the presenter reads and drives the live control properties, while this class only
 * forwards button and table events to it. Result pages pile up in one shared PaginationModel that
 * the table also paginates against, and a new search resets it. Printing and export go through
 * SearchOutputPresenter, which gets its content from getSearchResultModel on each call.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.cellfactory.money.MoneyTableColumn;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyRangePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Each property getter returns the control's own property rather than a copy, so anything the
 * presenter binds or listens to follows user input directly, and values the presenter sets appear
 * in the controls.
 */
public class BalanceOverviewController implements Initializable, BalanceOverviewPresenter.View {

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    private BalanceOverviewPresenter presenter;

    @Inject
    private PrintingUtils printingUtils;

    @FXML
    private RadioButtonPageContent root;

    @Inject
    private BalanceOverviewDetailController balanceEditorViewController;

    @FXML
    private LabelControlTextField billNumberTextField;

    @FXML
    private LabelControlMaterialNumberTextField materialNumberTextField;

    @FXML
    private LabelControlCiceroComboBox<BalanceState> stateComboBox;

    @FXML
    private LabelControlEnumComboBox<BalanceType> balanceTypeComboBox;

    @FXML
    private LabelControlBooleanComboBox compensationVerifiedComboBox;

    @FXML
    private LabelControlPeriodDatePicker createdDatePeriodDatePicker;

    @FXML
    private LabelControlPeriodDatePicker lastStateChangeDatePeriodDatePicker;

    @FXML
    private LabelControlMoneyRangePicker balanceAmountInterval;

    @FXML
    private ContentTableDetailsTemplate<BalanceOverviewTableItem> balanceTable;

    @FXML
    private ContentColumnTemplate searchCriteriaTemplate;

    @FXML
    private Button searchButton;

    @FXML
    private Button markCompensationsAsVerifiedButton;

    @FXML
    private MoneyTableColumn writtenOffAmountColumn;

    @FXML
    private LabelControlBooleanComboBox sentToDebtorSystemComboBox;

    /**
     * Shared by the table's pagination, set up in initializeTable, and by addTableContent and
     * clearTableContent, so pages added here are the pages the table shows.
     */
    private PaginationModel<BalanceOverviewTableItem> paginationModel = new PaginationModel<>();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Picker limits, the amount range cross-checks and table pagination are all set up before
        // the presenter is initialized, so the presenter starts working against fully configured
        // controls.
        initializeCreatedDatePeriodDatePicker();
        initializeLastStateChangeDatePeriodDatePicker();
        initializeBalanceAmountInterval();
        initializeTable();
        presenter.initialize(this);
        // Passed as a supplier rather than a built model, so each print or export snapshots the
        // table and criteria as they are at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
    }

    /**
     * Neither end of the created-date period may be after today, and the to-date's minimum follows
     * the from-date, so an inverted period is reported as an error on the to-date.
     */
    private void initializeCreatedDatePeriodDatePicker() {
        CustomDatePicker fromDatePicker = createdDatePeriodDatePicker.getControl().getFromControl();
        CustomDatePicker toDatePicker = createdDatePeriodDatePicker.getControl().getToControl();

        fromDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        // Bound, not set once, so the to-date's lower limit moves each time the from-date changes.
        toDatePicker.minSelectableDateProperty().bind(fromDatePicker.valueProperty());

        final String dateExceedsMaxDateErrorLabel = Translations.translate("lists.balanceoverview.datepicker.error.max");

        toDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        fromDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);

        toDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("lists.balanceoverview.datepicker.createddate.to.error.min"));

        // The to-date is rechecked here because its limit changes without its own value changing:
        // a to-date of the 10th that was valid becomes too early once the from-date is set to the
        // 12th, and only this recheck flags it.
        fromDatePicker.valueProperty().addListener((InvalidationListener) event -> toDatePicker.checkForDateConstraintErrors());
    }

    /**
     * Same setup as the created-date period; only the translation key of the to-date's
     * below-minimum message differs.
     */
    private void initializeLastStateChangeDatePeriodDatePicker() {
        CustomDatePicker fromDatePicker = lastStateChangeDatePeriodDatePicker.getControl().getFromControl();
        CustomDatePicker toDatePicker = lastStateChangeDatePeriodDatePicker.getControl().getToControl();

        fromDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.minSelectableDateProperty().bind(fromDatePicker.valueProperty());

        final String dateExceedsMaxDateErrorLabel = Translations.translate("lists.balanceoverview.datepicker.error.max");

        toDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        fromDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);

        toDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("lists.balanceoverview.datepicker.lastStateChangeDate.to.error.min"));

        fromDatePicker.valueProperty().addListener((InvalidationListener) event -> toDatePicker.checkForDateConstraintErrors());
    }

    /**
     * Each end of the amount range limits the other: the upper amount is the from-field's maximum
     * and the lower amount is the to-field's minimum.
     */
    private void initializeBalanceAmountInterval() {
        MoneyTextField balanceAmountFrom = balanceAmountInterval.getControl().getFromControl();
        MoneyTextField balanceAmountTo = balanceAmountInterval.getControl().getToControl();

        balanceAmountTo.minMoneyProperty().bind(balanceAmountFrom.moneyProperty());
        balanceAmountFrom.maxMoneyProperty().bind(balanceAmountTo.moneyProperty());

        // Each listener rechecks the opposite field, because typing in one field moves the other's
        // limit. For example, with to at 20, entering 50 in from makes 20 fall below the
        // to-field's new minimum of 50, and only this recheck reports it.
        balanceAmountTo.moneyProperty().addListener((InvalidationListener) event -> balanceAmountFrom.checkForMoneyConstraintErrors());
        balanceAmountFrom.moneyProperty().addListener((InvalidationListener) event -> balanceAmountTo.checkForMoneyConstraintErrors());
    }

    private void initializeTable() {
        // The table gets the presenter's onPagination as its page-loading callback, along with the
        // same paginationModel that addTableContent fills.
        balanceTable.tableView().startPagination(presenter::onPagination, paginationModel);
    }

    @FXML
    private void onReset() {
        presenter.onResetSearchParameters();
    }

    @FXML
    private void onSearch() {
        // Pages from the previous search are dropped first, so the new results start from an empty
        // model instead of being added after the old rows.
        paginationModel.reset();
        presenter.onSearch();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<BalanceOverviewTableItem> event) {
        // Passes only the item whose sliding pane changed; the presenter decides what to show for
        // it.
        presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
    }

    @FXML
    private void printList() {
        // Print and the three export handlers all use the model that getSearchResultModel
        // supplies.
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

    @FXML
    private void onMarkCompensationsAsVerified() {
        presenter.onMarkCompensationsAsVerified();
    }

    @FXML
    private void onExportExpandedDataToCsv() {
        presenter.onExportExpandedDataToCsv();
    }

    @Override
    public void saveExportExpandedDataToFile(String data) {
        // The presenter produces the expanded CSV text, and this method only hands it to
        // PrintingUtils to be saved as a CSV file.
        printingUtils.saveToFile(data, TransformationType.CSV_TRANSFORMATION);
    }

    /**
     * The title is the translated lists and balance-tab labels plus the name of the selected radio
     * button, joined with " / ".
     */
    private DefaultSearchOutputModel getSearchResultModel() {

        String title = Translations.translate("mainpanel.button.lists") + " / " +
                Translations.translate("lists.balance.tab") + " / " +
                root.getRadioButtonName();

        // The written-off column is only shown while the output model is built, then hidden again
        writtenOffAmountColumn.setVisible(true);
        // The table snapshot is taken between the two visibility changes, and the column is hidden
        // again straight after the output model is built.
        TableViewModel model = ModelBuilder.buildFromTableView(balanceTable.tableView());
        DefaultSearchOutputModel defaultSearchOutputModel =
                new DefaultSearchOutputModel(title, searchCriteriaTemplate, model.getHeaders(), model.getRows());
        writtenOffAmountColumn.setVisible(false);
        return defaultSearchOutputModel;
    }

    @Override
    public void doInitialStateSelection() {
        // Leaves no state selected, so getSelectedState returns an empty Optional until the user
        // picks one.
        stateComboBox.clearSelection();
    }

    @Override
    public ObservableList<BalanceOverviewTableItem> getAllBalances() {
        // The table's live item list, so any change to it shows in the table.
        return balanceTable.tableView().getItems();
    }

    @Override
    public void addTableContent(PaginationResult<BalanceOverviewTableItem> result) {
        // The page is added to the shared model and the view is then redrawn to show it.
        paginationModel.addPage(result);
        refreshTableContent();
    }

    @Override
    public void clearTableContent() {
        // Empties the same model that onSearch resets, so the table shows no rows after the
        // refresh.
        paginationModel.reset();
        refreshTableContent();
    }

    @Override
    public void refreshTableContent() {
        // Only redraws the visible cells from the current items and does not reload any data.
        balanceTable.getTableView().refresh();
    }

    @Override
    public BooleanProperty getTableVisibleProperty() {
        return balanceTable.visibleProperty();
    }

    @Override
    public Optional<BalanceState> getSelectedState() {
        // A missing selection reads as a null value and becomes an empty Optional.
        return Optional.ofNullable(stateComboBox.selectedItemProperty().getValue());
    }

    @Override
    public ObjectProperty<BalanceState> selectedStateProperty() {
        return stateComboBox.selectedItemProperty();
    }

    @Override
    public ObservableSet<BalanceOverviewTableItem> getCheckedBalances() {
        // The items checked in the table, not the row selection.
        return balanceTable.tableView().checkedItems();
    }

    @Override
    public StringProperty billNumberValueProperty() {
        return billNumberTextField.getControl().textProperty();
    }

    @Override
    public ObjectProperty<LocalDate> createdDateFromValueProperty() {
        return createdDatePeriodDatePicker.getControl().getFromControl().valueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> createdDateToValueProperty() {
        return createdDatePeriodDatePicker.getControl().getToControl().valueProperty();
    }

    @Override
    public ReadOnlyBooleanProperty createdDateFromHasErrorsProperty() {
        return createdDatePeriodDatePicker.getControl().getFromControl().hasErrorsProperty();
    }

    @Override
    public ReadOnlyBooleanProperty createdDateToHasErrorsProperty() {
        return createdDatePeriodDatePicker.getControl().getToControl().hasErrorsProperty();
    }

    @Override
    public ObjectProperty<LocalDate> lastStateChangeDateFromValueProperty() {
        return lastStateChangeDatePeriodDatePicker.fromDateValueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> lastStateChangeDateToValueProperty() {
        return lastStateChangeDatePeriodDatePicker.toDateValueProperty();
    }

    @Override
    public ReadOnlyBooleanProperty lastStateChangeDateFromHasErrorsProperty() {
        return lastStateChangeDatePeriodDatePicker.getControl().getFromControl().hasErrorsProperty();
    }

    @Override
    public ReadOnlyBooleanProperty lastStateChangeDateToHasErrorsProperty() {
        return lastStateChangeDatePeriodDatePicker.getControl().getToControl().hasErrorsProperty();
    }

    @Override
    public ObjectProperty<BalanceType> balanceTypeComboBoxValueProperty() {
        return balanceTypeComboBox.selectedItemProperty();
    }

    @Override
    public StringProperty materialNumberTextProperty() {
        return materialNumberTextField.materialNumberProperty();
    }

    @Override
    public ObjectProperty<Money> fromAmountCriteriaValueProperty() {
        return balanceAmountInterval.fromMoneyValueProperty();
    }

    @Override
    public ObjectProperty<Money> toAmountCriteriaValueProperty() {
        return balanceAmountInterval.toMoneyValueProperty();
    }

    @Override
    public ObjectProperty<Boolean> compensationVerifiedProperty() {
        return compensationVerifiedComboBox.selectedItemProperty();
    }

    /**
     * The button's own disable property, so the presenter can bind it, for example to the
     * has-errors properties below.
     */
    @Override
    public BooleanProperty searchButtonDisableProperty() {
        return searchButton.disableProperty();
    }

    @Override
    public ReadOnlyBooleanProperty amountCriteriaFromHasErrorProperty() {
        return balanceAmountInterval.getControl().getFromControl().hasErrorsProperty();
    }

    @Override
    public ReadOnlyBooleanProperty amountCriteriaToHasErrorProperty() {
        return balanceAmountInterval.getControl().getToControl().hasErrorsProperty();
    }

    @Override
    public BooleanProperty markCompensationsAsVerifiedButtonDisableProperty() {
        return markCompensationsAsVerifiedButton.disableProperty();
    }

    @Override
    public void showSlidingPane(BalanceOverviewTableItem tableItem, boolean readOnly,
            Consumer<Balance> successCallback, Consumer<BalanceInfo> cancelBalanceSuccessCallback,
            Consumer<Balance> writeOffBalanceSuccessCallback) {
        // The three callbacks go through unchanged for the detail editor to call; this controller
        // does not act on their results.
        balanceEditorViewController.initEditor(tableItem, readOnly, successCallback, cancelBalanceSuccessCallback,
                writeOffBalanceSuccessCallback);
    }

    @Override
    public ObjectProperty<Boolean> sentToDebtorSystemProperty() {
        return sentToDebtorSystemComboBox.selectedItemProperty();
    }

    @FXML
    public void onOverrideMaterialNumberToTransfer(OverrideTransferValueEvent<BalanceOverviewTableItem, String> overrideTransferValueEvent) {
        String materialNumber = getMaterialNumberFromBalanceOverviewTableItem(overrideTransferValueEvent.getSelectedItem());
        overrideTransferValueEvent.setOverriddenTransferValue(StringUtils.isBlank(materialNumber) ? null : materialNumber);
    }

    @FXML
    public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<BalanceOverviewTableItem, FaustNumberInfo> overrideTransferValueEvent) {
        String materialNumber = getMaterialNumberFromBalanceOverviewTableItem(overrideTransferValueEvent.getSelectedItem());
        // Same rule as the material-number override: the first material number is wrapped with a
        // null first argument, and a blank one gives null instead of an info object.
        overrideTransferValueEvent.setOverriddenTransferValue(StringUtils.isBlank(materialNumber) ? null : new FaustNumberInfo(null, materialNumber));
    }

    private String getMaterialNumberFromBalanceOverviewTableItem(BalanceOverviewTableItem balanceOverviewTableItem) {
        // Takes only the first material number even when the search result lists several; an empty
        // list gives null, and the list itself must not be null.
        List<String> materialNumbersThatExist = balanceOverviewTableItem.getBalanceSearchResult().getMaterialNumbers();
        return materialNumbersThatExist.isEmpty() ? null : materialNumbersThatExist.get(0);
    }
}
