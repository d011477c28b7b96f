/*
 * Decides which refused loaners can be force-deleted and runs the server calls for that.
 * onForceDeleteLoaners keeps only loaners whose every refusal reason was ticked in the view. If
 * any of those owe fees or compensations, the filter task first fetches their active balances and
 * drops loaners owing at least the entered amount; then the delete task removes the rest.
 * validLoanersToDelete and loanerIdsToDelete carry the candidates from one task step to the next,
 * and each successful path ends in view.closeForceDeleteDialog.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

public class ForceDeleteLoanersPresenter implements Presenter<ForceDeleteLoanersPresenter.View> {

  public interface View {

    BooleanProperty getActiveLoansCheckboxSelectedProperty();

    BooleanProperty getActiveBookingsCheckboxSelectedProperty();

    BooleanProperty getActiveFeesCheckBoxSelectedProperty();

    BooleanProperty getActiveCompensationsCheckboxSelectedProperty();

    StringProperty getActiveFeesTextProperty();

    StringProperty getActiveCompensationsTextProperty();

    void closeForceDeleteDialog(List<Long> deletedLoaners);
  }

  @Inject
  private LoanerResource loanerResource;

  @Inject
  private User user;

  @Inject
  private BusyTask<Void, Map<Long, Set<DeleteLoanerError>>> deleteLoanersTask;

  @Inject
  private BusyTask<Map<Long, BalanceInfo>, List<Long>> filterBalancesAndDeleteLoanersTask;

  @Inject
  private MessageService messageService;

  @Inject
  private BalanceBllResource balanceBllResource;

  private View view;
  /**
   * Key-set view of validLoanersToDelete. It is set just before each delete run because the delete
   * success handler copies it.
   */
  private Set<Long> loanerIdsToDelete;
  private List<Long> actualDeletedLoaners;
  /**
   * Working copy of the loaners passed in, narrowed first by the ticked reasons and then by the
   * balance filters.
   */
  private Map<Long, Set<DeleteLoanerError>> validLoanersToDelete;

  @Override
  public void initialize(View view) {
    this.view = view;
    initializeForceDeleteLoanersTask();
    initializeFilterBalancesAndDeleteLoanersTask();
  }

  /**
   * A loaner survives only if its reasons are a subset of the ticked ones. With only fees ticked,
   * loaner 7 with {UNPAID_FEE, ACTIVE_BOOKING} is dropped, while loaner 8 with {UNPAID_FEE} stays.
   * A loaner with an empty reason set always stays. ACTIVE_INTERLIBRARY_LOAN is never added to the
   * ticked list, so loaners carrying it are always dropped.
   */
  public void onForceDeleteLoaners(Map<Long, Set<DeleteLoanerError>> loanersToDelete) {
    // Copied so that removals do not change the caller's map.
    validLoanersToDelete = new HashMap<>(loanersToDelete);

    // which errors the user chose to override
    List<DeleteLoanerError> selectedCheckboxes = new ArrayList<>();
    if (view.getActiveLoansCheckboxSelectedProperty().get()) {
      selectedCheckboxes.add(DeleteLoanerError.ACTIVE_MATERIALLOAN);
    }
    if (view.getActiveBookingsCheckboxSelectedProperty().get()) {
      selectedCheckboxes.add(DeleteLoanerError.ACTIVE_BOOKING);
    }
    if (view.getActiveFeesCheckBoxSelectedProperty().get()) {
      selectedCheckboxes.add(DeleteLoanerError.UNPAID_FEE);
    }
    if (view.getActiveCompensationsCheckboxSelectedProperty().get()) {
      selectedCheckboxes.add(DeleteLoanerError.UNPAID_COMPENSATION);
    }

    // if the loaner has other errors besides the ones we want to eliminate, then
    // that loaner is not deleted
    validLoanersToDelete.entrySet().removeIf(entry -> !selectedCheckboxes.containsAll(entry.getValue()));

    // takes only those loaners which have unpaid fees and/or compensations
    List<Long> loanerIdsUnpaidFeesCompensationsError = validLoanersToDelete.entrySet().stream().filter(
            entry -> entry.getValue().contains(DeleteLoanerError.UNPAID_FEE)
                    || entry.getValue().contains(DeleteLoanerError.UNPAID_COMPENSATION))
            .map(Map.Entry::getKey).collect(Collectors.toList());

    // if there are unpaid fees or compensations, run the filter task, else run the delete task
    if (!loanerIdsUnpaidFeesCompensationsError.isEmpty()) {
      // Only ids owing fees or compensations go to the balance lookup. Loaners without those
      // reasons stay in validLoanersToDelete and reach the delete task after the filter step.
      filterBalancesAndDeleteLoanersTask.runWith(loanerIdsUnpaidFeesCompensationsError);
    } else if (!validLoanersToDelete.isEmpty()) {
      loanerIdsToDelete = validLoanersToDelete.keySet();
      deleteLoanersTask.runWith(validLoanersToDelete);
    } else {
      // Nothing is left to delete, so the dialog closes with no ids and no server call.
      view.closeForceDeleteDialog(Collections.emptyList());
    }
  }

  private void initializeForceDeleteLoanersTask() {
    deleteLoanersTask.onExecuteWith(this::onDeleteLoanersTaskExecuteWith);
    deleteLoanersTask.onSucceeded(this::onDeleteLoanersTaskSucceeded);
    deleteLoanersTask.onFailed(this::onDeleteLoanersTaskFailed);
  }

  private void initializeFilterBalancesAndDeleteLoanersTask() {
    filterBalancesAndDeleteLoanersTask.onExecuteWith(this::onFilterBalancesAndDeleteLoanersTaskExecuteWith);
    filterBalancesAndDeleteLoanersTask.onSucceeded(this::onFilterBalancesAndDeleteLoanersTaskSucceeded);
    filterBalancesAndDeleteLoanersTask.onFailed(this::onFilterBalancesAndDeleteLoanersTaskFailed);
  }

  /**
   * Sends the surviving map, reasons included, to the server for the user's agency.
   */
  public Void onDeleteLoanersTaskExecuteWith(Map<Long, Set<DeleteLoanerError>> loanersToDelete) {
    loanerResource.forceDeleteLoaners(user.getAgencyId(), loanersToDelete);
    return null;
  }

  /**
   * Fetches active balances for the given ids. The result feeds the two filters in the success
   * handler.
   */
  public Map<Long, BalanceInfo> onFilterBalancesAndDeleteLoanersTaskExecuteWith(List<Long> loanerIds) {
    return balanceBllResource.getActiveBalancesByLoanerIds(user.getAgencyId(), loanerIds);
  }

  public void onDeleteLoanersTaskSucceeded(Void value) {
    // Copies the key-set view into a list before handing it to the view and counting it for the
    // notification.
    actualDeletedLoaners = new ArrayList<>(loanerIdsToDelete);
    view.closeForceDeleteDialog(actualDeletedLoaners);

    if (!actualDeletedLoaners.isEmpty()) {
      messageService.showInformalNotification(
          Translations.translate("desk.loaner.messages.loanersDeletedSuccessfully", actualDeletedLoaners.size()));
    }
  }

  /**
   * Runs the fee filter and then the compensation filter on validLoanersToDelete. If the filters
   * leave no loaner, the dialog closes with no ids and no delete call.
   */
  public void onFilterBalancesAndDeleteLoanersTaskSucceeded(Map<Long, BalanceInfo> balanceInfoMap) {
    filterActiveFess(balanceInfoMap);
    filterActiveCompensations(balanceInfoMap);

    loanerIdsToDelete = validLoanersToDelete.keySet();
    if (!loanerIdsToDelete.isEmpty()) {
      deleteLoanersTask.runWith(validLoanersToDelete);
    } else {
      view.closeForceDeleteDialog(Collections.emptyList());
    }
  }

  // filters out those loaners whose sum of outstanding fees is greater than or equal to the balance that we entered
  // in the dialog
  private void filterActiveFess(Map<Long, BalanceInfo> balanceInfoMap) {
    // Applies only when the fees box is ticked, and then to every loaner in the balance map. With
    // the amount 100, remaining fees of 60 and 50 sum to 110 and that loaner is removed; 60 and 30
    // sum to 90 and the loaner stays. The text is parsed once per loaner, and non-numeric text
    // makes Double.valueOf throw NumberFormatException.
    if (view.getActiveFeesCheckBoxSelectedProperty().get()) {

      balanceInfoMap.entrySet().forEach(entrySet -> {
        double sumOfFees = entrySet.getValue().getBalanceFees().stream()
            .mapToDouble(balance -> balance.getRemainingAmount().doubleValue()).sum();
        Double activeFeesValue = Double.valueOf(view.getActiveFeesTextProperty().get());

        if (sumOfFees >= activeFeesValue) {
          validLoanersToDelete.remove(entrySet.getKey());
        }
      });
    }
  }

  // filters out those loaners whose sum of outstanding compensations is greater than or equal to the balance that we
  // entered in the dialog
  private void filterActiveCompensations(Map<Long, BalanceInfo> balanceInfoMap) {
    // Same rule as the fee filter, summing remaining compensation amounts against the
    // compensations field. A loaner removed by either filter is not deleted.
    if (view.getActiveCompensationsCheckboxSelectedProperty().get()) {

      balanceInfoMap.entrySet().forEach(entrySet -> {
        double sumOfCompensations = entrySet.getValue().getBalanceCompensations().stream()
            .mapToDouble(balance -> balance.getRemainingAmount().doubleValue()).sum();
        Double activeCompensationsValue = Double.valueOf(view.getActiveCompensationsTextProperty().get());

        if (sumOfCompensations >= activeCompensationsValue) {
          validLoanersToDelete.remove(entrySet.getKey());
        }
      });
    }
  }

  /**
   * Shows an error and makes no close call, so the dialog stays open.
   */
  public void onDeleteLoanersTaskFailed(Throwable exception) {
    deleteLoanersTask.showUnexpectedServerError(
        exception,
        Translations.translate("default.error.caption"),
        Translations.translate("default.error"));
  }

  /**
   * Shows an error without closing the dialog, and no delete task is started.
   */
  public void onFilterBalancesAndDeleteLoanersTaskFailed(Throwable exception) {
    filterBalancesAndDeleteLoanersTask.showUnexpectedServerError(
        exception,
        Translations.translate("default.error.caption"),
        Translations.translate("default.error"));
  }
}
