package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.tasksystem.domain.TaskType;

import java.time.LocalDate;

/**
 * TaskTemplate interface to be implemented for each task type
 * TaskType : The type of the task
 * TaskAgency : The agency the task is for
 * Task name : This should be a human readable name the user can see in the task list
 * Task description: this should be a human readable description the user can see in the task list
 * TaskBranch : The branch of the task (optional)
 * Deadline : The deadline for the task (optional)
 * ResponsibleRealmEmployeeId : If a user is concerned about this task. If it is responsible for all users we do not define this (optional)
 * Additional task info : Any additional info pertinent to the task (optional)
 */
public interface TaskTemplate {

    TaskType getTaskType();

    AgencyId getTaskAgency();

    String getTaskName();

    String getTaskDescription();

    /**
     * The defaults below all return null; null means the field is not set, so callers must accept
     * null.
     */
    default BranchId getTaskBranch() {
        return null;
    }

    default LocalDate getDeadline() {
        return null;
    }

    /**
     * Null means the task concerns every user rather than one employee.
     */
    default Long getResponsibleRealmEmployeeId() {
        return null;
    }

    /**
     * Free-form extra info; any structure is up to the task type.
     */
    default String getAdditionalTaskInfo() {
        return null;
    }
}
