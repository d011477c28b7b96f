/*
 * Orders priorities LOW, MEDIUM, HIGH by declaration; max returns the higher of two, and the left
 * one on a tie.
 */
package com.lorrovik.dl.tasksystem.domain;

import java.util.Comparator;
import java.util.function.BinaryOperator;

public enum TaskPriority {
    LOW, MEDIUM, HIGH;

    public static TaskPriority max(TaskPriority left, TaskPriority right) {
        return BinaryOperator.<TaskPriority>maxBy(Comparator.naturalOrder()).apply(left, right);
    }
}
