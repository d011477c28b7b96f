/*
 * Background task that sends an edited branch to the server under the logged-in user's agency. It
 * returns the server's updated model paired with the message the caller passed in. Three
 * LibraryException error types map to specific translated error dialogs. Any other failure goes to
 * BusyTask's default failure handling.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter.BranchModelAndMessage;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class UpdateBranchTask
	extends BusyTask<BranchModelAndMessage, BranchModelAndMessage> {
	@Inject
	private StockManagementBllResource stockManagementBllResource;
	@Inject
	private User user;
	
	@Override
	protected BranchModelAndMessage onExecuteWith(BranchModelAndMessage branchModelAndMessage) throws Exception {
		// The server's returned model replaces the sent one, so callers see any values the server
		// filled in or changed.
		BranchModel branchModel =
			stockManagementBllResource.updateBranch(user.getAgencyId(), branchModelAndMessage.branchModel);
		// The message is carried through unchanged so the success handler can show it alongside
		// the saved model.
		return new BranchModelAndMessage(branchModel, branchModelAndMessage.message);
	}
	
	@Override
	public void onFailed(Throwable exception) {
		// Only LibraryException carries an error type; any other throwable skips the switch.
		if (exception instanceof LibraryException) {
			LibraryException libraryException = (LibraryException) exception;
			
			switch (libraryException.getErrorType()) {
				// Shown when a branch still holding stock cannot be turned into a service point.
				case CANNOT_MIGRATE_MATERIALS_TO_SERVICE_POINT:
					messageService.showErrorMessage(
						translate("administration.branchconfiguration.details.error.branchHasStock.title"),
						translate("administration.branchconfiguration.details.error.branchHasStock.message"));
					break;
				case BRANCH_NAME_ALREADY_EXISTS:
					messageService.showErrorMessage(
						translate(
							"administration.branchconfiguration.details.error.branchNameAlreadyExists.title"),
						translate(
							"administration.branchconfiguration.details.error.branchNameAlreadyExists.message"));
					break;
				case BRANCH_SUBDIVISION_NAME_ALREADY_EXISTS:
					messageService.showErrorMessage(
						translate(
							"administration.branchconfiguration.details" +
								".error.branchSubdivisionNameAlreadyExists.title"),
						translate(
							"administration.branchconfiguration.details" +
								".error.branchSubdivisionNameAlreadyExists.message"));
					break;
				// Error types not listed above fall back to the inherited handling, as non-library
				// exceptions do.
				default:
					super.onFailed(exception);
			}
		} else {
			super.onFailed(exception);
		}
	}
	
}
