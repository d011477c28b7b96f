/*
 * Holds the stock and discard counts for one placement of a material, listed inside a
 * MaterialStatisticsDTO.
 */
package com.lorrovik.dl.materialstatistics.api;

import com.lorrovik.dl.api.POJO;

public class PlacementStatistics extends POJO {

    /**
     * Placement text stays null until set; both counts start at zero, like the totals on the
     * enclosing DTO.
     */
    private String placementText;
    private int numberOfMaterialsInStock;
    private int numberOfDiscardedMaterials;

    public String getPlacementText() {
        return placementText;
    }

    public void setPlacementText(String placementText) {
        this.placementText = placementText;
    }

    public int getNumberOfDiscardedMaterials() {
        return numberOfDiscardedMaterials;
    }

    public void setNumberOfDiscardedMaterials(int numberOfDiscardedMaterials) {
        this.numberOfDiscardedMaterials = numberOfDiscardedMaterials;
    }

    public int getNumberOfMaterialsInStock() {
        return numberOfMaterialsInStock;
    }

    public void setNumberOfMaterialsInStock(int numberOfMaterialsInStock) {
        this.numberOfMaterialsInStock = numberOfMaterialsInStock;
    }
}
