/*
 * Presenter that splits the cached branches into those whose id is in the user's collection and
 * all the others, sorts both groups by name, and writes them into the view's selected and
 * available lists. initialize must store the view before setupBranches is called.
 */
package com.lorrovik.dl.client.administrationclient.userpickupbranchespopup;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javafx.collections.ObservableList;

import javax.inject.Inject;

public class UserPickupBranchesPopupPresenter implements Presenter<UserPickupBranchesPopupPresenter.View>
{

    @Inject
    @Login
    private BranchProvider branchProvider;

    private View view;

    @Override
    public void initialize(final View view)
    {
        this.view = view;
    }

    public void setupBranches(final Collection<BranchId> userBranches)
    {
        // The provider's cached data is used, and no fetch is made here.
        final List<BranchEntity> allBranches = branchProvider.getCachedData();
        final List<BranchEntity> pickupBranchesForUser = new ArrayList<>();
        final List<BranchEntity> availableBranches = new ArrayList<>();

        allBranches.forEach(branch -> {
            // Membership uses BranchId equality. With user ids {B2} and branches B1 North, B2 East
            // and B3 Central, the selected list is [East] and the available list is [Central,
            // North].
            if(userBranches.contains(branch.getBranchId()))
            {
                pickupBranchesForUser.add(branch);
            }
            else
            {
                availableBranches.add(branch);
            }
        });
        availableBranches.sort(Comparator.comparing(BranchEntity::getName));
        pickupBranchesForUser.sort(Comparator.comparing(BranchEntity::getName));

        // setAll replaces the contents, so anything left over from an earlier showing of the
        // dialog is discarded.
        view.getSelectionListAvailableItems().setAll(availableBranches);
        view.getSelectionListSelectedItems().setAll(pickupBranchesForUser);

    }


    public interface View
    {
        ObservableList<BranchEntity> getSelectionListAvailableItems();

        ObservableList<BranchEntity> getSelectionListSelectedItems();
    }

}
