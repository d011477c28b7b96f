/*
 * Holds the state a material search builds up for sending a list to IMS: the parameters of the
 * last search not made by material number, and sets of item numbers added to or removed from that
 * search.
 */
package com.lorrovik.dl.client.administrationclient.search.model;

import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;

import java.util.HashSet;
import java.util.Set;

public class IMSMaterialListSearchData {

    private MaterialSearchParameters lastNonMaterialNumberSearchParameters;

    private Set<String> materialsSearchedAndAddedByItemNumber = new HashSet<>();
    private Set<String> removedFromSearchItemNumbersList = new HashSet<>();

    /**
     * Replaces both sets with new empty ones rather than clearing them, so sets handed out earlier
     * by the getters keep their old contents.
     */
    public void resetSearchData() {
        this.materialsSearchedAndAddedByItemNumber = new HashSet<>();
        this.removedFromSearchItemNumbersList = new HashSet<>();
        this.lastNonMaterialNumberSearchParameters = null;
    }

    public void resetSearchData(MaterialSearchParameters searchParameters) {
        this.materialsSearchedAndAddedByItemNumber = new HashSet<>();
        this.removedFromSearchItemNumbersList = new HashSet<>();
        this.lastNonMaterialNumberSearchParameters = searchParameters;
    }

    public MaterialSearchParameters getLastNonMaterialNumberSearchParameters() {
        return lastNonMaterialNumberSearchParameters;
    }

    /**
     * Returns the live set, not a copy, so callers add item numbers by changing it directly.
     */
    public Set<String> getMaterialsSearchedAndAddedByItemNumber() {
        return materialsSearchedAndAddedByItemNumber;
    }

    public Set<String> getRemovedFromSearchItemNumbersList() {
        return removedFromSearchItemNumbersList;
    }
}
