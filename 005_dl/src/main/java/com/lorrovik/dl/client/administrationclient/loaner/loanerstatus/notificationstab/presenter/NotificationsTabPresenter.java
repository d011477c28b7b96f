/*
 * Presenter for the loaner notifications tab. The view calls initialize once, which wires a
 * BusyTask to fetch the loaner's messages from MessageResource and hand them back as
 * MessageViewModel rows. showData triggers that fetch for one loaner id, and clearData empties the
 * table. setSelectedItem decides whether the detail area shows a message, a message with its
 * title, or nothing. setData must be called before userHasAccessToLoaner, because that method
 * reads the stored LoanerStatus.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.presenter;

import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.model.MessageViewModel;
import com.lorrovik.dl.client.administrationclient.notification.print.PrintMessageHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.message.LoanerMessage;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class NotificationsTabPresenter implements Presenter<NotificationsTabPresenter.View> {

    private View view;

    private MessageViewModel selectedItem;

    private LoanerStatus loanerStatus;

    @Inject
    private User user;

    @Inject
    private MessageResource messageResource;

    @Inject
    private PrintMessageHelper printMessageHelper;

    @Inject
    private BusyTask<List<LoanerMessage>, Long> fetchMessagesTask;

    /**
     * Must run before showData, since it registers the fetch function and the success handler on
     * the task. Details start hidden until a row is selected.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        view.hideDetails();
        fetchMessagesTask.onExecuteWith(this::fetchLoanerMessages);
        fetchMessagesTask.onSucceeded(this::onFetchTaskSucces);
    }

    /**
     * Scopes the lookup to the logged-in user's agency as well as the loaner id.
     */
    List<LoanerMessage> fetchLoanerMessages(Long loanerId) {
        return messageResource.fetchByLoaner(user.getAgencyId(), loanerId);
    }

    void onFetchTaskSucces(List<LoanerMessage> messages) {
        view.showNotifications(messages.stream().map(MessageViewModel::new).collect(Collectors.toList()));
    }

    public void showData(long loanerId) {
        fetchMessagesTask.runWith(loanerId);
    }

    public void clearData(){
        view.showNotifications(new ArrayList<>());
    }

    /**
     * A null value, as when the table selection is cleared, hides the details. The value is stored
     * either way, so onPrintMessage knows what to print.
     */
    public void setSelectedItem(MessageViewModel newValue) {
        this.selectedItem = newValue;
        if (this.selectedItem == null) {
            view.hideDetails();
            return;
        }
        if (newValue.hasTitle()) {
            view.showMessageAndTitle(newValue.getMessage(), newValue.getSubject());
        } else {
            view.showMessage(newValue.getMessage());
        }
    }

    public void onPrintMessage() {
        if (selectedItem == null) {
            return;
        }
        this.printMessageHelper.printMessage(this.selectedItem.getLoanerMessage());
    }

    public void setData(LoanerStatus loanerStatus) {
        Objects.requireNonNull(loanerStatus);
        this.loanerStatus = loanerStatus;
    }

    public boolean userHasAccessToLoaner() {
        return this.user.hasAccessToLoanerWithPickupBranch(this.loanerStatus.getLoaner().getPickupBranchId());
    }

    public interface View {

        void showNotifications(List<MessageViewModel> messages);

        MessageViewModel getSelectedMessage();

        void hideDetails();

        void showMessageAndTitle(String message, String subject);

        void showMessage(String message);

    }

}
