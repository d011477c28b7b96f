/*
 * Lists the time windows a client may request statistics over.
 */
package com.lorrovik.dl.materialstatistics.api;

public enum MaterialStatisticsPeriod {
    Last12Months,
    Last24Months,
    AllTime
}
