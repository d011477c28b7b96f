package com.lorrovik.dl.materiallogistics.domain;

import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of materials to send to the material logistics system: the materials a search finds,
 * plus the item numbers added to and minus those removed from the search result by hand, with
 * the order to create for them.
 */
public class MaterialLogisticsMaterialListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private MaterialSearchParameters materialSearchParameters;
    /**
     * Both lists start empty on a new instance, but the setters store whatever list they are
     * given, null included.
     */
    private List<String> addedToSearchItemNumbersList = new ArrayList<>();
    private List<String> removedFromSearchItemNumbersList = new ArrayList<>();
    private MaterialLogisticsOrderCreateInfo materialLogisticsOrderCreateInfo;

    public MaterialSearchParameters getMaterialSearchParameters() {
        return materialSearchParameters;
    }

    public void setMaterialSearchParameters(MaterialSearchParameters materialSearchParameters) {
        this.materialSearchParameters = materialSearchParameters;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this info.
     */
    public List<String> getAddedToSearchItemNumbersList() {
        return addedToSearchItemNumbersList;
    }

    public void setAddedToSearchItemNumbersList(List<String> addedToSearchItemNumbersList) {
        this.addedToSearchItemNumbersList = addedToSearchItemNumbersList;
    }

    public List<String> getRemovedFromSearchItemNumbersList() {
        return removedFromSearchItemNumbersList;
    }

    public void setRemovedFromSearchItemNumbersList(List<String> removedFromSearchItemNumbersList) {
        this.removedFromSearchItemNumbersList = removedFromSearchItemNumbersList;
    }

    public MaterialLogisticsOrderCreateInfo getMaterialLogisticsOrderCreateInfo() {
        return materialLogisticsOrderCreateInfo;
    }

    public void setMaterialLogisticsOrderCreateInfo(MaterialLogisticsOrderCreateInfo materialLogisticsOrderCreateInfo) {
        this.materialLogisticsOrderCreateInfo = materialLogisticsOrderCreateInfo;
    }
}
