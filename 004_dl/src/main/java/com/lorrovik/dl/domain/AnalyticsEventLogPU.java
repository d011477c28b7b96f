/*
 * Holds the persistence unit name used for the analytics event log.
 */
package com.lorrovik.dl.domain;

public final class AnalyticsEventLogPU {

    public static final String NAME = "analyticsEventLogPU";

}
