/*
 * Drives the creation of one economy transaction from the edit form. The create method builds an
 * open, actual-type entity dated now, wires it to the view's properties through a mapper and shows
 * the view in the sliding pane. Saving runs an injected busy task whose execute step sends the
 * entity and its period to the economy resource. On success the pane closes, the user is notified
 * and the result is published on the created-transaction topic; on failure, known library errors
 * get specific messages. The view, the period and the mapper are kept as state between calls, so
 * initialize must run before create, and create before save.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionState;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

public class MaterialAccountsTransactionPresenterImpl implements MaterialAccountsTransactionPresenter {

    @Inject
    private EconomyResource economyBllResource;

    @Inject
    private User user;

    @Inject
    private IBusyTask<EconomyTransactionPeriodPair> createTransactionTask;

    @Inject
    private MessageService messageService;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private TransactionCreatedTopic transactionCreatedTopic;

    /**
     * The view is set by initialize, while the period and the mapper are replaced on every create
     * call.
     */
    private View view;
    private EconomyPeriodEntity periodEntity;

    private Mapper<EconomyTransactionEntity> mapper;

    public interface View extends FbsComponent<NoTabsFlyInTemplate> {

        ObjectProperty<Money> amountProperty();

        ObjectProperty<EconomyTransactionType> typeProperty();

        StringProperty textProperty();

        ObjectProperty<LocalDate> dateProperty();

        BooleanProperty saveButtonDisableProperty();

        ValidationBinder<EconomyTransactionEntity> getValidator();

    }

    @Override
    public void initialize(final View view) {
        this.view = view;

        // Registering the callbacks here means each run of the task started by saveTransaction
        // reports back into this presenter.
        this.createTransactionTask.onFailed(this::onCreateTransactionTaskFailed);
        this.createTransactionTask.onExecute(this::onCreateTransactionTaskExecute);
        this.createTransactionTask.onSucceeded(this::onCreateTransactionTaskSucceeded);
    }

    @Override
    public void create(final EconomyPeriodEntity periodEntity) {
        this.periodEntity = periodEntity;

        var economyTransactionEntity = new EconomyTransactionEntity();
        economyTransactionEntity.setState(EconomyTransactionState.OPEN);
        economyTransactionEntity.setType(EconomyTransactionType.ACTUAL);
        economyTransactionEntity.setDate(CiceroDateTime.now());

        this.initMapper(economyTransactionEntity);

        // Shows the form with the newly mapped entity; the period stored above is what a later
        // save pairs the entity with.
        this.slidingPane.show(view, this.mapper, null);
    }

    @Override
    public void saveTransaction() {
        // Does no work itself: the task calls the execute, succeeded and failed handlers
        // registered in initialize.
        this.createTransactionTask.run();
    }

    private void initMapper(final EconomyTransactionEntity transactionEntity) {
        this.mapper = new Mapper<>(transactionEntity);
        // A null amount from the field clears the entity's amount, and a null entity amount shows
        // as an empty field, so both directions pass the value through as it is.
        this.mapper.change(this.view.amountProperty(), amount -> {
            if (amount != null) {
                transactionEntity.setAmountVatIncl(amount);
            } else {
                transactionEntity.setAmountVatIncl(null);
            }
        }, () -> {
            if (transactionEntity.getAmountVatIncl() != null) {
                return transactionEntity.getAmountVatIncl();
            } else {
                return null;
            }
        });

        this.mapper.change(this.view.textProperty(), transactionEntity::setText, transactionEntity::getText);
        this.mapper.change(this.view.typeProperty(), transactionEntity::setType, transactionEntity::getType);
        // The picker holds a day while the entity holds a date-time. A picked day is stored as
        // that day at midnight, and reading back keeps only the day, dropping any time of day,
        // such as the current time set by create.
        this.mapper.change(this.view.dateProperty(), date -> {
            if (date != null) {
                transactionEntity.setDate(date.atStartOfDay());
            } else {
                transactionEntity.setDate(null);
            }
        }, () -> {
            if (transactionEntity.getDate() != null) {
                return transactionEntity.getDate().toLocalDate();
            } else {
                return null;
            }
        });

        // Save stays disabled while the validator reports the entity invalid; the same validator
        // is then handed to the mapper.
        this.view.saveButtonDisableProperty().bind(this.view.getValidator().isValidProperty().not());
        this.mapper.setValidator(this.view.getValidator());
    }

    @Override
    public void cancel() {
        this.slidingPane.tryHide();
    }

    private EconomyTransactionPeriodPair onCreateTransactionTaskExecute() {
        // Sends the mapped entity under the current user's agency, paired with a period DTO built
        // from the stored period and two zero amounts.
        return this.economyBllResource.createEconomyTransaction(this.user.getAgencyId(), new EconomyTransactionPeriodPair(this.mapper.getEntity(), new EconomyPeriodDTO(this.periodEntity, Money.ZERO, Money.ZERO)));
    }

    private void onCreateTransactionTaskSucceeded(final EconomyTransactionPeriodPair economyTransactionPeriodPair) {
        // Cancels the mapper and hides the pane before notifying the user, then publishes the
        // returned pair so that topic subscribers receive the created transaction.
        this.mapper.cancel();
        this.slidingPane.tryHide();
        this.messageService.showInformalNotification(Translations.translate("materialAccounts.transaction.created.success"));
        this.transactionCreatedTopic.publishUpdate(economyTransactionPeriodPair);
    }

    private void onCreateTransactionTaskFailed(final Throwable t) {
        // Only two library error types get their own titled messages; any other library error, and
        // any throwable that is not a library exception, falls through to the task's unexpected
        // server error display.
        if (t instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                case ECONOMY_CAN_ONLY_CREATE_TRANSACTION_ON_LEAF_ACCOUNT:
                    this.messageService.showErrorMessage(Translations.translate("materialAccounts.task.error.canOnlyCreateTransactionOnLeafAccount.title"),
                            Translations.translate("materialAccounts.task.error.canOnlyCreateTransactionOnLeafAccount.message"));
                    break;
                case ECONOMY_TRANSACTION_DATE_IS_NOT_WITHIN_PERIOD:
                    this.messageService.showErrorMessage(Translations.translate("materialAccounts.task.error.transactionDateMustBeWithinPeriod.title"),
                            Translations.translate("materialAccounts.task.error.transactionDateMustBeWithinPeriod.message"));
                    break;
                default:
                    this.createTransactionTask.showUnexpectedServerError(t);
                    break;
            }
        } else {
            this.createTransactionTask.showUnexpectedServerError(t);
        }
    }
}
