package com.lorrovik.dl.analytics;

import java.io.Serializable;

/**
 * This class represents an empty command to trigger the cleanup method to be executed.
 * The command does not require any data, it is simply a marker class for the handler method.
 */
public class AnalyticsCleanupCommand implements Serializable {}
