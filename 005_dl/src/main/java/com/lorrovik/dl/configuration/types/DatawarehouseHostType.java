/*
 * Three host kinds, NONE, SERVICE_PLATFORM and CUSTOM_FTP_PLATFORM, each chosen by its constant
 * name.
 */
package com.lorrovik.dl.configuration.types;

public enum DatawarehouseHostType {
    NONE,
    SERVICE_PLATFORM,
    CUSTOM_FTP_PLATFORM
}
