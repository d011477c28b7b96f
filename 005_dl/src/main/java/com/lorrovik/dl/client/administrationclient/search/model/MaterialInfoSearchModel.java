/*
 * Wraps one MaterialInfo for display as a search result. It adds a formatted placement string and
 * an optional set of discard results, and exposes the material's category and active group id
 * through the two interfaces it implements.
 */
package com.lorrovik.dl.client.administrationclient.search.model;

import com.lorrovik.dl.stockmanagement.domain.HasMaterialCategory;
import com.lorrovik.dl.stockmanagement.domain.HasMaterialGroupId;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.Set;

public class MaterialInfoSearchModel implements HasMaterialCategory, HasMaterialGroupId {

    /**
     * Every derived getter dereferences this, so it must not be null.
     */
    private final MaterialInfo materialInfo;
    private String formattedPlacement;
    /**
     * Stays null until setResults is called, because the constructor does not set it.
     */
    private Set<MaterialDiscardResult> results;

    public MaterialInfoSearchModel(MaterialInfo materialInfo, String formattedPlacement) {
        this.materialInfo = materialInfo;
        this.formattedPlacement = formattedPlacement;
    }

    public void setFormattedPlacement(String formattedPlacement) {
        this.formattedPlacement = formattedPlacement;
    }

    /**
     * Builds the title from the material details' title and periodical name through
     * PeriodicalUtil. The details are read again on every call; nothing is cached.
     */
    public Title getTitleWithPeriodicalName() {
        String periodicalName = materialInfo.getMaterialDetails().getPeriodicalName();
        Title titleWithNoPeriodicalName = materialInfo.getMaterialDetails().getTitle();
        return PeriodicalUtil.enrichTitleWithPeriodicalName(titleWithNoPeriodicalName, periodicalName);
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public String getFormattedPlacement() {
        return formattedPlacement;
    }

    public Set<MaterialDiscardResult> getResults() {
        return results;
    }

    public void setResults(Set<MaterialDiscardResult> results) {
        this.results = results;
    }

    @Override
    public MaterialCategory getMaterialCategory() {
        return materialInfo.getMaterial().getMaterialCategory();
    }

    /**
     * Maps the interface's group id onto the material's active group id.
     */
    @Override
    public Long getMaterialGroupId() {
        return materialInfo.getMaterial().getActiveMaterialGroupId();
    }
}
