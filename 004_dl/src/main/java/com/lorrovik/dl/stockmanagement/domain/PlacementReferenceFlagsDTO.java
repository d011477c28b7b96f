/*
 * Immutable holder of five independent yes/no answers about where a placement is referenced:
 * materials, open order lines, open purchase lines, themes and subscriptions. All values are fixed
 * by the constructor and read back through plain getters. The class never combines them, so any
 * rule such as "referenced anywhere" is left to the caller.
 */
package com.lorrovik.dl.stockmanagement.domain;

public class PlacementReferenceFlagsDTO {
    private final boolean referencedByMaterials;
    private final boolean referencedByOpenOrderLines;
    private final boolean referencedByOpenPurchaseLines;
    private final boolean referencedByThemes;
    private final boolean referencedBySubscriptions;

    /**
     * All five parameters are booleans, so swapping two arguments still compiles; callers must
     * pass them in exactly this order.
     */
    public PlacementReferenceFlagsDTO(final boolean referencedByMaterials,
                                      final boolean referencedByOpenOrderLines,
                                      final boolean referencedByOpenPurchaseLines,
                                      final boolean referencedByThemes,
                                      final boolean referencedBySubscriptions) {
        this.referencedByMaterials = referencedByMaterials;
        this.referencedByOpenOrderLines = referencedByOpenOrderLines;
        this.referencedByOpenPurchaseLines = referencedByOpenPurchaseLines;
        this.referencedByThemes = referencedByThemes;
        this.referencedBySubscriptions = referencedBySubscriptions;
    }

    public boolean isReferencedByMaterials() {
        return referencedByMaterials;
    }

    public boolean isReferencedByOpenOrderLines() {
        return referencedByOpenOrderLines;
    }

    public boolean isReferencedByOpenPurchaseLines() {
        return referencedByOpenPurchaseLines;
    }

    public boolean isReferencedByThemes() {
        return referencedByThemes;
    }

    public boolean isReferencedBySubscriptions() {
        return referencedBySubscriptions;
    }
}
