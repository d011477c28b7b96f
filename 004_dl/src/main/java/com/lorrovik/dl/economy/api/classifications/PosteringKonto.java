/*
 * Five classification constants; getLookKey prefixes each with this enum's full class name, so
 * their keys cannot collide with those of other classification enums.
 */
package com.lorrovik.dl.economy.api.classifications;

public enum PosteringKonto implements EconomyClassification<PosteringKonto> {

    FOLKEBIBLIOTEK_ANDRE_UDLAANSMATERIALER,
    FOLKEBIBLIOTEK_BOEGER,
    FOLKEBIBLIOTEK_GEBYRER,
    FOLKESKOLE_GEBYRER,
    MELLEMREGNING_DEBITOR_FORDRINGER,

}
