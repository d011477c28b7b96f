/*
 * Wires the material accounts view to its presenter. Choosing an account loads that account's
 * periods. Choosing a period sets the presenter's selection, enables the date pickers with a
 * default range and resets paging. The filter button and page requests then ask the presenter for
 * transaction pages, which arrive through the callbacks passed to presenter.init and build up in
 * the shared paginationModel. A closed transaction, or one created through the topic, updates its
 * period row and reloads transactions when its date falls within the picked range. A failed task
 * is logged and shown as an error message.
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
import javafx.util.Callback;

import javax.inject.Inject;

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
     * Shared by the transaction table's pagination and the success callback. It is reset whenever
     * the range or the period changes, so pages from different queries are never mixed.
     */
    private PaginationModel<EconomyTransactionEntity> paginationModel = new PaginationModel<>();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs first so the task callbacks are attached before selectFirst below triggers a period
        // load.
        presenter.init(this::periodFailureCallback, this::transactionSuccessCallback, this::transactionFailureCallback, this::transactionCloseSuccessCallback, this::transactionCloseFailureCallback);

        paginationInfo.setTable(transactionTable.getTableView());
        transactionTable.getChildren().remove(0);
        transactionTable.getTableView().setIsSingleSelect(true);

        // Every account change first clears and disables the date pickers. Clearing the period
        // selection before loading also fires periodChanged with null, so no stale period stays
        // selected. A null account empties the periods list.
        accountListComboBox.valueProperty().addListener((ChangeListener) (observable, prevAccount, newAccount) -> {
            resetDatePickers(false);

            if (newAccount != null) {
                periodTable.getTableView().getSelectionModel().clearSelection();

                presenter.loadPeriodsByAccount((EconomyAccountEntity) newAccount);
            } else {
                presenter.getPeriods().clear();
            }
        });

        // Fires the listener above when the value changes, which starts the first period load. The
        // table shown next uses the same list instance, so it fills in once the load completes.
        accountListComboBox.selectFirst();

        // Items added to period table
        periodTable.getTableView().showItems(presenter.getPeriods());

        // Table columns
        periodPeriodColumn.setCellValueFactory(cellData -> {
            // Wraps the entity's from and to dates in a Period so the cell factory below can
            // format them as one value.
            Period period = Period.newInstance(cellData.getValue().period.getEconomyPeriodEntity().getFromDate(), cellData.getValue().period.getEconomyPeriodEntity().getToDate());
            return new SimpleObjectProperty<>(period);
        });

        periodPeriodColumn.setCellFactory(new Callback<TableColumn<EconomyPeriodEntityTableWrapper, Period>, TableCell<EconomyPeriodEntityTableWrapper, Period>>() {
            @Override
            public TableCell<EconomyPeriodEntityTableWrapper, Period> call(TableColumn<EconomyPeriodEntityTableWrapper, Period> param) {
                return new TableCell<EconomyPeriodEntityTableWrapper, Period>() {

                    private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

                    @Override
                    protected void updateItem(Period item, boolean empty) {
                        super.updateItem(item, empty);

                        // Empty or null cells clear their text so reused cells show no old range.
                        if (item != null && !empty) {
                            setText(item.getFrom().format(formatter) + " - " + item.getTo().format(formatter));
                        } else {
                            setText(null);
                        }
                    }
                };
            }
        });

        // Listeners
        periodTable.getTableView().getSelectionModel().selectedItemProperty().addListener((observable, oldPeriod, newPeriod) -> periodChanged(observable, (EconomyPeriodEntityTableWrapper) oldPeriod, (EconomyPeriodEntityTableWrapper) newPeriod));
        // The chosen from date becomes the to picker's lowest allowed date, which keeps the range
        // ordered. A null value clears the error label.
        fromDatePicker.valueProperty().addListener((ChangeListener) (observable, oldDate, newDate) -> {
            toDatePicker.setMinSelectableDate((LocalDate) newDate);

            if (newDate != null) {
                toDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("materialAccounts.period.from.before", new Object[]{DateUtils.dateToString((LocalDate) newDate)}));
            } else {
                toDatePicker.setDateBelowMinDateErrorLabel(null);
            }

        });
        // Mirrors the from listener: the chosen to date becomes the from picker's highest allowed
        // date.
        toDatePicker.valueProperty().addListener((ChangeListener) (observable, oldDate, newDate) -> {
            fromDatePicker.setMaxSelectableDate((LocalDate) newDate);

            if (newDate != null) {
                fromDatePicker.setDateExceedsMaxDateErrorLabel(Translations.translate("materialAccounts.period.from.after", new Object[]{DateUtils.dateToString((LocalDate) newDate)}));
            } else {
                fromDatePicker.setDateExceedsMaxDateErrorLabel(null);
            }

        });

        // Both pickers are enabled and disabled together in resetDatePickers, so filtering is
        // possible only while a period is selected.
        filterTransactionsButton.disableProperty().bind(fromDatePicker.disableProperty().or(toDatePicker.disableProperty()));

        // Registers onPagination, with the shared paginationModel, to handle page requests from
        // the transaction table.
        transactionTable.getTableView().startPagination(this::onPagination, paginationModel);

        bindButtons();
        // Registers onRefreshView with the lifecycle manager for this root view.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onRefreshView);

        // Transactions created elsewhere go through the same row and reload logic as a close.
        transactionCreatedTopic.register(periodPair -> updateTables(periodPair));
    }

    private void onPagination(int offset) {
        // Uses the current picker values, which may be null. The task then queries the whole
        // period.
        presenter.filterTransactions((LocalDate) fromDatePicker.valueProperty().get(), (LocalDate) toDatePicker.valueProperty().get(), offset);
    }

    @FXML
    private void onFilterPeriodChanged() {
        // Resetting before requesting offset 0 keeps the new results from being added to pages of
        // an earlier query.
        paginationModel.reset();
        presenter.filterTransactions((LocalDate) fromDatePicker.valueProperty().get(), (LocalDate) toDatePicker.valueProperty().get(), 0);
    }

    @FXML
    private void onTransactionClose() {
        // The close button is enabled only while a transaction is selected, so a selection is
        // present here.
        presenter.closeTransaction(transactionTable.getTableView().getSelectionModel().getSelectedItem());
    }

    @FXML
    private void onRefreshView() {
        presenter.loadAccounts();
        // With no account selected, the presenter returns without loading periods.
        presenter.loadPeriodsByAccount(accountListComboBox.getValue());
    }

    @FXML
    private void onTransactionCreate() {
        // Needs a selected period. The create button is disabled when there is none, because
        // canCreateAndClose is false for a null selection.
        transactionController.create(presenter.getSelectedPeriodEntity().period.getEconomyPeriodEntity());
    }

    private void bindButtons() {
        createTransactionButton.disableProperty().bind(presenter.canCreateAndClose().not());

        transactionTable.getTableView().getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Allows closing only an OPEN reservation while the selected period allows
            // create-and-close. This is checked only when the transaction selection changes.
            boolean enable = newValue != null && newValue.isReservation() && newValue.getState() == EconomyTransactionState.OPEN && presenter.canCreateAndClose().get();

            closeSelectedTransactionButton.disableProperty().set(!enable);
        });
    }

    private void defaultFailureHandler(Throwable throwable) {
        LOGGER.error("Caught exception in async task", throwable);
        // The error text gets an empty argument array, so the message has no placeholders filled.
        messageService.showErrorMessage(Translations.translate("materialAccounts.task.error.caption"),
                Translations.translate("materialAccounts.task.error", new Object[]{}));
    }

    private void periodChanged(ObservableValue<? extends EconomyPeriodEntityTableWrapper> observable, EconomyPeriodEntityTableWrapper oldPeriod, EconomyPeriodEntityTableWrapper newPeriod) {
        // The selection is set first because resetDatePickers reads it back from the presenter.
        // Paging resets last so the next query starts fresh.
        presenter.setSelectedPeriodEntity(newPeriod);
        resetDatePickers(newPeriod != null);
        paginationModel.reset();
    }

    /**
     * Turns the pickers on with limits set to the selected period, or off with values and labels
     * cleared. A true flag needs a selected period in the presenter.
     */
    private void resetDatePickers(boolean enable) {
        if (enable) {
            EconomyPeriodEntity selectedPeriodEntity = presenter.getSelectedPeriodEntity().period.getEconomyPeriodEntity();

            fromDatePicker.setMinSelectableDate(selectedPeriodEntity.getFromDate());
            fromDatePicker.setMaxSelectableDate(selectedPeriodEntity.getToDate());
            fromDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("materialAccounts.period.from.before", new Object[]{DateUtils.dateToString(selectedPeriodEntity.getFromDate())}));
            fromDatePicker.setDateExceedsMaxDateErrorLabel(Translations.translate("materialAccounts.period.from.after", new Object[]{DateUtils.dateToString(selectedPeriodEntity.getToDate())}));

            toDatePicker.setMinSelectableDate(selectedPeriodEntity.getFromDate());
            toDatePicker.setMaxSelectableDate(selectedPeriodEntity.getToDate());
            toDatePicker.setDateBelowMinDateErrorLabel(Translations.translate("materialAccounts.period.to.before", new Object[]{DateUtils.dateToString(selectedPeriodEntity.getFromDate())}));
            toDatePicker.setDateExceedsMaxDateErrorLabel(Translations.translate("materialAccounts.period.to.after", new Object[]{DateUtils.dateToString(selectedPeriodEntity.getToDate())}));

            // Setting the values fires the listeners registered in initialize, which move the
            // other picker's limit and error label to the chosen dates.
            Period period = presenter.resolveDefaultDatePickerPeriod(Period.newInstance(selectedPeriodEntity.getFromDate(), selectedPeriodEntity.getToDate()));
            fromDatePicker.setValue(period.getFrom());
            toDatePicker.setValue(period.getTo());

            // Enabling both pickers also enables the filter button through its binding.
            fromDatePicker.disableProperty().set(false);
            toDatePicker.disableProperty().set(false);
        } else {
            // Clearing a value fires the listeners, which clear the other picker's limit and label
            // as well.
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
        // A null or empty page leaves the model unchanged.
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        paginationModel.addPage(transactions);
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

    private void transactionCloseSuccessCallback(EconomyTransactionPeriodPair periodPair) {
        updateTables(periodPair);
        messageService.showInformalNotification(Translations.translate("materialAccounts.transaction.closed.success"));
    }

    /**
     * Shared by the close callback and the creation topic. It updates the period row, then reloads
     * transactions only when the affected date lies inside the picked range.
     */
    private void updateTables(EconomyTransactionPeriodPair periodPair) {
        presenter.updatePeriod(periodPair.getPeriod());
        // A refresh is needed because updatePeriod changes the row in place and the list fires no
        // change event.
        periodTable.getTableView().refresh();

        LocalDate from = (LocalDate) fromDatePicker.valueProperty().get();
        LocalDate to = (LocalDate) toDatePicker.valueProperty().get();

        // With a cleared picker there is no filtered range, so no transactions are reloaded.
        LocalDate date = periodPair.getTransaction().getDate().toLocalDate();

        // Reload transactions only if the affected transaction lies within the filtered range
        if (from == null || to == null || date.isAfter(to) || date.isBefore(from)) {
            // Both ends are inclusive. With from on day 10 and to on day 20, a transaction on day
            // 20 reloads, and one on day 21 returns here.
            return;
        }

        // Fires the filter button as if the user pressed it, which re-runs the query for the
        // current range. Button.fire does nothing while the button is disabled.
        filterTransactionsButton.fire();
    }
}
