/*
 * Keeps the table row object stable while its task changes: setTaskEntity swaps in the server's
 * updated entity so the same row object is reused.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem;

import com.lorrovik.dl.tasksystem.domain.TaskEntity;

/**
 * Wrapper for a task shown in the task table.
 */
public class TaskTableWrapper {
    private TaskEntity taskEntity;

    TaskTableWrapper(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }
}
