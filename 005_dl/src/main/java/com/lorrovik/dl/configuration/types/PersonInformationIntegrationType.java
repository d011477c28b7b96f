/*
 * Six constants, from NONE through VTJ, with no fields or methods.
 */
package com.lorrovik.dl.configuration.types;

public enum PersonInformationIntegrationType {
    NONE, CPR, CPR_REPLICA, FRONT, EPS, VTJ
}
