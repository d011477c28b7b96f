/*
 * Eight patron data constants with no fields or methods.
 */
package com.lorrovik.dl.configuration.types;

public enum NationalPatronRegistryPatronData {
    MOBILE_PHONE_NUMBER,
    ADDRESS,
    EMAIL,
    LATEST_ACTIVITY_DATE,
    PIN_CODE,
    PASSWORD,
    AUTHENTICATION_LEVEL,
    LIBRARY_CARD_NUMBER
}
