/*
 * Presenter for a dialog that reopens one branch. The caller sets the branch and the dialog calls
 * reopenBranch, which asks the server to reopen that branch under the logged-in user's agency. On
 * success it reloads the login branch provider, closes the view and shows a translated notice. Any
 * exception from any of these steps shows a translated error instead. Afterwards the caller reads
 * isBranchReopened to learn whether the server call went through.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class ReopenBranchDialogPresenter implements ReopenBranchDialogPresenterActions {
	private View view;
	
	/**
	 * Must be set through setBranchToReopen before reopenBranch runs; if it is null, the resulting
	 * exception is caught and shown as the generic error.
	 */
	private BranchEntity branchToReopen;
	private boolean branchReopened = false;
	
	@Inject
	private MessageService messageService;
	@Inject
	private StockManagementBllResource stockManagementBllResource;
	@Inject
	private User user;
	@Inject
	@Login
	private BranchProvider branchProvider;
	
	@Override
	public void initialize(View view) {
		this.view = view;
	}
	
	@Override
	public void setBranchToReopen(BranchEntity branchToReopen) {
		this.branchToReopen = branchToReopen;
	}
	
	@Override
	public void setBranchReopened(boolean branchReopened) {
		this.branchReopened = branchReopened;
	}
	
	@Override
	public boolean isBranchReopened() {
		return branchReopened;
	}
	
	@Override
	public void reopenBranch() {
		try {
			stockManagementBllResource.reopenBranch(user.getAgencyId(), branchToReopen.getBranchId());
			// Set right after the server call, so a later failure while refetching or closing
			// still leaves this true while the error message shows.
			branchReopened = true;
			branchProvider.fetchData();
			view.closeDialog();
			messageService
				.showInformalNotification(translate("administration.branchconfiguration.details.message.branchWasReopened"));
		} catch (Exception e) {
			// Every exception gets the same error text, whether it came from the server call or
			// from a later UI step.
			messageService.showErrorMessage(
				translate("administration.branchconfiguration.details.error.couldNotReopenBranch.title"),
				translate("administration.branchconfiguration.details.error.couldNotReopenBranch.message"));
		}
	}
	
	public interface View {
		
		void closeDialog();
		
	}
	
}
