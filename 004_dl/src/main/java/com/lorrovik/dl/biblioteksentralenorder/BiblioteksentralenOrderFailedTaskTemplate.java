/*
 * Builds a task-system template for a failed import of a Biblioteksentralen order. The agency,
 * name and description go to the shared base template, and this class adds one free-text string
 * with extra details.
 */
package com.lorrovik.dl.biblioteksentralenorder;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.tasksystem.domain.TaskType;
import com.lorrovik.dl.tasksystembll.api.AbstractTaskTemplate;

/**
 * Task template to create a task, in case importing a Biblioteksentralen order failed
 */
public class BiblioteksentralenOrderFailedTaskTemplate extends AbstractTaskTemplate {

    private final String additionalTaskInfo;

    public BiblioteksentralenOrderFailedTaskTemplate(AgencyId agencyId, String taskName, String taskDescription, String additionalTaskInfo) {
        super(agencyId, taskName, taskDescription);
        this.additionalTaskInfo = additionalTaskInfo;
    }

    @Override
    public TaskType getTaskType() {
        // The type is a constant, so every instance reports the same task type whatever its
        // constructor arguments, and the task system can tell these tasks apart from other
        // template kinds.
        return TaskType.BIBLIOTEKSENTRALENT_ORDER_IMPORT_FAILED;
    }

    public String getAdditionalTaskInfo() {
        return this.additionalTaskInfo;
    }
}
