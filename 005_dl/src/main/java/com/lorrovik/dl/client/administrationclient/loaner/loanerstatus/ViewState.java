/*
 * Four states: selecting a loaner type, creating, updating and reading.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus;

public enum ViewState {
    LOANER_TYPE_SELECTION,
    CREATE,
    UPDATE,
    READ
}
