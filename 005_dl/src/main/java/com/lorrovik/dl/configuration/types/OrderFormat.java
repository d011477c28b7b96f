/*
 * Two constants, EDITX and USER_DEFINED, with no fields or methods.
 */
package com.lorrovik.dl.configuration.types;

public enum OrderFormat {

    EDITX, USER_DEFINED

}
