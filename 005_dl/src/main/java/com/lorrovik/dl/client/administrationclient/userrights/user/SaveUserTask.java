/*
 * A BusyTask over UserInfoDTOUser; UserDetailsPresenter registers saveEdit as its work and starts
 * it with run().
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.security.api.UserInfoDTOUser;

public class SaveUserTask extends BusyTask<UserInfoDTOUser, UserInfoDTOUser> {
}
