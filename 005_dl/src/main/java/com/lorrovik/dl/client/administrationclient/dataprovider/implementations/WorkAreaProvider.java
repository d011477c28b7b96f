/*
 * Supplies the work areas of the injected User's agency from TaskSystemBllResource. onFetch is the
 * only logic, and the list is returned unchanged.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class WorkAreaProvider extends AbstractDataProvider<List<WorkAreaEntity>> {

    @Inject
    private TaskSystemBllResource taskSystemBllResource;
    @Inject
    private User user;

    @Override
    protected List<WorkAreaEntity> onFetch() {
        // The agency id is read from User on every fetch.
        return taskSystemBllResource.findWorkAreas(user.getAgencyId());
    }

}
