/*
 * Drives the material accounts screen: choosing an account loads its periods, choosing a period
 * enables two date pickers bounded by that period, and the filter button or paging asks the
 * presenter for transactions between the picked dates. Results, failures and closed transactions
 * come back through callbacks handed to the presenter in initialize, which add pages to the shared
 * paginationModel or refresh both tables. The presenter holds the selected period and the period
 * list, so a selection must be stored there before the pickers are reset. Transactions created
 * elsewhere arrive through TransactionCreatedTopic and take the same table update as a close.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionState;
import com.lorrovik.dl.economy.api.domain.Period;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.PaginationInformation;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.utils.DateUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaterialAccountsController implements Initializable {

    private static final Logger LOGGER = LoggerFactory.getLogger(MaterialAccountsController.class);

    @FXML
    private ScrollPane root;

    @FXML
    private PaginationInformation<EconomyTransactionEntity> paginationInfo;

    @FXML
    private TableColumn<EconomyPeriodEntityTableWrapper, Period> periodPeriodColumn;

    @FXML
    private LabelControlCiceroComboBox<EconomyAccountEntity> accountListComboBox;

    @FXML
    private ContentTableDetailsTemplate<EconomyPeriodEntityTableWrapper> periodTable;

    @FXML
    private ContentTableDetailsTemplate<EconomyTransactionEntity> transactionTable;

    @FXML
    private CustomDatePicker fromDatePicker;

    @FXML
    private CustomDatePicker toDatePicker;

    @FXML
    private Button filterTransactionsButton;

    @FXML
    private Button closeSelectedTransactionButton;

    @FXML
    private Button createTransactionButton;

    @FXML
    private Button refreshView;

    @Inject
    private MaterialAccountsTransactionController transactionController;

    @Inject
    protected MessageService messageService;

    @Inject
    private MaterialAccountsPresenter presenter;

    @Inject
    private TransactionCreatedTopic transactionCreatedTopic;

    /**
     * Created in the constructor so it exists before initialize hands it to the transaction
     * table's pagination; reset whenever the period or filter changes so paging starts over.
     */
    private PaginationModel<EconomyTransactionEntity> paginationModel;

    public MaterialAccountsController() {
        paginationModel = new PaginationModel<>();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registered first because selectFirst further down fires the account listener, which
        // already starts a period load whose failure has to reach these callbacks.
        presenter.init(this::periodFailureCallback, this::transactionSuccessCallback, this::transactionFailureCallback,
                this::transactionCloseSuccessCallback, this::transactionCloseFailureCallback);

        paginationInfo.setTable(transactionTable.getTableView());

        transactionTable.getChildren().remove(0);
        transactionTable.getTableView().setIsSingleSelect(true);

        // Any account change first clears and disables the date pickers; a null account empties
        // the presenter's period list instead of loading.
        accountListComboBox.valueProperty().addListener((ChangeListener<EconomyAccountEntity>) (observable,
                prevAccount, newAccount) -> {
                    resetDatePickers(false);
                    if (newAccount != null) {
                        // If a period was selected, clearing it fires periodChanged with null
                        // before the new account's periods are requested.
                        periodTable.getTableView().getSelectionModel().clearSelection();
                        presenter.loadPeriodsByAccount(newAccount);
                    } else {
                        presenter.getPeriods().clear();
                    }
                });

        // Has to follow the listener registration so that the initial account's periods are
        // loaded.
        accountListComboBox.selectFirst();

        // The table shows the presenter's own list, so the presenter's additions, removals and
        // clears appear without further wiring.
        periodTable.getTableView().showItems(presenter.getPeriods());

        // Builds a fresh Period from the wrapped entity's from and to dates on every cell value
        // request.
        periodPeriodColumn.setCellValueFactory(cellData -> {
            Period p = Period.newInstance(cellData.getValue().period.getEconomyPeriodEntity().getFromDate(),
                    cellData.getValue().period.getEconomyPeriodEntity().getToDate());
            return new SimpleObjectProperty<Period>(p);
        });

        // Renders a period as its two dates in day-month-year form joined by " - "; empty rows get
        // no text so reused cells don't keep old dates.
        periodPeriodColumn.setCellFactory(param -> new TableCell<EconomyPeriodEntityTableWrapper, Period>() {
            private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

            @Override
            protected void updateItem(Period item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(item.getFrom().format(formatter) + " - " + item.getTo().format(formatter));
                }
            }
        });

        periodTable.getTableView().getSelectionModel().selectedItemProperty().addListener(
                (observable, oldPeriod, newPeriod) -> periodChanged(observable, oldPeriod, newPeriod));

        // These two listeners couple the pickers: a chosen from date becomes the to picker's
        // minimum and a chosen to date becomes the from picker's maximum, each with a matching
        // error label; a null value removes that label.
        fromDatePicker.valueProperty().addListener(
                (ChangeListener<LocalDate>) (listener, oldDate, newDate) -> {
                    toDatePicker.setMinSelectableDate(newDate);
                    if (newDate != null) {
                        toDatePicker.setDateBelowMinDateErrorLabel(
                                Translations.translate("materialAccounts.period.from.before",
                                        DateUtils.dateToString(newDate)));
                    } else {
                        toDatePicker.setDateBelowMinDateErrorLabel(null);
                    }
                });

        toDatePicker.valueProperty().addListener(
                (ChangeListener<LocalDate>) (listener, oldDate, newDate) -> {
                    fromDatePicker.setMaxSelectableDate(newDate);
                    if (newDate != null) {
                        fromDatePicker.setDateExceedsMaxDateErrorLabel(
                                Translations.translate("materialAccounts.period.from.after",
                                        DateUtils.dateToString(newDate)));
                    } else {
                        fromDatePicker.setDateExceedsMaxDateErrorLabel(null);
                    }
                });

        // The filter button is usable only while both pickers are enabled, which resetDatePickers
        // allows only while a period is selected.
        filterTransactionsButton.disableProperty().bind(fromDatePicker.disableProperty().or(
                toDatePicker.disableProperty()));

        // Each paging request calls onPagination with the new offset and reuses whatever dates the
        // pickers hold at that moment.
        transactionTable.getTableView().startPagination(this::onPagination, paginationModel);

        bindButtons();

        // Each time the view becomes visible, the accounts and the current account's periods are
        // reloaded.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onRefreshView);

        transactionCreatedTopic.register(pair -> updateTables(pair));
    }

    private void onPagination(int offset) {
        presenter.filterTransactions(fromDatePicker.valueProperty().get(), toDatePicker.valueProperty().get(), offset);
    }

    /**
     * A new filter empties the collected pages and asks for the first page, offset 0.
     */
    @FXML
    private void onFilterPeriodChanged() {
        paginationModel.reset();
        presenter.filterTransactions(fromDatePicker.valueProperty().get(), toDatePicker.valueProperty().get(), 0);
    }

    @FXML
    private void onTransactionClose() {
        // Passes the selected row as it is; the listener in bindButtons disables this button
        // whenever the selection becomes empty.
        presenter.closeTransaction(transactionTable.getTableView().getSelectionModel().getSelectedItem());
    }

    @FXML
    private void onRefreshView() {
        presenter.loadAccounts();
        presenter.loadPeriodsByAccount(accountListComboBox.getValue());
    }

    @FXML
    private void onTransactionCreate() {
        // Creates the transaction against the period that periodChanged last stored in the
        // presenter.
        transactionController.create(presenter.getSelectedPeriodEntity().period.getEconomyPeriodEntity());
    }

    private void bindButtons() {
        createTransactionButton.disableProperty().bind(presenter.canCreateAndClose().not());
        // The close button is recomputed only when the selection changes: it needs a reservation
        // in OPEN state and the presenter's create/close flag true at that moment, so a later
        // change of the flag alone leaves the button as it was.
        transactionTable.getTableView().getSelectionModel().selectedItemProperty().addListener((obs, oldValue,
                newValue) -> {
            boolean enable = newValue != null && newValue.isReservation()
                    && newValue.getState() == EconomyTransactionState.OPEN
                    && presenter.canCreateAndClose().get();
            closeSelectedTransactionButton.disableProperty().set(!enable);
        });
    }

    /**
     * Shared by all three failure callbacks: logs the cause and shows one generic translated error
     * that carries no detail from the exception.
     */
    private void defaultFailureHandler(Throwable throwable) {
        LOGGER.error("Caught exception in async task", throwable);
        messageService.showErrorMessage(
                Translations.translate("materialAccounts.task.error.caption"),
                Translations.translate("materialAccounts.task.error"));
    }

    private void periodChanged(ObservableValue<? extends EconomyPeriodEntityTableWrapper> observable,
            EconomyPeriodEntityTableWrapper oldPeriod, EconomyPeriodEntityTableWrapper newPeriod) {
        // Stored before resetDatePickers, which reads the selected period back from the presenter
        // to set the picker bounds.
        presenter.setSelectedPeriodEntity(newPeriod);
        resetDatePickers(newPeriod != null);
        paginationModel.reset();
    }

    /**
     * With enable true, both pickers get the selected period's range as bounds and error labels,
     * then the presenter's default range as values, and are enabled; otherwise both are cleared,
     * disabled and stripped of labels.
     */
    private void resetDatePickers(boolean enable) {
        if (enable) {
            EconomyPeriodEntity selectedPeriodEntity = presenter.getSelectedPeriodEntity().period.getEconomyPeriodEntity();
            fromDatePicker.setMinSelectableDate(selectedPeriodEntity.getFromDate());
            fromDatePicker.setMaxSelectableDate(selectedPeriodEntity.getToDate());
            fromDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("materialAccounts.period.from.before",
                    DateUtils.dateToString(selectedPeriodEntity.getFromDate())));
            fromDatePicker.setDateExceedsMaxDateErrorLabel(Translations.translate(
                            "materialAccounts.period.from.after",
                            DateUtils.dateToString(selectedPeriodEntity.getToDate())));

            toDatePicker.setMinSelectableDate(selectedPeriodEntity.getFromDate());
            toDatePicker.setMaxSelectableDate(selectedPeriodEntity.getToDate());
            toDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("materialAccounts.period.to.before",
                    DateUtils.dateToString(selectedPeriodEntity.getFromDate())));
            toDatePicker.setDateExceedsMaxDateErrorLabel(Translations.translate(
                            "materialAccounts.period.to.after",
                            DateUtils.dateToString(selectedPeriodEntity.getToDate())));

            Period p = presenter.resolveDefaultDatePickerPeriod(Period.newInstance(
                    selectedPeriodEntity.getFromDate(), selectedPeriodEntity.getToDate()));
            // When these values differ from the current ones they fire the coupling listeners from
            // initialize, so the to picker's minimum and the from picker's maximum narrow to the
            // chosen defaults and their labels switch to the from-date keys.
            fromDatePicker.setValue(p.getFrom());
            toDatePicker.setValue(p.getTo());
            fromDatePicker.disableProperty().set(false);
            toDatePicker.disableProperty().set(false);
        } else {
            // Clearing the from value fires its listener as well, which also drops the to picker's
            // minimum.
            fromDatePicker.setValue(null);
            fromDatePicker.disableProperty().set(true);
            fromDatePicker.setDateBelowMinDateErrorLabel(null);
            fromDatePicker.setDateExceedsMaxDateErrorLabel(null);

            toDatePicker.setValue(null);
            toDatePicker.disableProperty().set(true);
            toDatePicker.setDateBelowMinDateErrorLabel(null);
            toDatePicker.setDateExceedsMaxDateErrorLabel(null);
        }
    }

    private void transactionSuccessCallback(PaginationResult<EconomyTransactionEntity> transactions) {
        // A null or empty page adds nothing, so the model keeps the pages it already has.
        if (transactions != null && !transactions.isEmpty()) {
            paginationModel.addPage(transactions);
        }
    }

    private void periodFailureCallback(Throwable throwable) {
        defaultFailureHandler(throwable);
    }

    private void transactionFailureCallback(Throwable throwable) {
        defaultFailureHandler(throwable);
    }

    private void transactionCloseFailureCallback(Throwable throwable) {
        defaultFailureHandler(throwable);
    }

    /**
     * Close results share updateTables with the creation topic, then are confirmed with a brief
     * notification.
     */
    private void transactionCloseSuccessCallback(EconomyTransactionPeriodPair periodPair) {
        updateTables(periodPair);

        messageService.showInformalNotification(
                Translations.translate("materialAccounts.transaction.closed.success"));
    }

    private void updateTables(EconomyTransactionPeriodPair periodPair) {
        // The presenter takes the returned period, and refresh repaints the period rows so its new
        // values show.
        presenter.updatePeriod(periodPair.getPeriod());
        periodTable.getTableView().refresh();

        LocalDate from = fromDatePicker.valueProperty().get();
        LocalDate to = toDatePicker.valueProperty().get();

        LocalDate date = periodPair.getTransaction().getDate().toLocalDate();

        // Refilters only if the transaction date lies within the inclusive picker range; firing
        // the button does nothing while it is disabled. With a cleared picker there is no range.
        if (from != null && to != null && !date.isAfter(to) && !date.isBefore(from)) {
            filterTransactionsButton.fire();
        }
    }

}
