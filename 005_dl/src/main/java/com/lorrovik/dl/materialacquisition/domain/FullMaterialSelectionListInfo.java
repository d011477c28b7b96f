/*
 * Bundles a material selection list's summary with the infos of its items so both travel as one
 * object. The list-taking constructor wraps the given MaterialSelectionList in a new
 * MaterialSelectionListInfo and keeps the item list as passed. The no-argument constructor leaves
 * both fields null.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;

import java.util.List;

public class FullMaterialSelectionListInfo extends POJO
{

    private MaterialSelectionListInfo materialSelectionListInfo;
    
    private List<MaterialSelectionListItemInfo> materialSelectionListItemInfoList;
    
    
    public FullMaterialSelectionListInfo()
    {
    }
    
    /**
     * The caller's item list is stored as the same reference rather than a copy, so later changes
     * to it show through the getter.
     */
    public FullMaterialSelectionListInfo(MaterialSelectionList materialSelectionList, List<MaterialSelectionListItemInfo> materialSelectionListItemInfoList)
    {
        this.materialSelectionListInfo = new MaterialSelectionListInfo(materialSelectionList);
        this.materialSelectionListItemInfoList = materialSelectionListItemInfoList;
    }
    
    public List<MaterialSelectionListItemInfo> getMaterialSelectionListItemInfoList() {
        return materialSelectionListItemInfoList;
    }
    
    public MaterialSelectionListInfo getMaterialSelectionListInfo()
    {
        return materialSelectionListInfo;
    }
}
