/*
 * Holds the agency, name and description that every TaskTemplate needs, fixed once at construction
 * and returned unchanged by the getters; concrete subclasses must still supply getTaskType and may
 * override the interface's optional null defaults.
 */
package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public abstract class AbstractTaskTemplate implements TaskTemplate {

    private final AgencyId agencyId;
    private final String taskName;
    private final String taskDescription;

    protected AbstractTaskTemplate(AgencyId agencyId, String taskName, String taskDescription) {
        this.agencyId = agencyId;
        this.taskName = taskName;
        this.taskDescription = taskDescription;
    }

    @Override
    public AgencyId getTaskAgency() {
        return agencyId;
    }

    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public String getTaskDescription() {
        return taskDescription;
    }
}
