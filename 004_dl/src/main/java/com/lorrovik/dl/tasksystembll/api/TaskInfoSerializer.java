/*
 * Converts task info of type T to and from a String; handles tells which task type and class it
 * fits.
 */
package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.tasksystem.domain.TaskType;

public interface TaskInfoSerializer<T> {

    boolean handles(TaskType taskType, Class<?> clazz);

    String serializeTaskInfo(Object taskInfoObject);

    T deserializeTaskInfo(String taskInfo);

}
