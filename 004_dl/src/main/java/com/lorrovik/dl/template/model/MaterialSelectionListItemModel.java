/*
 * Holds one row of a material selection list as strings plus a list of material types, and exposes
 * them through getters only. Its one computed getter, getAmount, joins the real and pseudo
 * material counts into a single display string.
 */
package com.lorrovik.dl.template.model;

import java.util.List;

public class MaterialSelectionListItemModel {
    private String title;
    private String author;
    private List<String> materialTypes;
    private String classification;
    private String note;
    private String numberOfMaterials;
    private String pseudoNumberOfMaterials;
    private String subtotal;
    private String materialPrice;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public List<String> getMaterialTypes() {
        return materialTypes;
    }

    public String getClassification() {
        return classification;
    }

    public String getNote() {
        return note;
    }

    /**
     * Parses the pseudo count as an int and appends it in parentheses only when it is non-zero.
     * Numbers "3" and pseudo "2" give "3(2)", while "3" and "0" (or "00") give "3". A null or
     * non-numeric pseudo count throws NumberFormatException.
     */
    public String getAmount() {
        if (Integer.parseInt(pseudoNumberOfMaterials) != 0)
            return numberOfMaterials + String.format("(%s)", pseudoNumberOfMaterials);
        return numberOfMaterials;
    }

    public String getPseudoNumberOfMaterials() {
        return pseudoNumberOfMaterials;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getMaterialPrice() {
        return materialPrice;
    }
}
