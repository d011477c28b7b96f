package com.lorrovik.dl.economy.api.domain;

/**
 * Used to mark an Economy Account of external determination type (KMD, Fujitsu or EG)
 */
public enum ExternalEconomyAccountType {
    KMD,
    FUJITSU,
    EG
}
