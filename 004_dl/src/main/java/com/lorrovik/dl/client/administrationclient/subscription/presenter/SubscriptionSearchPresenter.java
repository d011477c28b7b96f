/*
 * Runs the main subscription search screen and controls when its search button can be used.
 * searchSubscriptions gathers nine criteria, including branch ids and the automatic-receipt flag,
 * into a SubscriptionSearchParametersDTO with the user's agency id and starts searchTask. The
 * task's execute callback calls findSubscriptions, and its success callback replaces the contents
 * of searchResultList, which the view got once in initialize. bindDisablePropertyForSearchButton
 * ties the button's disable state to the view's input properties, so it updates live as fields
 * change. Both methods need initialize to have set the view first.
 */
package com.lorrovik.dl.client.administrationclient.subscription.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.order.domain.SubscriptionState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubscriptionSearchPresenter implements Presenter<SubscriptionSearchPresenter.View> {

	private Logger logger = LoggerFactory.getLogger(SubscriptionSearchPresenter.class);

	private View view;

	@Inject
	private User user;

	@Inject
	private BusyTask<List<SubscriptionSearchResult>, SubscriptionSearchParametersDTO> searchTask;

	@Inject
	private StockManagementBllResource stockManagementBllResource;

	/**
	 * The view keeps this list from initialize onward. The list is only ever cleared or refilled,
	 * never replaced.
	 */
	private ObservableList<SubscriptionSearchResult> searchResultList = FXCollections.observableList(new ArrayList<SubscriptionSearchResult>());

	private ObservableBooleanValue isEdited = new SimpleBooleanProperty();

	@Override
	public void initialize(final View view) {
		this.view = view;
		view.showSearchResult(searchResultList);

		initializeTasks();
	}

	public void searchSubscriptions(String faustNumber, String title, String subscriptionNumber, SubscriptionState state, Long supplierId, Long accountId,
			boolean deliveryTimeExceeded, Collection<BranchId> branchIds, Boolean receivePeriodicalAutomatically) {
		// Filter values pass through unchanged. Blank strings and null selections are not filtered
		// out here.
		SubscriptionSearchParametersDTO subscriptionSearchParametersDTO = new SubscriptionSearchParametersDTO(user.getAgencyId(), faustNumber, title,
				subscriptionNumber, state, supplierId, accountId, deliveryTimeExceeded, branchIds, receivePeriodicalAutomatically);

		searchTask.runWith(subscriptionSearchParametersDTO);
	}

	void initializeTasks() {
		searchTask.onExecuteWith((parameters) -> searchTaskExecute(parameters));
		searchTask.onSucceeded(this::searchTaskSucceded);
	}

	List<SubscriptionSearchResult> searchTaskExecute(SubscriptionSearchParametersDTO subscriptionSearchParametersDTO) {
		return stockManagementBllResource.findSubscriptions(user.getAgencyId(), subscriptionSearchParametersDTO);
	}

	void searchTaskSucceded(Collection<SubscriptionSearchResult> subscriptions) {
		// setAll replaces all previous rows in one change. An empty response therefore clears the
		// table and triggers the no-results message.
		searchResultList.setAll(subscriptions);

		if (searchResultList.isEmpty()) {
			view.showNoResultsMessage();
		}
	}

	/**
	 * Creates a binding and binds the disable property of the Search button to this binding. The binding takes all the input controls of the
	 * Subscription search view into account. The search button is only enabled if at least one of the controls has an entered value.
	 */
	public void bindDisablePropertyForSearchButton() {
		// Each of the eight bindings built here is true while its control holds no value. The
		// combo boxes count as unset while their selected item is null.
		BooleanBinding accountNotSet = view.accountComboBoxSelectedItemProperty().isNull();
		BooleanBinding statusNotSet = view.statusComboBoxSelectedItemProperty().isNull();
		BooleanBinding supplierNotSet = view.supplierComboBoxSelectedItemProperty().isNull();
		BooleanBinding receivePeriodicalsNotSet = view.receivePeriodicalsAutoComboBoxSelectedItemProperty().isNull();
		BooleanBinding subscriptionNumberEmpty = CiceroBindings.isBlank(view.subscriptionNumberTextFieldTextProperty());
		BooleanBinding faustNumberEmpty = CiceroBindings.isBlank(view.faustNumberTextFieldTextProperty());
		BooleanBinding titleEmpty = CiceroBindings.isBlank(view.titleTextFieldTextProperty());
		// The checked-items list is passed as the dependency, so the binding re-evaluates isEmpty
		// whenever a branch is checked or unchecked.
		BooleanBinding branchCheckedItems = Bindings.createBooleanBinding(() -> view.getBranchCheckedItems().isEmpty(), view.getBranchCheckedItems());
		// The and-chain stays true, and the button disabled, only while all eight conditions hold.
		// For example, typing just a title makes titleEmpty false, which makes the whole chain
		// false and enables the button. Once bound, the disable property can no longer be set
		// directly, because JavaFX throws if it is.
		view.searchButtonDisableProperty().bind(faustNumberEmpty.and(titleEmpty).and(subscriptionNumberEmpty).and(statusNotSet).and(supplierNotSet).and(accountNotSet)
			.and(branchCheckedItems).and(receivePeriodicalsNotSet));
	}

	public void resetSearchResult() {
		// Clears the shared list, which empties the view's table without running a search.
		searchResultList.clear();
	}

	public interface View {
		void showSearchResult(ObservableList<SubscriptionSearchResult> searchResultList);

		void showNoResultsMessage();

		StringProperty faustNumberTextFieldTextProperty();

		StringProperty titleTextFieldTextProperty();

		StringProperty subscriptionNumberTextFieldTextProperty();

		ReadOnlyObjectProperty<EconomyAccountEntity> accountComboBoxSelectedItemProperty();

		ReadOnlyObjectProperty<SupplierInfo> supplierComboBoxSelectedItemProperty();
		
		ReadOnlyObjectProperty<SubscriptionState> statusComboBoxSelectedItemProperty();

		ReadOnlyObjectProperty receivePeriodicalsAutoComboBoxSelectedItemProperty();

		BooleanProperty searchButtonDisableProperty();

		ObservableList<BranchEntity> getBranchCheckedItems();
	}
}
