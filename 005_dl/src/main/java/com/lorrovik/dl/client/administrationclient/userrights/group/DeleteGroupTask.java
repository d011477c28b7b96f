/*
 * Declares an empty BusyTask subtype, which GroupDetailsPresenter configures to delete groups.
 */
package com.lorrovik.dl.client.administrationclient.userrights.group;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.security.api.GroupInfoDTO;

public class DeleteGroupTask extends BusyTask<GroupInfoDTO, GroupInfoDTO> {}
