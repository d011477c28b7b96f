/*
 * Presenter for the batch preferred-language dialog. initialize registers what the busy task does
 * and what it shows on success, and updateLoaners starts it. The task builds a
 * LoanersBatchUpdateDTO from the view's ids and selected language code and sends it for the user's
 * agency.
 */
package com.lorrovik.dl.client.administrationclient.loaner.batchupdateloaners;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanersBatchUpdateDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import javafx.collections.ObservableList;

public class BatchUpdateLoanerPresenter implements Presenter<BatchUpdateLoanerPresenter.View> {

  interface View {

    void closeDialog();

    ObservableList<Long> getLoanerIdsToUpdate();

    String getSelectedPreferredLanguageCode();
  }

  private View view;

  @Inject
  private LoanerResource loanerResource;

  @Inject
  private User user;

  @Inject
  private IBusyTask<Void> batchUpdateLoanersTask;

  @Inject
  private MessageService messageService;

  @Override
  public void initialize(View view) {
    this.view = view;

    // The view is read inside the task body, so the ids and language are taken when the task
    // executes, not when initialize runs.
    batchUpdateLoanersTask.onExecute(() -> {
      loanerResource.updateLoaners(user.getAgencyId(), new LoanersBatchUpdateDTO(
              view.getLoanerIdsToUpdate(),
          view.getSelectedPreferredLanguageCode()));

      return null;
    });

    batchUpdateLoanersTask.onSucceeded(result -> {
      messageService
          .showInformalNotification(Translations.translate("desk.batchUpdateLoaners.success"));
    });
  }

  /**
   * closeDialog is called as soon as run returns; it does not wait for the success handler.
   */
  public void updateLoaners() {
    batchUpdateLoanersTask.run();
    view.closeDialog();
  }

}
