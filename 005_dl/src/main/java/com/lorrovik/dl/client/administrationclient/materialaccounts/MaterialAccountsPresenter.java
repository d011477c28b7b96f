/*
 * Contract between MaterialAccountsController and its presenter: the presenter keeps the selected
 * period, the period list and the create/close flag, and every asynchronous result or failure
 * reaches the view through the callbacks given to init.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.economy.api.domain.Period;

import java.time.LocalDate;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;

public interface MaterialAccountsPresenter {

    public EconomyPeriodEntityTableWrapper getSelectedPeriodEntity();

    public void setSelectedPeriodEntity(EconomyPeriodEntityTableWrapper period);

    /**
     * The controller passes offset 0 for a new filter and the table's paging offset otherwise;
     * either date may be null when a picker is cleared.
     */
    public void filterTransactions(LocalDate from, LocalDate to, int offset);

    /**
     * Given the selected period's full range, returns the range the controller puts into the two
     * date pickers.
     */
    public Period resolveDefaultDatePickerPeriod(Period period);

    public void loadAccounts();

    public void loadPeriodsByAccount(EconomyAccountEntity account);

    public void closeTransaction(EconomyTransactionEntity transaction);

    public BooleanProperty canCreateAndClose();

    public void init(Consumer<Throwable> periodFailureCallback,
            Consumer<PaginationResult<EconomyTransactionEntity>> transactionSuccessCallback,
            Consumer<Throwable> transactionFailureCallback,
            Consumer<EconomyTransactionPeriodPair> transactionCloseSuccessCallback,
            Consumer<Throwable> transactionCloseFailureCallback);

    /**
     * The controller shows this very list in the period table and clears it directly when no
     * account is selected.
     */
    public ObservableList<EconomyPeriodEntityTableWrapper> getPeriods();

    public void updatePeriod(EconomyPeriodDTO period);

}
