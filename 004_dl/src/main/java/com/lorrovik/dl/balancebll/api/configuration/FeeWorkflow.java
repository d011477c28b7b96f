package com.lorrovik.dl.balancebll.api.configuration;

/**
 * Chooses whether fees follow the event-based or the time-based workflow.
 */
public enum FeeWorkflow {
    EVENT_BASED, TIME_BASED;
}
