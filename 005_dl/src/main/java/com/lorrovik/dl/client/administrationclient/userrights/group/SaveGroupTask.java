package com.lorrovik.dl.client.administrationclient.userrights.group;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.security.api.GroupInfoDTO;

/**
 * Busy task returning the saved group; the presenter sets the work and handlers.
 */
public class SaveGroupTask extends BusyTask<GroupInfoDTO, GroupInfoDTO> {}
