/*
 * Drives the pay dialog for a loaner's balances. init keeps only payable balances, sums their
 * remaining amounts, seeds the two amount fields, attaches a validating listener to the
 * selected-amount field and binds the pay button's disabled state. doPay sends the chosen balance
 * ids, the user's agency and the amount to BalancePayTask. On success, the refreshed compensation
 * and fee balances go to the caller's callback, and then, if receipt printing is ticked, a receipt
 * is requested for the balances whose remaining amount changed and printed once
 * RetrievePaymentReceiptTask returns it. Failures become translated error dialogs, and init must
 * run before doPay or getAmountToPay, since it fills the lists, sums and properties they read.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.balancebll.domain.PaymentReceiptRequestDTO;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.RetrievePaymentReceiptTask;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

import static com.lorrovik.dl.translation.client.Translations.translate;

@Singleton
public class BalancePayPresenterImpl implements BalancePayPresenter {

  @Inject
  protected MessageService messageService;

  @Inject
  private User user;

  @Inject
  private BalancePayTask balancePayTask;

  @Inject
  private RetrievePaymentReceiptTask retrievePaymentReceiptTask;

  @Inject
  private TransformAndPrintService transformAndPrintService;

  @Inject
  private LoginBranchManager loginBranchManager;

  @Inject
  private PrintingUtils printingUtils;

  /**
   * Properties belonging to the caller and taken over in init through mapPayArguments; the
   * presenter reads, sets and binds them but never creates them.
   */
  private ObjectProperty<Money> payAllFeesFieldNumberProperty;
  private ObjectProperty<Money> paySelectedFeesFieldNumberProperty;
  private BooleanProperty rdoPayAllSelectedProperty;
  private BooleanProperty payButtonDisableProperty;
  private BooleanProperty printReceiptProperty;

  /**
   * Last selected-fees amount that passed isAmountValid; an invalid entry leaves it unchanged, and
   * it stays null until a valid value reaches the listener.
   */
  private Money typedAmount;
  private List<Balance> allPayableBalances;
  private List<Balance> selectedPayableBalances;
  private Money sumOfPayableBalances;
  /**
   * Starts at zero so isAmountValid rejects every amount until calculateSelectedSum has run.
   */
  private Money sumOfSelectedPayableBalances = Money.ZERO;

  private Consumer<List<Balance>> successCallback;
  private Consumer<List<String>> validatorCallback;
  /**
   * Chooses between all and selected payable balances for the ids sent, the amount paid and the
   * receipt comparison; changed only through setPayAll.
   */
  private boolean payAll;
  private Supplier<LoanerStatus> loanerStatusSupplier;

  /**
   * Accepts only a positive amount no larger than the selected balances' total; e.g. with selected
   * remaining amounts 30 and 20 the ceiling is 50, so 50 passes while 0, -5 and 51 fail.
   */
  private boolean isAmountValid(final Money amount) {
    return amount != null
           && amount.isLessThanOrEqualTo(sumOfSelectedPayableBalances)
           && !amount.isZero()
           && !amount.isNegative();
  }

  /**
   * Recomputes the disabled state whenever either amount field or the pay-all radio changes; the
   * sums are plain fields, not dependencies, so a change to them alone triggers no recomputation.
   */
  private BooleanBinding createPayButtonDisablePropertyBinding() {

    return new BooleanBinding() {

      {
        super.bind(payAllFeesFieldNumberProperty,
                   paySelectedFeesFieldNumberProperty,
                   rdoPayAllSelectedProperty);
      }

      @Override
      protected boolean computeValue() {
        final boolean enabled;
        // In pay-all mode the button is enabled only when the field equals the full payable total
        // exactly, with a null field treated as zero; partial amounts are not allowed there.
        if (rdoPayAllSelectedProperty.get()) {
          enabled = Money
              .orZero(payAllFeesFieldNumberProperty.get())
              .equals(sumOfPayableBalances);
        } else {
          enabled = isAmountValid(paySelectedFeesFieldNumberProperty.get());
        }
        return !enabled;
      }
    };
  }

  /**
   * Picks a translated error dialog by the LibraryException error type; each matched case returns
   * early, while unlisted error types and any other exception fall through to the generic payment
   * error below.
   */
  private void failureHandler(final Throwable throwable) {
    if (throwable instanceof LibraryException) {
      LibraryException libraryException = (LibraryException) throwable;
      switch (libraryException.getErrorType()) {
        case INVALID_PARAMETER:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.toomuch.caption"),
              translate("desk.loaner.balance.pay.toomuch"));
          return;

        case ECONOMY_ACCOUNT_CLOSED:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.accountClosed.caption"),
              translate("desk.loaner.balance.pay.accountClosed"));
          return;

        case ECONOMY_INVALID_PERIOD:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.periodClosed.caption"),
              translate("desk.loaner.balance.pay.periodClosed"));
          return;

        case FEE_ACCOUNT_NOT_CHOSEN:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.feeAccountNotChosen.caption"),
              translate("desk.loaner.balance.pay.feeAccountNotChosen"));
          return;

        case COMPENSATION_ACCOUNT_NOT_CHOSEN:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.compensationAccountNotChosen.caption"),
              translate("desk.loaner.balance.pay.compensationAccountNotChosen"));
          return;

        case ECONOMY_CAN_ONLY_CREATE_TRANSACTION_ON_LEAF_ACCOUNT:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.canCreateTransactionsOnlyOnLeafAccounts.caption"),
              translate("desk.loaner.balance.pay.canCreateTransactionsOnlyOnLeafAccounts"));
          return;

        case CONFIGURATION_VALUE_MISSING:
          messageService.showErrorMessage(
              translate("desk.loaner.balance.pay.configurationValueMissing.caption"),
              translate("desk.loaner.balance.pay.configurationValueMissing"));
          return;
      }
    }
    messageService.showErrorMessage(
        translate("desk.loaner.balance.pay.error.caption"),
        translate("desk.loaner.balance.pay.error"));
  }

  /**
   * Compensations are listed before fees; the caller's callback is updated first, and only then is
   * the receipt built from the balances whose remaining amount moved.
   */
  public void successHandler(final BalanceInfo balanceInfo) {
    List<Balance> balances = new ArrayList<>();
    balances.addAll(balanceInfo.getBalanceCompensations());
    balances.addAll(balanceInfo.getBalanceFees());
    successCallback.accept(balances);

    // Compares against the same list getBalanceIds used for the payment, so balances outside the
    // paid set never reach the receipt.
    List<Balance> usedForPayment = payAll ? allPayableBalances : selectedPayableBalances;
    List<Balance> balancesWithNewPayments = filterOutBalancesWhereRemainingAmountDidNotChange(balances,
                                                                                              usedForPayment);
    printReceipt(balancesWithNewPayments);
  }

  /**
   * Filters out the balances that have not been paid, keeping only those that were attempted paid
   * and whose remaining amount changed.
   */
  private List<Balance> filterOutBalancesWhereRemainingAmountDidNotChange(
      final List<Balance> afterBalances,
      final List<Balance> beforeBalances) {
    return afterBalances
        .stream()
        .filter(balance -> {
          Balance attemptedPaidBalance = findBalanceInList(beforeBalances, balance);
          // A balance missing from the before list yields null and is dropped; e.g. a remaining
          // amount of 100 before and 40 after is kept, while 100 after is dropped as unpaid.
          return null != attemptedPaidBalance
                 && !balance.getRemainingAmount().equals(attemptedPaidBalance.getRemainingAmount());
        })
        .collect(Collectors.toList());
  }

  /**
   * Linear search by balance id, returning the first match or null when none matches.
   */
  private static Balance findBalanceInList(
      final List<Balance> balances,
      final Balance balanceTofind) {
    return balances
        .stream()
        .filter(selectedBalance -> selectedBalance
            .getBalanceId()
            .equals(balanceTofind.getBalanceId()))
        .findFirst().orElse(null);
  }

  /**
   * Adds the remaining amounts of all payable balances; an empty list gives zero, and a null list
   * leaves the previous sum in place.
   */
  private void calculateAllSum() {
    if (allPayableBalances != null) {
      sumOfPayableBalances = allPayableBalances.stream()
          .map(Balance::getRemainingAmount)
          .reduce(Money::plus).orElse(Money.ZERO);
    }
  }

  /**
   * Same summing for the selected payable balances, whose total caps the amount isAmountValid
   * accepts.
   */
  private void calculateSelectedSum() {
    if (selectedPayableBalances != null) {
      sumOfSelectedPayableBalances = selectedPayableBalances.stream()
          .map(Balance::getRemainingAmount)
          .reduce(Money::plus).orElse(Money.ZERO);
    }
  }

  /**
   * Keeps the caller's property objects by reference, so the setValue and bind calls in init act
   * directly on them.
   */
  private void mapPayArguments(final BalancePayPresenterArgs args) {
    payAllFeesFieldNumberProperty = args.getPayAllFeesFieldMoneyProperty();
    paySelectedFeesFieldNumberProperty = args.getPaySelectedFeesFieldMoneyProperty();
    rdoPayAllSelectedProperty = args.getRdoPayAllSelectedPropertyProperty();
    payButtonDisableProperty = args.getPayButtonDisableProperty();
    printReceiptProperty = args.getPrintReceiptProperty();
  }

  /**
   * Ids come from all payable balances in pay-all mode and from the selected payable ones
   * otherwise, in list order; both lists are null before init.
   */
  @Override
  public List<Long> getBalanceIds() {
    if (payAll) {
      return allPayableBalances
          .stream()
          .map(Balance::getBalanceId)
          .collect(Collectors.toList());
    }
    return selectedPayableBalances
        .stream()
        .map(Balance::getBalanceId)
        .collect(Collectors.toList());
  }

  @Override
  public void doPay() {
    // Snapshots the current mode's ids, the user's agency and getAmountToPay into task arguments;
    // the outcome arrives later through the handlers registered in init.
    PayTaskArgs payTaskArgs = new PayTaskArgs();
    List<Long> balanceIds = getBalanceIds();
    payTaskArgs.setBalanceIds(balanceIds);
    payTaskArgs.setAgencyId(user.getAgencyId());
    payTaskArgs.setAmount(getAmountToPay());

    balancePayTask.runWith(payTaskArgs);
  }

  @Override
  public void setPayAll(final boolean payAll) {
    this.payAll = payAll;
  }

  @Override
  public void init(final List<Balance> allBalances,
                   final List<Balance> selectedBalances,
                   final BalancePayPresenterArgs args,
                   final Consumer<List<Balance>> successCallback,
                   final Consumer<List<String>> validatorCallback,
                   final Supplier<LoanerStatus> loanerStatusSupplier) {
    mapPayArguments(args);

    // Only payable balances are kept, so the sums, ids and receipt comparison all ignore
    // non-payable ones.
    allPayableBalances =
        allBalances
            .stream()
            .filter(Balance::isPayable)
            .collect(Collectors.toList());

    selectedPayableBalances =
        selectedBalances
            .stream()
            .filter(Balance::isPayable)
            .collect(Collectors.toList());

    this.successCallback = successCallback;
    this.validatorCallback = validatorCallback;

    //Bind event handlers
    balancePayTask.onFailed(this::failureHandler);
    // The sums are computed after the handlers are registered and before the fields are seeded,
    // because the listener and the binding below read them.
    balancePayTask.onSucceeded(this::successHandler);
    calculateAllSum();
    calculateSelectedSum();

    // Validates each new selected-fees value, storing it as typedAmount only when valid, and
    // always passes the error list to the caller, empty when the value is valid.
    paySelectedFeesFieldNumberProperty.addListener((observable, oldValue, newValue) -> {
      List<String> errors = new ArrayList<>();
      if (isAmountValid(newValue)) {
        this.typedAmount = newValue;
      } else {
        // order of instructions is important here !!!
        if (newValue != null) {
          // The limit check comes first so a value above 99999999 reports the limit message rather
          // than the too-much one; e.g. with a selected total of 50, a value of 60 gives too-much.
          if (newValue.isGreaterThan(99999999)) {
            errors.add(translate("desk.loaner.balance.amount.oirlimit"));
          } else if (newValue.isZero() || newValue.isNegative()) {
            errors.add(translate("desk.loaner.balance.pay.negative"));
          } else {
            //the typed amount is bigger than allowed
            errors.add(translate("desk.loaner.balance.pay.toomuch"));
          }
        } else {
          errors.add(translate("desk.loaner.balance.pay.amount.notspecified"));
        }
      }
      validatorCallback.accept(errors);
    });

    // Seeding after the listener is attached runs validation on the initial total when it differs
    // from the field's current value, so typedAmount starts at the selected total when that total
    // is positive.
    paySelectedFeesFieldNumberProperty.setValue(sumOfSelectedPayableBalances);
    payAllFeesFieldNumberProperty.setValue(sumOfPayableBalances);
    // Bound last so the first computation sees the seeded values; the caller's disable property
    // cannot be set directly while bound.
    payButtonDisableProperty.bind(createPayButtonDisablePropertyBinding());

    retrievePaymentReceiptTask.onSucceeded(this::onPrintPaymentReceipt);

    this.loanerStatusSupplier = loanerStatusSupplier;
  }

  @Override
  public Money getAmountToPay() {
    // In pay-all mode the whole payable total is paid whatever the field shows; otherwise the last
    // valid typed amount, which is null if none was ever valid.
    return payAll ? sumOfPayableBalances : typedAmount;
  }

  public void printReceipt(final List<Balance> balances) {
    // Prints only when the print option exists and is ticked; the loaner is read from the supplier
    // at print time, not captured at init.
    if ((printReceiptProperty != null) && (printReceiptProperty.getValue())) {
      List<Long> balanceIds =
          balances
              .stream()
              .map(Balance::getBalanceId)
              .collect(Collectors.toList());

      PaymentReceiptRequestDTO receiptRequest =
          new PaymentReceiptRequestDTO(balanceIds,
                                       loginBranchManager.getLoginBranchName(),
                                       loanerStatusSupplier.get().getLoaner().getId());
      retrievePaymentReceiptTask.runWith(receiptRequest);
    }
  }

  private void onPrintPaymentReceipt(final String paymentReceiptModel) {
    // Repeats printReceipt's null guard before handing the receipt model returned by the task to
    // the printer.
    if (null != printReceiptProperty) {
      printingUtils.printReceipt(paymentReceiptModel);
    }
  }
}
