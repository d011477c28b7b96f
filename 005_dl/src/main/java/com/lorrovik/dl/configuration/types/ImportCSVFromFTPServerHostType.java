/*
 * Host type choices for CSV import: no host, or a custom FTP platform.
 */
package com.lorrovik.dl.configuration.types;

public enum ImportCSVFromFTPServerHostType {
    NONE, CUSTOM_FTP_PLATFORM
}
