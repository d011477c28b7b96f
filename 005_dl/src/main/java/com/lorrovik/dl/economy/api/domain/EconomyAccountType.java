package com.lorrovik.dl.economy.api.domain;

/**
 * ROOT is the top account of an agency's account tree; every account below it is NORMAL.
 */
public enum EconomyAccountType {
    ROOT,
    NORMAL
}
