/*
 * Backs a subscription search dialog. search packs the criteria and the user's agency id into a
 * SubscriptionSearchParametersDTO, and searchTask passes it to findSubscriptions.
 * searchTaskSucceded copies the returned results into searchResultList, which the view received
 * once in initialize. initialize has to run before search because it sets the view and registers
 * the task callbacks.
 */
package com.lorrovik.dl.client.administrationclient.subscription.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.order.domain.SubscriptionState;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SearchSubscriptionDialogPresenter implements Presenter<SearchSubscriptionDialogPresenter.View> {

	@Inject
	private User user;

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	private BusyTask<List<SubscriptionSearchResult>, SubscriptionSearchParametersDTO> searchTask;

	ObservableList<SubscriptionSearchResult> searchResultList = FXCollections.observableList(new ArrayList<SubscriptionSearchResult>());

	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
		view.showSearchResult(searchResultList);

		initializeTasks();
	}

	public void search(String faustNumber, String title, String subscriptionNumber, SubscriptionState state, Long supplierId, Long accountId,
			boolean exceedingDeliveryTime) {
		// The two trailing nulls sit where SubscriptionSearchPresenter passes branch ids and the
		// automatic-receipt flag, so this dialog supplies neither filter.
		SubscriptionSearchParametersDTO subscriptionSearchParametersDTO = new SubscriptionSearchParametersDTO(user.getAgencyId(), faustNumber,
				title, subscriptionNumber, state, supplierId, accountId, exceedingDeliveryTime, null, null);
		searchTask.runWith(subscriptionSearchParametersDTO);
	}

	public void initializeTasks() {
		searchTask.onExecuteWith((parameters) -> searchTaskExecute(parameters));
		searchTask.onSucceeded(this::searchTaskSucceded);
	}

	public void resetSearchResult() {
		// Empties the shared list, so the view's table clears without a new search.
		searchResultList.clear();
	}

	List<SubscriptionSearchResult> searchTaskExecute(SubscriptionSearchParametersDTO subscriptionSearchParametersDTO) {
		return stockManagementBllResource.findSubscriptions(user.getAgencyId(), subscriptionSearchParametersDTO);
	}

	void searchTaskSucceded(List<SubscriptionSearchResult> result) {
		// setAll swaps the whole content in one change. When the result is empty the old rows are
		// gone and showNoResultsMessage tells the user.
		searchResultList.setAll(result);

		if (searchResultList.isEmpty()) {
			view.showNoResultsMessage();
		}
	}

	public interface View {

		void showSearchResult(ObservableList<SubscriptionSearchResult> searchResultList);

		void showNoResultsMessage();
	}
}
