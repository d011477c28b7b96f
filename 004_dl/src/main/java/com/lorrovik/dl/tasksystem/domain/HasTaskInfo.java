/*
 * Contract for objects that expose a TaskType together with an info string.
 */
package com.lorrovik.dl.tasksystem.domain;

public interface HasTaskInfo {
    TaskType getType();

    String getInfo();
}
