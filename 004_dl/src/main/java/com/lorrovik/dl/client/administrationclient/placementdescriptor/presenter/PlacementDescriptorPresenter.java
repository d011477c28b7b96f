/*
 * Loads every placement descriptor of the user's agency into an observable list and hands it to
 * the view, which returns a filtered list. That list is narrowed by the type selections in the
 * view. The presenter also observes the changed topic. A saved, non-new entity is replaced or
 * appended in the source list in place, while a null or new entity triggers a full refetch. Both
 * lists stay null until the first fetch succeeds.
 */
package com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter;

import com.lorrovik.dl.client.administrationclient.placementdescriptor.service.PlacementDescriptorChangedTopic;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import jakarta.inject.Inject;

public class PlacementDescriptorPresenter
		implements PlacementDescriptorPresenterActions, AbstractMvpTopic.Observer<PlacementDescriptorEntity> {

	private View view;
	/**
	 * Returned by the view on each successful fetch; every filter change replaces its predicate.
	 */
	private FilteredList<PlacementDescriptorEntity> filteredList;
	/**
	 * The list that backs filteredList. notifyUpdate edits it in place, and each fetch replaces
	 * it.
	 */
	private ObservableList<PlacementDescriptorEntity> sourceDataList;

	@Inject
	private User user;

	@Inject
	private StockManagementBllResource stockManagementResource;

	@Inject
	private IBusyTask<ObservableList<PlacementDescriptorEntity>> fetchTask;

	@Inject
	private PlacementDescriptorChangedTopic placementDescriptorChangedTopic;

	@Override
	public void initialize(PlacementDescriptorPresenter.View view) {
		this.view = view;
		// Registering here means later saves and deletes from the details presenter reach
		// notifyUpdate.
		placementDescriptorChangedTopic.register(this);

		fetchTask.onExecute(this::onFetchExecute);
		fetchTask.onSucceeded(this::onFetchSucceeded);

		fetchTask.run();
	}

	@Override
	public void onFilterChanged() {
		// The selections are read once and captured by the predicate, so items are tested against
		// these values until the next filter change.
		boolean allSelected = view.isAllSelected();
		boolean departmentSelected = view.isDepartmentSelected();
		boolean sectionSelected = view.isSectionSelected();
		boolean locationSelected = view.isLocationSelected();
		boolean sublocationSelected = view.isSublocationSelected();

		filteredList.setPredicate(p -> showItem(p, allSelected, departmentSelected, sectionSelected, locationSelected,
				sublocationSelected));
	}

	protected ObservableList<PlacementDescriptorEntity> onFetchExecute() {
		return FXCollections
				.observableList(stockManagementResource.fetchPlacementDescriptorsByAgency(user.getAgencyId()));
	}

	protected void onFetchSucceeded(ObservableList<PlacementDescriptorEntity> placementDescriptorList) {
		sourceDataList = placementDescriptorList;
		filteredList = view.showPlacementDescriptors(sourceDataList);

		// Applies the current selections to the newly returned filtered list, so a reload keeps
		// the user's filter.
		onFilterChanged();
	}

	private boolean showItem(PlacementDescriptorEntity item, boolean allSelected, boolean departmentSelected,
			boolean sectionSelected, boolean locationSelected, boolean sublocationSelected) {

		// Matches on the runtime class, and "all" overrides every other flag. For example, with
		// only section and location selected, a SectionDescriptorEntity passes and a
		// DepartmentDescriptorEntity does not.
		return allSelected
				|| (departmentSelected && item instanceof DepartmentDescriptorEntity)
				|| (sectionSelected && item instanceof SectionDescriptorEntity)
				|| (locationSelected && item instanceof LocationDescriptorEntity)
				|| (sublocationSelected && item instanceof SublocationDescriptorEntity);
	}

	@Override
	public void notifyUpdate(PlacementDescriptorEntity savedItem) {
		// Null arrives after a delete, and a new entity has no id to match, so both fall through
		// to the refetch.
		if (savedItem != null && !savedItem.isNew()) {
			// Matches by id rather than by identity, because the published entity is a different
			// object from the list entry.
			Optional<PlacementDescriptorEntity> itemOpt = sourceDataList.stream()
					.filter(p -> p.getId().equals(savedItem.getId()))
					.findFirst();

			PlacementDescriptorEntity newListItem = savedItem.copy();
			if (itemOpt.isPresent()) {
				int index = sourceDataList.indexOf(itemOpt.get());
				// Setting an element of an ObservableList fires a replace change, so the filtered
				// list and view update without a refetch.
				sourceDataList.set(index, newListItem);
			} else {
				// No entry has this id, as with a freshly created descriptor, so a copy is
				// appended at the end.
				sourceDataList.add(newListItem);
			}
		} else {
			fetchTask.run();
		}
	}

	public interface View {
		FilteredList<PlacementDescriptorEntity> showPlacementDescriptors(
				ObservableList<PlacementDescriptorEntity> placementDescriptorList);

		boolean isSublocationSelected();

		boolean isLocationSelected();

		boolean isDepartmentSelected();

		boolean isSectionSelected();

		boolean isAllSelected();

	}

}
