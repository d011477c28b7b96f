/*
 * Kinds of local identifier; CulrAccountEntity stores them by constant name.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum CulrLocalUIDType {

    CPR,
    UNILOGIN,
    LOCAL

}
