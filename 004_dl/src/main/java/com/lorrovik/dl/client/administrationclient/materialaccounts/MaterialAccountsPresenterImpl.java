/*
 * Keeps the state behind the material accounts screen: the list of period rows, the selected
 * period, the create-and-close flag and the page size. init must run before anything else, because
 * it attaches the caller's callbacks to the period, transaction and close tasks and reads the page
 * size. The other methods build argument objects from the injected user's agency id and the
 * current selection and pass them to a task's runWith. Results come back through the attached
 * callbacks, except period results, which replace the contents of the shared periods list.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EconomyMaterialAccountProvider;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodState;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.economy.api.domain.Period;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class MaterialAccountsPresenterImpl implements MaterialAccountsPresenter {

    @Inject
    private User user;

    @Inject
    private MaterialAccountTransactionCloseTask materialAccountTransactionCloseTask;

    @Inject
    private MaterialAccountPeriodTask materialAccountPeriodTask;

    @Inject
    private MaterialAccountTransactionTask materialAccountTransactionTask;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    @Login
    private EconomyMaterialAccountProvider accountProvider;

    /**
     * Null until setSelectedPeriodEntity is called, and set back to null when the selection
     * clears. filterTransactions reads it, so it needs a selected period.
     */
    private EconomyPeriodEntityTableWrapper selectedPeriodEntity;

    /**
     * The same list instance lives as long as the presenter. Callers bind to it through
     * getPeriods, so updates change its contents and never swap the reference.
     */
    private ObservableList<EconomyPeriodEntityTableWrapper> periods = FXCollections.observableArrayList();

    /**
     * Starts false and is recomputed only in setSelectedPeriodEntity. Callers bind to it, so it
     * must stay the same property object.
     */
    private BooleanProperty canCreateAndClose = new SimpleBooleanProperty(false);

    // Page size taken from the persistent client state
    private int pagesize;

    /**
     * Must be called before any load or filter call, so that task results reach the caller and
     * pagesize is no longer zero.
     */
    @Override
    public void init(Consumer<Throwable> periodFailureCallback, Consumer<PaginationResult<EconomyTransactionEntity>> transactionSuccessCallback, Consumer<Throwable> transactionFailureCallback, Consumer<EconomyTransactionPeriodPair> transactionCloseSuccessCallback, Consumer<Throwable> transactionCloseFailureCallback) {
        materialAccountPeriodTask.onFailed(periodFailureCallback);
        // setAll replaces the contents in one change, which keeps any view bound to getPeriods in
        // step with the newest result.
        materialAccountPeriodTask.onSucceeded(periods -> this.periods.setAll(periods.stream().map(EconomyPeriodEntityTableWrapper::new).collect(Collectors.toList())));

        materialAccountTransactionTask.onFailed(transactionFailureCallback);
        materialAccountTransactionTask.onSucceeded(transactionSuccessCallback);

        materialAccountTransactionCloseTask.onFailed(transactionCloseFailureCallback);
        materialAccountTransactionCloseTask.onSucceeded(transactionCloseSuccessCallback);

        // Read once here, so later changes to the stored page size only take effect after init
        // runs again.
        this.pagesize = persistentClientState.getPaginationPageSize();
    }

    @Override
    public void loadAccounts() {
        accountProvider.fetchData();
    }

    @Override
    public void loadPeriodsByAccount(EconomyAccountEntity economyAccountEntity) {
        // Load periods for the account
        if (economyAccountEntity == null) {
            // A null account runs no task and leaves the current periods list as it is.
            return;
        }

        MaterialAccountPeriodTaskArgs args = new MaterialAccountPeriodTaskArgs();
        args.setAccountId(economyAccountEntity.getId());
        args.setAgencyId(user.getAgencyId());

        materialAccountPeriodTask.runWith(args);
    }

    /**
     * Picks a default range of up to a week that ends today when today lies in the period,
     * otherwise at the period's end. For a 31-day period with today on its 20th day, to becomes
     * day 20 and from becomes day 13. If today is outside the period, the range is days 24 to 31.
     * For a 5-day period the week start falls before day 1, so from stays at day 1.
     */
    @Override
    public Period resolveDefaultDatePickerPeriod(Period period) {
        LocalDate from = period.getFrom();
        LocalDate to = period.getTo();

        LocalDate now = CiceroDateTime.today();

        // Both bounds are inclusive, so a today equal to the first or last day still counts as
        // inside the period.
        if (!now.isBefore(period.getFrom()) && !now.isAfter(period.getTo())) {
            to = now;
        }

        LocalDate aWeekBeforeTo = to.minusDays(7);

        // When the week start equals the period start, from is left at the period start, which is
        // the same day.
        if (aWeekBeforeTo.isAfter(period.getFrom())) {
            from = aWeekBeforeTo;
        }

        return Period.newInstance(from, to);
    }

    @Override
    public ObservableList<EconomyPeriodEntityTableWrapper> getPeriods() {
        return periods;
    }

    @Override
    public EconomyPeriodEntityTableWrapper getSelectedPeriodEntity() {
        return selectedPeriodEntity;
    }

    @Override
    public void setSelectedPeriodEntity(EconomyPeriodEntityTableWrapper selectedPeriodEntity) {
        this.selectedPeriodEntity = selectedPeriodEntity;

        // True only with a selection whose period is OPEN and a user who has CREATE_EDIT_ACCOUNT.
        // A null selection always gives false.
        canCreateAndClose.set(selectedPeriodEntity != null && selectedPeriodEntity.period.getEconomyPeriodEntity().getState() == EconomyPeriodState.OPEN && user.hasPermission(FBSPermission.CREATE_EDIT_ACCOUNT));
    }

    @Override
    public void filterTransactions(LocalDate from, LocalDate to, int pageOffset) {
        MaterialAccountTransactionTaskArgs args = new MaterialAccountTransactionTaskArgs();
        // The period id comes from the selected wrapper, so a period must be selected first.
        args.setPeriodId(getSelectedPeriodEntity().period.getEconomyPeriodEntity().getId());
        args.setAgencyId(user.getAgencyId());
        args.setFrom(from);
        args.setTo(to);
        args.setPageSize(pagesize);
        args.setPageOffset(pageOffset);

        materialAccountTransactionTask.runWith(args);
    }

    @Override
    public void closeTransaction(EconomyTransactionEntity transactionEntity) {
        MaterialAccountTransactionCloseTaskArgs args = new MaterialAccountTransactionCloseTaskArgs();
        args.setAgencyId(user.getAgencyId());
        args.setTransactionId(transactionEntity.getId());

        materialAccountTransactionCloseTask.runWith(args);
    }

    @Override
    public BooleanProperty canCreateAndClose() {
        return canCreateAndClose;
    }

    @Override
    public void updatePeriod(EconomyPeriodDTO period) {
        // Finds the row by building a wrapper around the DTO and using the wrapper's equals. If no
        // row matches, indexOf returns -1 and the update is ignored.
        int indexOfPeriod = periods.indexOf(new EconomyPeriodEntityTableWrapper(period));

        if (indexOfPeriod != -1) {
            // This changes a field inside the existing wrapper, so the list fires no change event.
            // A table showing it has to be refreshed by hand.
            periods.get(indexOfPeriod).period = period;
        }
    }
}
