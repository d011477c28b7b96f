/*
 * A BusyTask with RoleInfoDTO for both type arguments, with no members of its own.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role.tasks;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.security.api.RoleInfoDTO;

public class SaveRoleTask extends BusyTask<RoleInfoDTO, RoleInfoDTO> {
}
