/*
 * Names the kinds of reservation: normal, serial, parallel and inter-library.
 */
package com.lorrovik.dl.reservationregistry.domain;

public enum ReservationType {

    NORMAL,

    SERIAL,

    PARALLEL,

    INTER_LIBRARY

}
