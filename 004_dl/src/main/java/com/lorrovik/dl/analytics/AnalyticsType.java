/*
 * Distinguishes the two event kinds: a user action or a navigation.
 */
package com.lorrovik.dl.analytics;

public enum AnalyticsType {

    ACTION,
    NAVIGATION

}
