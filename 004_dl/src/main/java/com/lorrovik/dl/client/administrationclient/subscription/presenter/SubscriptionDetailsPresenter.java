/*
 * Loads, shows and saves a single subscription for the user's agency through two tasks wired in
 * initialize. fetchSubscriptionTask loads an entity by id, and updateSubscriptionTask sends an
 * edited entity to updateSubscriptionEntity. Both results go back to the view through
 * displayAndEdit. A successful save also shows a notification and publishes the returned
 * search-result form on SubscriptionEditedTopic. Save failures of two known error types get their
 * own translated error dialogs, and any other error goes to the task's unexpected-error handling.
 * initialize must be called before the public methods.
 */
package com.lorrovik.dl.client.administrationclient.subscription.presenter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.subscription.controller.SubscriptionEditedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResultAndEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import jakarta.inject.Inject;

public class SubscriptionDetailsPresenter implements Presenter<SubscriptionDetailsPresenter.View> {

	private View view;

	@Inject
	private User user;

	@Inject
	private BusyTask<SubscriptionSearchResultAndEntity, SubscriptionEntity> updateSubscriptionTask;

	@Inject
	private BusyTask<SubscriptionEntity, Long> fetchSubscriptionTask;

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	private MessageService messageService;

	@Inject
	private SubscriptionEditedTopic subscriptionEditedTopic;

	@Override
	public void initialize(View view) {
		this.view = view;
		initializeTasks();
	}

	private void initializeTasks() {

		updateSubscriptionTask
				.onExecuteWith(parameters -> stockManagementBllResource.updateSubscriptionEntity(user.getAgencyId(), parameters));
		updateSubscriptionTask.onSucceeded(this::updateSubscriptionTaskSucceded);
		updateSubscriptionTask.onFailed(this::onUpdateSubscriptionTaskFailed);

		fetchSubscriptionTask.onExecuteWith(parameters -> stockManagementBllResource.fetchSubscription(user.getAgencyId(), parameters));
		fetchSubscriptionTask.onSucceeded(subscriptionEntity -> {
			view.displayAndEdit(subscriptionEntity);
		});

	}

	public void fetchSubscriptionDetails(Long subscriptionId) {
		// A null id skips the server and gives the view a fresh, empty SubscriptionEntity.
		if (subscriptionId == null) {
			view.displayAndEdit(new SubscriptionEntity());
		} else {
			fetchSubscriptionTask.runWith(subscriptionId);
		}
	}

	private void updateSubscriptionTaskSucceded(SubscriptionSearchResultAndEntity updatedsubscription) {
		view.showUpdatedNotification();
		// The form is refreshed from the entity the update call returned, not from the one that
		// was sent.
		view.displayAndEdit(updatedsubscription.getSubscriptionEntity());

		// Topic subscribers receive the SubscriptionSearchResult half of the response, not the
		// entity.
		subscriptionEditedTopic.publishUpdate(updatedsubscription.getSubscriptionSearchResult());
	}

	public void updateSubscriptionEntity(SubscriptionEntity subscriptionEntity) {
		updateSubscriptionTask.runWith(subscriptionEntity);
	}

	public FloatGroupEntity findFloatGroup(Long floatGroup) {
		if (floatGroup == null) {
			return null;
		}
		// Linear scan of the view's float groups by id. It returns null both for a null id and
		// when no group matches, e.g. id 7 with groups 3 and 5 yields null.
		return view.getFloatGroups().stream().filter(matGroup -> matGroup.getId().equals(floatGroup)).findFirst().orElse(null);
	}

	private void onUpdateSubscriptionTaskFailed(final Throwable error) {

		// Error types are checked in order, and the generic server-error path runs only when
		// neither known type matches.
		if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(error, ErrorType.MATERIAL_LOGISTICS_BIBLIOGRAPHIC_INFO_EXTRACTION_FAILURE)) {

			messageService.showErrorMessage(translate("dialog.error.title"),
					translate("general.ims.subscription.extractBibliographicInformationFailure"));
		} else if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(error, ErrorType.DUPLICATE_ENTITIES)) {

			messageService.showErrorMessage(translate("materialacquisition.subscription.flyin.failedtocreateorupdate.title"),
					translate("materialacquisition.subscription.flyin.failedtocreateorupdate.message"));

		} else {
			updateSubscriptionTask.showUnexpectedServerError(error);
		}
	}

	public interface View {

		void showUpdatedNotification();

		void displayAndEdit(SubscriptionEntity subscriptionEntity);

		List<FloatGroupEntity> getFloatGroups();

	}
}
