/*
 * Lists and edits the placements of one subscription. fetchPlacements starts fetchPlacementsTask,
 * which loads placements for the agency and subscription id, copies them into the placements list
 * and hands that list to the view. updatePlacement starts updatePlacementTask, which sends one
 * placement to the server. After a successful update the presenter notifies the view, reloads the
 * placements of the updated placement's subscription and asks the injected PlacementProvider to
 * fetch its data again. initialize must run first so the view and the task callbacks are set.
 */
package com.lorrovik.dl.client.administrationclient.subscription.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementDTO;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubscriptionPlacementPresenter implements Presenter<SubscriptionPlacementPresenter.View> {

	private Logger logger = LoggerFactory.getLogger(SubscriptionPlacementPresenter.class);

	private View view;

	@Inject
	private BusyTask<List<SubscriptionPlacementDTO>, Long> fetchPlacementsTask;

	@Inject
	private BusyTask<SubscriptionPlacementDTO, SubscriptionPlacementDTO> updatePlacementTask;

	@Inject
	private User user;

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	@Inject
	@Login
	private PlacementProvider placementProvider;

	ObservableList<SubscriptionPlacementDTO> placements = FXCollections.observableList(new ArrayList<SubscriptionPlacementDTO>());

	@Override
	public void initialize(final View view) {
		this.view = view;
		initializeTasks();
	}

	private void initializeTasks() {
		fetchPlacementsTask.onExecuteWith((parameters) -> fetchPlacementsTaskExecute(parameters));
		fetchPlacementsTask.onSucceeded(this::fetchPlacementsTaskSucceeded);

		updatePlacementTask.onExecuteWith((parameters) -> updatePlacementTaskExecute(parameters));
		updatePlacementTask.onSucceeded(this::updatePlacementTaskSucceeded);
	}

	SubscriptionPlacementDTO updatePlacementTaskExecute(SubscriptionPlacementDTO placementDTO) {
		return stockManagementBllResource.updatePlacement(user.getAgencyId(), placementDTO);
	}

	void updatePlacementTaskSucceeded(SubscriptionPlacementDTO placementDTO) {
		view.showUpdatedNotification(placementDTO);
		// The subscription id comes from the DTO the server returned, so the reload targets the
		// subscription the saved placement belongs to.
		refreshPlacements(placementDTO.getSubscriptionId());
		// Also makes the @Login-qualified PlacementProvider reload its data after the change.
		placementProvider.fetchData();
	}

	List<SubscriptionPlacementDTO> fetchPlacementsTaskExecute(Long subscriptionId) {
		// With no subscription id the task returns an empty list without a server call. This
		// clears any placements shown earlier.
		if (subscriptionId == null) {
			return new ArrayList<>();
		}
		return stockManagementBllResource.fetchSubscriptionPlacementsBySubscriptionId(user.getAgencyId(), subscriptionId);
	}

	void fetchPlacementsTaskSucceeded(List<SubscriptionPlacementDTO> fetchedPlacements) {
		placements.setAll(fetchedPlacements);
		// showPlacements receives the same list instance on every fetch. Its contents were already
		// replaced by setAll.
		view.showPlacements(placements);
	}

	public void updatePlacement(SubscriptionPlacementDTO placementDTO) {
		updatePlacementTask.runWith(placementDTO);
	}

	public void fetchPlacements(Long subscriptionId) {
		refreshPlacements(subscriptionId);
	}

	void refreshPlacements(Long subscriptionId) {
		fetchPlacementsTask.runWith(subscriptionId);
	}

	public interface View {
		void showPlacements(ObservableList<SubscriptionPlacementDTO> placements);

		void showUpdatedNotification(SubscriptionPlacementDTO placementDTO);
	}
}
