/*
 * Lists the sorting profiles in a table and sends row events and new-profile requests to the
 * shared sorting-profile subject, which drives the details fly-in. On initialize it registers a
 * focus callback that reloads the list, attaches itself as an observer of the subject, initializes
 * the presenter and then binds the table to the presenter's observable list. Later create, update
 * and delete notifications from the subject edit that same list, so the table follows them.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.overview;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.sortingprofile.details.SortingProfileSubject;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class SortingProfilesOverviewController implements Initializable, SortingProfilesOverviewPresenter.View,
 SortingProfileSubject.SortingProfileTopicObserver {

 @FXML
 private ContentTableDetailsTemplate<SortingProfileEntity> sortingProfileOverviewRoot;
 @Inject
 private SortingProfilesOverviewPresenter presenter;
 
 @Inject
 private User user;
 
 @Inject
 private SortingProfileSubject sortingProfileSubject;

 @Override
 public void initialize(URL location, ResourceBundle resources) {
  // Each time the view gains focus, the presenter fetches again, so the table shows changes made
  // elsewhere.
  ApplicationLifeCycleManager.setOnViewFocus(sortingProfileOverviewRoot, presenter::loadSortingProfiles);
  sortingProfileSubject.attach(this);
  presenter.initialize(this);
  setupBindings();
 }


 private void setupBindings() {
  sortingProfileOverviewRoot.tableView().showItems(presenter.getSortingProfiles());
 }

 @FXML
 public void onRowActivated(TableViewItemChangedEvent<SortingProfileEntity> event) {
  // While the details pane is open, onRowSelected already follows the selection, so activation is
  // ignored.
  if (presenter.isSortingProfileDetailsVisible()) {
   return;
  }
  showSortingProfile(event.getItemChanged());
 }

 private void showSortingProfile(SortingProfileEntity sortingProfile) {
  sortingProfileSubject.sortingProfileWasSelected(sortingProfile);
 }

 /**
  * Subject notifications are forwarded to the presenter, which edits the list the table shows.
  */
 @Override
 public void onSortingProfileUpdated(SortingProfileEntity sortingProfile) {
  presenter.updateSortingProfile(sortingProfile);
 }

 @Override
 public void onSortingProfileCreated(SortingProfileEntity sortingProfile) {
  presenter.addSortingProfile(sortingProfile);
 }
 
 @Override
 public void onSortingProfileDeleted(SortingProfileEntity sortingProfile) {
  presenter.removeSortingProfile(sortingProfile);
 }

 @FXML
 public void onRowSelected(TableViewItemChangedEvent<SortingProfileEntity> event) {
  // The selection is followed only while the pane is open; a null item, as when the selection is
  // cleared, is ignored.
  if (presenter.isSortingProfileDetailsVisible() && event.getItemChanged() != null) {
   showSortingProfile(event.getItemChanged());
  }
 }

 @FXML
 public void onCreateSortingProfile(ActionEvent actionEvent) {
  showSortingProfile(initializeNewSortingProfile());
 }

 /**
  * A new entity gets the user's agency id, the same agency whose profiles the presenter fetches.
  */
 private SortingProfileEntity initializeNewSortingProfile() {
  SortingProfileEntity sortingProfile = new SortingProfileEntity();
  sortingProfile.setAgencyId(user.getAgencyId());
  return sortingProfile;
 }
}
