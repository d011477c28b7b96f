package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.presenter;

import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.model.MessageViewModel;
import com.lorrovik.dl.client.administrationclient.notification.print.PrintMessageHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.message.LoanerMessage;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class NotificationsTabPresenter implements Presenter<NotificationsTabPresenter.View> {

	// ******************************************************************************
	// * Fields
	// ******************************************************************************

	private View view;
	private MessageViewModel selectedItem;
	/**
	 * Stays null until setData is called; userHasAccessToLoaner needs it set first.
	 */
	private LoanerStatus loanerStatus;

	// ******************************************************************************
	// * Injected fields
	// ******************************************************************************

	@Inject
	private User user;

	@Inject
	private MessageResource messageResource;

	@Inject
	private PrintMessageHelper printMessageHelper;

	@Inject
	private BusyTask<List<LoanerMessage>, Long> fetchMessagesTask;

	// ******************************************************************************
	// * Presenter
	// ******************************************************************************

	@Override
	public void initialize(View view) {

		this.view = view;
		view.hideDetails();

		// Both handlers must be registered before showData runs the task, which is why this
		// happens in initialize.
		fetchMessagesTask.onExecuteWith(this::fetchLoanerMessages);
		fetchMessagesTask.onSucceeded(this::onFetchTaskSucces);
	}

	/**
	 * Fetches the Loaner messages for the selected loaner
	 *
	 *
	 * @param loanerId the loaner ID
	 * @return The list with loaner messages.
	 */
	List<LoanerMessage> fetchLoanerMessages(Long loanerId) {
		return messageResource.fetchByLoaner(user.getAgencyId(), loanerId);
	}

	/**
	 * Handles a successful result of fetching the loaner messages.
	 *
	 * @param result The list with fetched loaner messages
	 */
	void onFetchTaskSucces(List<LoanerMessage> result) {
		// Wraps each loaner message in a view model; an empty result clears the table.
		view.showNotifications(result.stream().map(MessageViewModel::new).collect(Collectors.toList()));
	}

	/**
	 * Shows the messages for a given loaner.
	 *
	 * @param loanerId The Id of the loaner
	 */
	public void showData(long loanerId) {
		fetchMessagesTask.runWith(loanerId);
	}

	/**
	 * Clears all shown messages.
	 */
	public void clearData() {
		view.showNotifications(new ArrayList<>());
	}

	/**
	 * Updates the currently selected item in the view.
	 *
	 * @param selectedItem The newly selected item.
	 */
	public void setSelectedItem(MessageViewModel selectedItem) {
		this.selectedItem = selectedItem;

		// A null selection, as when the table is cleared or reloaded, hides the detail panel
		// instead of showing stale content.
		if (this.selectedItem == null) {
			view.hideDetails();
			return;
		}

		// Messages without a title use the message-only layout, so no empty title label is shown.
		if (selectedItem.hasTitle()) {
			view.showMessageAndTitle(selectedItem.getMessage(), selectedItem.getSubject());
		} else {
			view.showMessage(selectedItem.getMessage());
		}
	}

	public void onPrintMessage() {

		// Printing needs a selected message; the print button is also disabled while nothing is
		// selected.
		if (selectedItem == null) {
			return;
		}

		printMessageHelper.printMessage(selectedItem.getLoanerMessage());

	}

	public void setData(LoanerStatus loanerStatus) {
		// Null is rejected here, so userHasAccessToLoaner always has a loaner status to read.
		this.loanerStatus = Objects.requireNonNull(loanerStatus);
	}

	public boolean userHasAccessToLoaner() {
		// Access depends on the loaner's pickup branch; the controller uses this to hide the print
		// button.
		return user.hasAccessToLoanerWithPickupBranch(loanerStatus.getLoaner().getPickupBranchId());
	}

	public interface View {

		void showNotifications(List<MessageViewModel> notifications);

		MessageViewModel getSelectedMessage();

		void hideDetails();

		void showMessageAndTitle(String message, String title);

		void showMessage(String message);
	}

}
