/*
 * Loads the work areas of the current user's agency from the task system resource, passing the
 * injected user's agency id on each fetch.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class WorkAreaProvider extends AbstractDataProvider<List<WorkAreaEntity>> {

    @Inject
    private TaskSystemBllResource taskSystemBllResource;
    @Inject
    private User user;

    @Override
    protected List<WorkAreaEntity> onFetch() {
        // Reads the agency id at call time, so each fetch uses whatever agency the injected user
        // holds then.
        return taskSystemBllResource.findWorkAreas(user.getAgencyId());
    }
}
