/*
 * Enumerates five person information integration choices, NONE among them.
 */
package com.lorrovik.dl.configuration.types;

public enum PersonInformationIntegrationType {
    NONE,
    CPR,
    CPR_REPLICA,
    FRONT,
    EPS
}
