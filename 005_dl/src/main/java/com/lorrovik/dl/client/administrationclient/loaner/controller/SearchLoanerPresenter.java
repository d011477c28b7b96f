/*
 * Presenter for the loaner search screen. It deletes the selected loaners after a confirmation,
 * asks before sending loan status notifications and opens a dialog for custom notifications.
 * initialize must run first: it stores the view that every other method uses and registers the
 * callbacks of both tasks. A deletion goes from onDeleteLoaners to deleteLoanersTask, which calls
 * onDeleteLoanersTaskExecuteWith. onDeleteLoanersTaskSucceeded then checks the selection against
 * the returned failures, drops deleted rows from the table and shows the rest.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

import com.lorrovik.dl.client.administrationclient.loaner.task.SendLoansStatusNotificationTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.collections.transformation.SortedList;

public class SearchLoanerPresenter implements SearchLoanerPresenterActions {

    /**
     * Set only by initialize; null until then, so any handler called earlier fails.
     */
    private View view;

    @Inject
    private User user;

    @Inject
    private ConfigurationResource configurationResource;

    @Inject
    private MessageService messageService;

    @Inject
    private LoanerResource loanerResource;

    @Inject
    private BusyTask<Map<Long, Set<DeleteLoanerError>>, List<Long>> deleteLoanersTask;

    @Inject
    private SendLoansStatusNotificationTask sendLoansStatusNotificationTask;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeDeleteLoanerTask();
        initializeSendLoansStatusTask();
    }

    @Override
    public void onDeleteLoaners() {
        List<Long> loanerIdsToDelete = view.getSelectedLoaners();
        int numberOfSelectedLoaners = loanerIdsToDelete.size();
        // Batch cap: with 1001 selected only the error message appears, while 1000 still goes on
        // to the confirmation question.
        int maxAllowedNumberOfLoaners = 1000;
        if (numberOfSelectedLoaners > maxAllowedNumberOfLoaners
        ) {
            messageService
                    .showErrorMessage(
                            Translations.translate("desk.loaner.confirm.delete.too.manybatch.header"),
                            Translations.translate("desk.loaner.confirm.delete.too.manybatch.message"));

        } else if (messageService.ask(
                Translations.translate("general.question.caption.delete"),
                Translations.translate("desk.loaner.confirm.delete.batch.message", numberOfSelectedLoaners))) {
            // Runs only when the user confirms; the result arrives in onDeleteLoanersTaskSucceeded
            // or onDeleteLoanersTaskFailed.
            deleteLoanersTask.runWith(loanerIdsToDelete);
        }
    }

    @Override
    public void sendLoansStatusNotifications(List<Long> loanerIds) {
        // Retrieve the supported protocols from the configuration
        String supportedProtocolsConfigValue = configurationResource
                .getConfigurationInfo(user.getAgencyId(), NotificationKeys.loansStatusSupportedProtocols)
                .getConfigurationValue();
        // Example value of supportedProtocolsConfigValue: "[\"protocol1\",\"protocol2\",\"protocol3\"]"
        // Trim the square brackets and remove all quotation marks using a regular expression
        String[] supportedProtocols = supportedProtocolsConfigValue
                .substring(1, supportedProtocolsConfigValue.length() - 1)
                .replaceAll("\"", "")
                .split(",");

        String question;

        // The value must have at least two characters, because one is cut from each end. A
        // configured "[]" leaves an empty string, and split returns one empty element, so this
        // check picks the no-protocol message. Spaces after commas are kept, so an entry such as "
        // b" keeps its leading space when joined.
        if (supportedProtocols.length > 0 && !supportedProtocols[0].isEmpty()) {
            question = Translations.translate(
                    "desk.loaner.question.sendloanstatus.message",
                    String.join(", ", supportedProtocols)); // Join elements with a comma and space for readability
        } else {
            question = Translations.translate(
                    "desk.loaner.question.sendloanstatus.message.nostandardprotocol");
        }
        if (messageService.ask(
                Translations.translate("desk.loaner.question.sendloanstatus.caption"),
                question
        )) {
            // The task starts only after the user says yes; a true result is reported through
            // onSendLoansStatusSucceeded.
            sendLoansStatusNotificationTask.runWith(loanerIds);
        }
    }

    @Override
    public void onCreateCustomNotification(List<Long> loanerIds) {
        view.showCustomNotificationDialog(loanerIds);
    }

    public void initializeDeleteLoanerTask() {
        // The execute step calls the resource, and the success and failure handlers run after it;
        // the task is built once here and reused for every deletion.
        deleteLoanersTask.onExecuteWith(this::onDeleteLoanersTaskExecuteWith);
        deleteLoanersTask.onSucceeded(this::onDeleteLoanersTaskSucceeded);
        deleteLoanersTask.onFailed(this::onDeleteLoanersTaskFailed);
    }

    private void initializeSendLoansStatusTask() {
        sendLoansStatusNotificationTask.onSucceeded(this::onSendLoansStatusSucceeded);
    }

    private void onSendLoansStatusSucceeded(Boolean succeeded) {
        // The toast appears only when the task reports true; false shows nothing.
        if (succeeded) {
            messageService.showInformalNotification(Translations.translate("desk.loaner.question.sendloanstatus.toast"));
        }
    }

    public Map<Long, Set<DeleteLoanerError>> onDeleteLoanersTaskExecuteWith(List<Long> loanerIds) {
        // The returned map holds only the loaners that were not deleted, keyed by id with their
        // reasons; an id missing from it counts as deleted.
        return loanerResource.deleteLoaners(user.getAgencyId(), loanerIds);
    }

    public void onDeleteLoanersTaskSucceeded(Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners) {
        // Reads the current selection again instead of the list sent to the task. With [1, 2, 3]
        // selected and key 2 in the map, rows 1 and 3 are removed and 2 remains.
        List<Long> actualDeletedLoaners = view.getSelectedLoaners()
                                              .stream()
                                              .filter(loanerId -> !nonDeletedLoaners.containsKey(loanerId))
                                              .collect(Collectors.toList());
        if (!actualDeletedLoaners.isEmpty()) {
            updateTableView(actualDeletedLoaners);
            messageService.showInformalNotification(Translations.translate("desk.loaner.messages.loanersDeletedSuccessfully", actualDeletedLoaners.size()));
        }
        if (!nonDeletedLoaners.isEmpty()) {
            // Queues the failure view to run later on the FX application thread.
            FxUtils.runLater(() -> view.showCustomizedView(nonDeletedLoaners));
        }
    }

    @Override
    public void updateTableView(List<Long> actualDeletedLoaners) {
        // The cast requires the table's items to be a SortedList. Rows are removed from its source
        // list because a SortedList cannot be modified directly, and the sorted view follows its
        // source.
        SortedList<SearchLoanerResult> items = (SortedList<SearchLoanerResult>) view.getTableView().getItems();
        items.getSource().removeIf(o -> actualDeletedLoaners.contains(o.getLoanerId()));
        view.getTableView().refresh();
        view.getTableView().ensureItemsAfterDeletionOfRows();
    }

    public void onDeleteLoanersTaskFailed(Throwable throwable) {
        // Failures of the delete call go to the task's generic server error display with default
        // texts.
        deleteLoanersTask.showUnexpectedServerError(throwable,
                                                    Translations.translate("default.error.caption"),
                                                    Translations.translate("default.error"));
    }

    /**
     * What the presenter needs from the screen: the selection, the table and two dialogs.
     */
    public interface View {
        List<Long> getSelectedLoaners();

        CheckBoxTableView<SearchLoanerResult> getTableView();

        void showCustomizedView(Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners);

        void showCustomNotificationDialog(List<Long> loanerIds);
    }
}
