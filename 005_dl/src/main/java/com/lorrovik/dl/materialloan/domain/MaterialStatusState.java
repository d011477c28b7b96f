/*
 * Names the four sections a loaner's material status can appear in.
 */
package com.lorrovik.dl.materialloan.domain;

public enum MaterialStatusState {
    MY_LOANS, LONG_TERM_LOANS, RESERVATIONS, READY_FOR_PICK_UP
}
