package com.lorrovik.dl.domain;

/**
 * Holds the persistence unit name so callers share one constant instead of repeating the string.
 */
public class MessagePU {
    /** Name of the persistence unit. */
    public static final String NAME = "messagePU";
}
