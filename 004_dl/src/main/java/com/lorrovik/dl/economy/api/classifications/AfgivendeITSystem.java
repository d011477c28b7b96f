/*
 * Classification enum with a single constant, usable wherever an EconomyClassification is
 * expected.
 */
package com.lorrovik.dl.economy.api.classifications;

public enum AfgivendeITSystem implements EconomyClassification<AfgivendeITSystem> {

    CICERO,

}
