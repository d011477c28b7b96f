/*
 * Task states; ordinal values follow this declaration order.
 */
package com.lorrovik.dl.tasksystem.domain;

public enum TaskState {
    OPEN, IN_PROGRESS, DONE
}
