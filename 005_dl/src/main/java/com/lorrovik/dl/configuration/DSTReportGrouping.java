/*
 * Choices for grouping DST reports: per agency or per branch.
 */
package com.lorrovik.dl.configuration;

public enum DSTReportGrouping
{
    AGENCY,
    BRANCH
}
