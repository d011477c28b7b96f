/*
 * Outcome of a migration run, stored by constant name in the history entity's Status column.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

public enum StatisticsStatus {
    SUCCESSFUL,
    STOPPED,
    FAILED,
    STUCK,
}
