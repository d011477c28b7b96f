/*
 * Two-valued result flag: either SUCCESS or FAILURE.
 */
package com.lorrovik.dl.importexport.domain;

public enum OverallStatus {
    SUCCESS,
    FAILURE
}
