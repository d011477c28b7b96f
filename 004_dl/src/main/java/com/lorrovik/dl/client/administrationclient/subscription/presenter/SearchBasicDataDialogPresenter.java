/*
 * Drives a dialog that searches subscription basic data by title and type for the logged-in user's
 * agency and shows the matches in a list the view observes. initialize must run first. It stores
 * the view, hands it searchResultList once and registers the task callbacks, so calling search
 * earlier would find no executor registered. search builds the parameter DTO and starts
 * searchTask. The task's execute callback queries StockManagementBllResource, and its success
 * callback replaces the list contents.
 */
package com.lorrovik.dl.client.administrationclient.subscription.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataSearchParametersDTO;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SearchBasicDataDialogPresenter implements Presenter<SearchBasicDataDialogPresenter.View> {

	@Inject
	private User user;

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	private BusyTask<List<SubscriptionBasicDataEntity>, SubscriptionBasicDataSearchParametersDTO> searchTask;

	/**
	 * The view receives this list by reference in initialize. Later updates change this same
	 * instance, so the view's observers see them without being handed a new list.
	 */
	ObservableList<SubscriptionBasicDataEntity> searchResultList = FXCollections.observableList(new ArrayList<SubscriptionBasicDataEntity>());

	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
		view.showSearchResult(searchResultList);

		initializeTasks();
	}

	public void search(String title, SubscriptionBasicDataType subscriptionBasicDataType) {
		SubscriptionBasicDataSearchParametersDTO subscriptionBasicDataSearchParametersDTO = new SubscriptionBasicDataSearchParametersDTO(user.getAgencyId(),
				title, subscriptionBasicDataType);
		searchTask.runWith(subscriptionBasicDataSearchParametersDTO);
	}

	public void initializeTasks() {
		searchTask.onExecuteWith((parameters) -> searchTaskExecute(parameters));
		searchTask.onSucceeded(this::searchTaskSucceded);
	}

	public void resetSearchResult() {
		searchResultList.clear();
	}

	List<SubscriptionBasicDataEntity> searchTaskExecute(SubscriptionBasicDataSearchParametersDTO subscriptionBasicDataSearchParametersDTO) {
		// The agency id reaches the resource both as a separate argument and inside the DTO built
		// in search. Both values come from the same injected user.
		return stockManagementBllResource.fetchSubscriptionBasicDataByNameAndType(user.getAgencyId(), subscriptionBasicDataSearchParametersDTO);
	}

	void searchTaskSucceded(List<SubscriptionBasicDataEntity> result) {
		searchResultList.setAll(result);

		// An empty result still replaces the previous matches before the message is shown, so
		// stale rows never stay next to the no-results notice.
		if (searchResultList.isEmpty()) {
			view.showNoResultsMessage();
		}
	}

	/**
	 * Clears the list of search results.
	 */
	public void clearSearchResultList() {
		searchResultList.clear();
	}

	public interface View {

		void showSearchResult(ObservableList<SubscriptionBasicDataEntity> searchResultList);

		void showNoResultsMessage();
	}
}
