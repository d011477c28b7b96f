/*
 * Fills the branch selection dialog. setupBranches splits the cached branches into those whose id
 * is among the user's ids and all others, sorts each group by name and replaces the view's
 * selected and available lists. initialize must have stored the view before setupBranches runs.
 */
package com.lorrovik.dl.client.administrationclient.userpickupbranchespopup;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javafx.collections.ObservableList;

/**
 * Start logic to add a branch to the pickup branches for a user
 */
public class UserPickupBranchesPopupPresenter implements Presenter<UserPickupBranchesPopupPresenter.View> {

	@Inject
	@Login
	private BranchProvider branchProvider;

	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
	}

	public void setupBranches(Collection<BranchId> userBranches) {
		final List<BranchEntity> all = branchProvider.getCachedData();
		final List<BranchEntity> userPickupBranches = new ArrayList<>();
		final List<BranchEntity> otherBranches = new ArrayList<>();
		all.forEach(branch -> {
			// Membership relies on the collection's contains for branch ids. With user ids {B2}
			// and branches B1, B2 and B3, B2 goes to the selected list and B1 and B3 stay
			// available.
			if (userBranches.contains(branch.getBranchId())) {
				userPickupBranches.add(branch);
			} else {
				otherBranches.add(branch);
			}
		});
		otherBranches.sort(Comparator.comparing(BranchEntity::getName));
		userPickupBranches.sort(Comparator.comparing(BranchEntity::getName));

		view.getSelectionListAvailableItems().setAll(otherBranches);
		view.getSelectionListSelectedItems().setAll(userPickupBranches);
	}

	public interface View {

		ObservableList<BranchEntity> getSelectionListAvailableItems();

		ObservableList<BranchEntity> getSelectionListSelectedItems();
	}

}
