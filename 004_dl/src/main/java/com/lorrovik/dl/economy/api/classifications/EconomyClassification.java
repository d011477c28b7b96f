/*
 * Gives classification enums a lookup key made of the full class name, a dot and the constant
 * name.
 */
package com.lorrovik.dl.economy.api.classifications;

public interface EconomyClassification<E extends Enum<E>> {


    /**
     * For PosteringArt.MED_MOMS this yields
     * com.lorrovik.dl.economy.api.classifications.PosteringArt.MED_MOMS.
     */
    default String getLookKey() {
        return this.getClass().getName() + "." + ((Enum<?>) this).name();
    }

}
