package com.lorrovik.dl.domain;

/**
 * Constants for fbs-version PU
 */
public final class FbsVersionPU {

    /**
     * Persistence unit name, so it must match the unit declared in the persistence configuration.
     */
    public static final String NAME = "fbsVersionPU";

}
