/*
 * Two constants, NO_PASSWORD and USE_PASSWORD, with no fields or methods.
 */
package com.lorrovik.dl.configuration.types;

public enum PatronPasswordSetup {
    NO_PASSWORD,
    USE_PASSWORD
}
