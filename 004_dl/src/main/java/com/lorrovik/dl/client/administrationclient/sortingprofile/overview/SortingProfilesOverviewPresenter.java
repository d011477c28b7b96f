/*
 * Holds the observable list of sorting profiles shown by the overview and fills it through a busy
 * task that fetches the current user's agency profiles. initialize must run first: it stores the
 * view, loads the fly-in and registers the task callbacks that loadSortingProfiles relies on. The
 * add, update and remove methods edit the list in place. They then ask the data provider manager
 * to refresh the sorting-profile provider.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.overview;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SortingProfileProvider;
import com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfileFlyInController;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.user.User;

import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SortingProfilesOverviewPresenter implements Presenter<SortingProfilesOverviewPresenter.View> {

 @Inject
 private User user;
 @Inject
 private SortingProfileResource sortingProfileResource;
 @Inject
 private IBusyTask<List<SortingProfileEntity>> fetchSortingProfilesTask;
 @Inject
 private SortingProfileFlyInController sortingProfileFlyInController;
 @Inject
 private DataProviderManager dataProviderManager;

 /**
  * This single list instance is handed to the table; it is only mutated, never reassigned, so the
  * table binding stays valid.
  */
 private final ObservableList<SortingProfileEntity> sortingProfiles = FXCollections.observableArrayList();
 private View view;

 @Override
 public void initialize(View view) {
  this.view = view;
  // Any call on the fly-in loads its view, and only then does it observe the subject; it is loaded
  // here so that "Create sorting profile" opens it before any row was activated.
  sortingProfileFlyInController.getRoot();
  initializeFetchSortingProfilesTask();
 }

 private void initializeFetchSortingProfilesTask() {
  fetchSortingProfilesTask.onExecute(() -> sortingProfileResource.fetchSortingProfiles(user.getAgencyId()));

  fetchSortingProfilesTask.onSucceeded(sortingProfiles -> {
   // Sorts the fetched profiles by name, then clears and refills the shared list rather than
   // replacing it.
   sortingProfiles.sort(Comparator.comparing(SortingProfileEntity::getName));
   this.sortingProfiles.clear();
   this.sortingProfiles.addAll(sortingProfiles);
  });
 }

 public ObservableList<SortingProfileEntity> getSortingProfiles() {
  return sortingProfiles;
 }

 public void loadSortingProfiles() {
  fetchSortingProfilesTask.run();
 }

 /**
  * The edited profile takes the place of the old one at the same position, so the table keeps its
  * row order.
  */
 public void updateSortingProfile(SortingProfileEntity sortingProfile) {
  replaceSortingProfile(sortingProfiles, sortingProfile);
  dataProviderManager.refreshData(SortingProfileProvider.class);
 }

 private static void replaceSortingProfile(List<SortingProfileEntity> sortingProfiles, SortingProfileEntity sortingProfile) {
  // Matches by equals, so the profile must already be listed; otherwise indexOf returns -1 and set
  // throws IndexOutOfBoundsException.
  int i = sortingProfiles.indexOf(sortingProfile);
  sortingProfiles.set(i, sortingProfile);
 }

 public void addSortingProfile(SortingProfileEntity sortingProfile) {
  sortingProfiles.add(sortingProfile);
  dataProviderManager.refreshData(SortingProfileProvider.class);
 }

 public void removeSortingProfile(SortingProfileEntity sortingProfile) {
  sortingProfiles.remove(sortingProfile);
  dataProviderManager.refreshData(SortingProfileProvider.class);
 }

 /**
  * Details count as visible exactly when the fly-in's sliding pane is shown.
  */
 public boolean isSortingProfileDetailsVisible() {
  return sortingProfileFlyInController.isSlidingPaneVisible();
 }

 public interface View {

 }
}
