/*
 * Mutable holder for a count of materials, a count of loaned materials and a placement string. The
 * counts start at zero and the placement at null until set, and no setter checks the values it is
 * given.
 */
package com.lorrovik.dl.bibliographicrecordbll.domain;

import com.lorrovik.dl.api.POJO;

public class PlacementInfo extends POJO {

    private int numberOfMaterials;
    private int loanedMaterials;
    private String placement;

    public int getNumberOfMaterials() {
        return numberOfMaterials;
    }

    public void setNumberOfMaterials(int numberOfMaterials) {
        this.numberOfMaterials = numberOfMaterials;
    }

    public int getLoanedMaterials() {
        return loanedMaterials;
    }

    public void setLoanedMaterials(int loanedMaterials) {
        this.loanedMaterials = loanedMaterials;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
