/*
 * Converts a task info object to a String per task type, and an entity's task info back into a
 * requested class.
 */
package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.tasksystem.domain.HasTaskInfo;
import com.lorrovik.dl.tasksystem.domain.TaskType;

public interface TaskInfoSerializationBllService {

    <T> String serializeTaskInfo(TaskType taskType, T taskInfoObject);

    <T> T deserializeTaskInfo(HasTaskInfo auTaskEntity, Class<T> clazz);

}
