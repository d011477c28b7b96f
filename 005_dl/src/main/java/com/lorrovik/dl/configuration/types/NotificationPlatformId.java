/*
 * Two constants, SMS and COMMON_API, with no fields or methods.
 */
package com.lorrovik.dl.configuration.types;

public enum NotificationPlatformId {

    SMS, COMMON_API

}
