/*
 * Three classification constants; each gets its own lookup key through EconomyClassification.
 */
package com.lorrovik.dl.economy.api.classifications;

public enum PosteringArt implements EconomyClassification<PosteringArt> {

    MED_MOMS,
    UDEN_MOMS,
    OEVRIGE_INDTAEGTER,

}
