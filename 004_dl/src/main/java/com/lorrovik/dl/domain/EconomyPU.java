/*
 * Holds one shared string constant, NAME, set to "economyPU".
 */
package com.lorrovik.dl.domain;

public final class EconomyPU {

    public static final String NAME = "economyPU";
}
