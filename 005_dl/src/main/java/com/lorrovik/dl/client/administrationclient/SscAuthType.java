/*
 * Lists the three authentication modes passed to setSscAuthType and returned by getSscAuthType.
 */
package com.lorrovik.dl.client.administrationclient;

public enum SscAuthType {
    UNI_C_LOGIN,
    LOANERNUMBER,
    LOANERNUMBER_AND_CODE
}
