/*
 * Drives a JavaFX balance search screen whose controls come from FXML and whose search logic lives
 * in an injected presenter. initialize first sets up the date and money range fields, starts table
 * pagination on the presenter's model and callback, hooks the loaner status task, and only then
 * hands this controller to the presenter. Button handlers mostly forward to the presenter or the
 * search output presenter. The presenter reads and drives the screen through the package-private
 * accessors at the bottom: criteria values, disable flags, error flags and table selection.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlEnumCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyRangePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.util.CiceroDateTime;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URL;
import java.time.LocalDate;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.StringExpression;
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

import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.ui.utils.FxUtils.runLater;

@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY", justification = "The presenter is only present so that logic that would otherwise be in the controller can be unit tested." +
        "These two classes are inherently highly coupled")
public class LoanerBalanceSearchController implements Initializable {

    /**
     * Its radio button name becomes the last segment of the title on printed and exported lists.
     */
    @FXML
    private RadioButtonPageContent root;

    /**
     * Passed as a whole into the search output model, so prints and exports carry the criteria
     * next to the result rows.
     */
    @FXML
    private ContentColumnTemplate searchCriteriaTemplate;

    /**
     * Written by barcode scans and by the quick search dialog; both paths then start a search.
     */
    @FXML
    private LabelControlTextField loanerNumberTextField;

    @FXML
    private LabelControlMaterialNumberTextField materialNumberTextField;

    @FXML
    private LabelControlTextField billNumberTextField;

    @FXML
    private LabelControlPeriodDatePicker balanceStatementLastSentPeriodDatePicker;

    @FXML
    private LabelControlMoneyRangePicker remainingAmountInterval;

    @FXML
    private LabelControlMoneyRangePicker totalRemainingAmountInterval;

    @FXML
    private LabelControlPeriodDatePicker createdDatePeriodDatePicker;

    @FXML
    private LabelControlEnumComboBox<BalanceType> balanceTypeComboBox;

    @FXML
    private LabelControlEnumCheckComboBox<BalanceState> statesComboBox;

    @FXML
    private Button searchButton;

    /**
     * Paged through the presenter; its selection and checked items are read back through
     * getSelectedLoaner and getCheckedLoaners.
     */
    @FXML
    private ContentTableDetailsTemplate<LoanerBalanceSearchTableItem> resultsTable;

    @FXML
    private Button sendBalanceStatementButton;

    /**
     * Configured once in initializeShowLoanerTask and then run again each time the sliding pane's
     * row changes.
     */
    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;

    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    /**
     * Holds the search, reset, paging and statement sending logic; it receives this controller in
     * initialize and calls back into the accessors below.
     */
    @Inject
    private LoanerBalanceSearchPresenter presenter;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeCreatedDatePeriodDatePicker();
        initializeBalanceStatementLastSentPeriodDatePicker();
        initializeRemainingAmountInterval();
        initializeTotalRemainingAmount();
        initializeTable();
        initializeShowLoanerTask();
        presenter.initialize(this);
        searchOutputPresenter.initialize(this::getSearchResultModel);
        // A scan replaces the loaner number field's text and then runs onSearch, the same as
        // pressing the search button.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(
                loanerNumberTextField.getControl(), this::onSearch);
    }

    /**
     * Neither end of the created date period can be after today, and the to picker's minimum
     * follows the from value. For example, with to on the 5th, choosing the 10th as from raises
     * the to minimum to the 10th, so to shows its below-minimum message.
     */
    private void initializeCreatedDatePeriodDatePicker() {
        CustomDatePicker fromDatePicker = createdDatePeriodDatePicker.getControl().getFromControl();
        CustomDatePicker toDatePicker = createdDatePeriodDatePicker.getControl().getToControl();
        fromDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.minSelectableDateProperty().bind(fromDatePicker.valueProperty());
        String dateExceedsMaxDateErrorLabel = translate("lists.loanerbalancesearch.tooltip.datepicker.error.max");
        toDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        fromDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        toDatePicker.setDateBelowMinDateErrorLabel(translate(
                "lists.loanerbalancesearch.tooltip.createddate.to.error.min"));
        // The to value itself has not changed, so it is re-checked here; without this an existing
        // to date below the new minimum would stay unflagged until edited.
        fromDatePicker.valueProperty().addListener((InvalidationListener) event -> toDatePicker.checkForDateConstraintErrors());
    }

    /**
     * Same constraints as the created date period; only the below-minimum message for the to
     * picker differs.
     */
    private void initializeBalanceStatementLastSentPeriodDatePicker() {
        CustomDatePicker fromDatePicker = balanceStatementLastSentPeriodDatePicker.getControl().getFromControl();
        CustomDatePicker toDatePicker = balanceStatementLastSentPeriodDatePicker.getControl().getToControl();
        fromDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.setMaxSelectableDate(CiceroDateTime.today());
        toDatePicker.minSelectableDateProperty().bind(fromDatePicker.valueProperty());
        String dateExceedsMaxDateErrorLabel = translate("lists.loanerbalancesearch.tooltip.datepicker.error.max");
        toDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        fromDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        toDatePicker.setDateBelowMinDateErrorLabel(translate(
                "lists.loanerbalancesearch.tooltip.balanceStatementSentDate.to.error.min"));
        fromDatePicker.valueProperty().addListener((InvalidationListener) event ->
                toDatePicker.checkForDateConstraintErrors());
    }

    /**
     * The two ends bound each other: to's minimum is from's amount and from's maximum is to's
     * amount. Each change re-checks the opposite field, so entering from 100 while to holds 50
     * flags both at once.
     */
    private void initializeRemainingAmountInterval() {
        MoneyTextField remainingAmountFrom = remainingAmountInterval.getControl().getFromControl();
        MoneyTextField remainingAmountTo = remainingAmountInterval.getControl().getToControl();
        remainingAmountTo.minMoneyProperty().bind(remainingAmountFrom.moneyProperty());
        remainingAmountFrom.maxMoneyProperty().bind(remainingAmountTo.moneyProperty());
        remainingAmountTo.moneyProperty().addListener((InvalidationListener) event ->
                remainingAmountFrom.checkForMoneyConstraintErrors());
        remainingAmountFrom.moneyProperty().addListener((InvalidationListener) event ->
                remainingAmountTo.checkForMoneyConstraintErrors());
    }

    /**
     * Same mutual bounds and cross re-checks as the remaining amount interval, applied to the
     * total remaining amount fields.
     */
    private void initializeTotalRemainingAmount() {
        MoneyTextField totalRemainingAmountFrom = totalRemainingAmountInterval.getControl().getFromControl();
        MoneyTextField totalRemainingAmountTo = totalRemainingAmountInterval.getControl().getToControl();
        totalRemainingAmountTo.minMoneyProperty().bind(totalRemainingAmountFrom.moneyProperty());
        totalRemainingAmountFrom.maxMoneyProperty().bind(totalRemainingAmountTo.moneyProperty());
        totalRemainingAmountTo.moneyProperty().addListener((InvalidationListener) event ->
                totalRemainingAmountFrom.checkForMoneyConstraintErrors());
        totalRemainingAmountFrom.moneyProperty().addListener((InvalidationListener) event ->
                totalRemainingAmountTo.checkForMoneyConstraintErrors());
    }

    private void initializeTable() {
        // Page changes call presenter.onPagination, and the paging state comes from the
        // presenter's pagination model, so the presenter must already provide that model at this
        // point.
        this.resultsTable.tableView().startPagination(presenter::onPagination, presenter.getPaginationModel());
    }

    /**
     * The status panel opens on the balances section; updates and deletions of the shown loaner go
     * to the presenter so it can adjust the results.
     */
    private void initializeShowLoanerTask() {
        showLoanerStatusTask.setField(LoanerSummaryPanel.Field.BALANCES);
        showLoanerStatusTask.setOnLoanerStatusUpdated(presenter::onLoanerUpdated);
        showLoanerStatusTask.setOnLoanerStatusDeleted(presenter::onLoanerDeleted);
    }

    @FXML
    private void onSearch() {
        presenter.onSearch();
    }

    @FXML
    private void onReset() {
        presenter.onReset();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<LoanerBalanceSearchTableItem> event) {
        // Loads the status of the loaner behind the newly shown row, using its loaner id.
        showLoanerStatusTask.runWith(event.getItemChanged().getLoanerId());
    }

    @FXML
    void onSearchLoaner() {
        // A non-blank loaner number goes to showDialogAndSearchFor; a blank or empty field opens
        // the plain dialog. The map gives an Optional holding the dialog's Optional, and orElseGet
        // unwraps it or supplies the plain dialog's result, so one ifPresent handles both. If the
        // dialog returns nothing, the field and table are left as they were.
        Optional.of(this.loanerNumberProperty())
                .map(StringExpression::getValue)
                .filter(StringUtils::isNotBlank)
                .map(quickSearchLoanerDialog::showDialogAndSearchFor)
                .orElseGet(quickSearchLoanerDialog::showDialog)
                .ifPresent(searchLoanerResult -> {
                    String loanerNumber = searchLoanerResult.getLoanerNumber();
                    loanerNumberTextField.setTextFieldText(loanerNumber);
                    // The search is queued through runLater instead of being called directly,
                    // after the chosen number is in the field.
                    runLater(this::onSearch);
                });
    }

    @FXML
    private void printList() {
        // Print and the three exports below use the model from getSearchResultModel, which was
        // registered with searchOutputPresenter in initialize.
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
    private void onSendBalanceStatement() {
        presenter.onSendBalanceStatement();
    }

    /**
     * Built again on each print or export, so the rows match what the table shows at that moment.
     * The title has the form "<lists> / <balance tab> / <radio button name>".
     */
    private DefaultSearchOutputModel getSearchResultModel() {
        String title = translate("mainpanel.button.lists")
                + " / " + translate("lists.balance.tab")
                + " / " + root.getRadioButtonName();
        // Headers and rows are taken from the live table view.
        TableViewModel model = ModelBuilder.buildFromTableView(resultsTable.tableView());
        return new DefaultSearchOutputModel(title, searchCriteriaTemplate, model.getHeaders(), model.getRows());
    }

    /**
     * Empty when no row is selected, because the selection model's selected item is null.
     */
    Optional<LoanerBalanceSearchTableItem> getSelectedLoaner() {
        return Optional.ofNullable(this.resultsTable.tableView().getSelectionModel().getSelectedItem());
    }

    /**
     * Returns the table's set of checked rows, which is a separate thing from the single selected
     * row.
     */
    ObservableSet<LoanerBalanceSearchTableItem> getCheckedLoaners() {
        return this.resultsTable.tableView().checkedItems();
    }

    /**
     * Clears every checked state, leaving the states filter with no state selected.
     */
    void doInitialStateSelection() {
        this.statesComboBox.getControl().getCheckModel().clearChecks();
    }

    /**
     * Redraws the rows from their current items, for example after the presenter has changed an
     * item in place.
     */
    void refreshTableContent() {
        this.resultsTable.getTableView().refresh();
    }

    /**
     * Clears the row selection only; checked rows are left alone.
     */
    void clearTableSelection() {
        this.resultsTable.getTableView().getSelectionModel().clearSelection();
    }


    //<editor-fold desc="getters">
    BooleanProperty getTableVisibleProperty() {
        return this.resultsTable.visibleProperty();
    }

    BooleanProperty searchButtonDisableProperty() {
        return this.searchButton.disableProperty();
    }

    BooleanProperty sendBalanceStatementButtonDisableProperty() {
        return this.sendBalanceStatementButton.disableProperty();
    }

    StringProperty loanerNumberProperty() {
        // Uses the text property of the labelled field itself, whereas the bill number below goes
        // through getControl().
        return loanerNumberTextField.textProperty();
    }

    StringProperty billNumberProperty() {
        return this.billNumberTextField.getControl().textProperty();
    }

    StringProperty materialNumberProperty() {
        // Returns the material number property of the material number field rather than its raw
        // text.
        return materialNumberTextField.materialNumberProperty();
    }

    ObjectProperty<LocalDate> createdDateFromProperty() {
        return this.createdDatePeriodDatePicker.getControl().getFromControl().valueProperty();
    }

    ObjectProperty<LocalDate> createdDateToProperty() {
        return this.createdDatePeriodDatePicker.getControl().getToControl().valueProperty();
    }

    ObjectProperty<Money> remainingAmountFromProperty() {
        // The amount from the interval's from end, bounded by the to end as set up in
        // initializeRemainingAmountInterval.
        return remainingAmountInterval.fromMoneyValueProperty();
    }

    ObjectProperty<Money> remainingAmountToProperty() {
        return remainingAmountInterval.toMoneyValueProperty();
    }

    ObjectProperty<Money> totalRemainingAmountFromProperty() {
        return totalRemainingAmountInterval.fromMoneyValueProperty();
    }

    ObjectProperty<Money> totalRemainingAmountToProperty() {
        return totalRemainingAmountInterval.toMoneyValueProperty();
    }

    ObjectProperty<LocalDate> balanceStatementLastSentFromProperty() {
        return balanceStatementLastSentPeriodDatePicker.getControl().getFromControl().valueProperty();
    }

    ObjectProperty<LocalDate> balanceStatementLastSentToProperty() {
        return balanceStatementLastSentPeriodDatePicker.getControl().getToControl().valueProperty();
    }

    ObjectProperty<BalanceType> balanceTypeProperty() {
        // Holds the single chosen balance type.
        return this.balanceTypeComboBox.selectedItemProperty();
    }

    ObservableList<BalanceState> selectedStatesProperty() {
        // A live list that follows the user's checks and is emptied by doInitialStateSelection.
        return this.statesComboBox.getControl().getCheckModel().getCheckedItems();
    }

    BooleanProperty loanerNumberDisableProperty() {
        return this.loanerNumberTextField.disableProperty();
    }

    BooleanProperty materialNumberDisableProperty() {
        return this.materialNumberTextField.disableProperty();
    }

    BooleanProperty billNumberDisableProperty() {
        return this.billNumberTextField.disableProperty();
    }

    BooleanProperty createdDateDisableProperty() {
        // Disables the whole period picker, both from and to together.
        return this.createdDatePeriodDatePicker.disableProperty();
    }

    BooleanProperty remainingAmountIntervalDisableProperty() {
        return this.remainingAmountInterval.disableProperty();
    }

    BooleanProperty totalRemainingAmountIntervalDisableProperty() {
        return this.totalRemainingAmountInterval.disableProperty();
    }

    BooleanProperty balanceTypeDisableProperty() {
        return this.balanceTypeComboBox.disableProperty();
    }

    BooleanProperty statesDisableProperty() {
        return this.statesComboBox.disableProperty();
    }

    BooleanProperty balanceStatementLastSentDisableProperty() {
        return this.balanceStatementLastSentPeriodDatePicker.disableProperty();
    }

    ReadOnlyBooleanProperty createdDateFromHasErrorsProperty() {
        // Read-only: set by the picker's own constraint checks, such as a date after today or
        // below the bound minimum.
        return this.createdDatePeriodDatePicker.getControl().getFromControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty createdDateToHasErrorsProperty() {
        return this.createdDatePeriodDatePicker.getControl().getToControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty remainingAmountFromHasErrorProperty() {
        // Raised when this amount goes past the to end's amount, through the bound maximum.
        return remainingAmountInterval.getControl().getFromControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty remainingAmountToHasErrorProperty() {
        // Raised when this amount falls below the from end's amount, through the bound minimum.
        return remainingAmountInterval.getControl().getToControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty totalRemainingAmountFromHasErrorProperty() {
        return totalRemainingAmountInterval.getControl().getFromControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty totalRemainingAmountToHasErrorProperty() {
        return totalRemainingAmountInterval.getControl().getToControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty balanceStatementLastSentFromHasErrorsProperty() {
        // Reflects the today cap on the statement-sent from date.
        return this.balanceStatementLastSentPeriodDatePicker.getControl().getFromControl().hasErrorsProperty();
    }

    ReadOnlyBooleanProperty balanceStatementLastSentToHasErrorsProperty() {
        // Also reflects the minimum bound to the statement-sent from date.
        return this.balanceStatementLastSentPeriodDatePicker.getControl().getToControl().hasErrorsProperty();
    }
    //</editor-fold>
}
