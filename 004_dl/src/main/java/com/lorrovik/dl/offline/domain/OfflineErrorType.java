/*
 * Lists the two error kinds an offline sync error can record.
 */
package com.lorrovik.dl.offline.domain;

public enum OfflineErrorType {
    MATERIAL_NOT_FOUND,
    LOANER_NOT_FOUND
}
