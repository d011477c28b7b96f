/*
 * Loads the employees of the logged-in user's agency in a background busy task and gives them to
 * the view as an observable list. initialize must run before loadData, because it registers what
 * the task executes and what it does on success. The details presenter calls loadData after a save
 * or delete so the list refreshes.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class UserRightsPresenter implements Presenter<UserRightsPresenter.View> {

  private View view;

  @Inject
  private UserInfoResource userInfoResource;
  @Inject
  private User user;
  @Inject
  private IBusyTask<List<UserInfoDTOUser>> task;

  public void loadData() {
    task.run();
  }

  @Override
  public void initialize(View view) {
    this.view = view;
    task.onExecute(() -> userInfoResource.getAllEmployees(user.getAgencyId()));
    task.onSucceeded(this::getUsersSucceeded);
  }

  protected void getUsersSucceeded(Collection<UserInfoDTOUser> userInfoDTOs) {
    // Wraps the result in a new observable list for the view.
    view.setData(FXCollections.observableArrayList(userInfoDTOs));
  }

  public interface View {
    void setData(ObservableList<UserInfoDTOUser> data);
  }
}
