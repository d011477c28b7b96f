/*
 * Holds a single MaterialSearchParameters value behind a getter and setter; the value stays null
 * until setMaterialSearchParameters is called.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;

public class MaterialInfoSearchParameters extends POJO {

    private MaterialSearchParameters materialSearchParameters;

    public MaterialSearchParameters getMaterialSearchParameters() {
        return materialSearchParameters;
    }

    public void setMaterialSearchParameters(MaterialSearchParameters materialSearchParameters) {
        this.materialSearchParameters = materialSearchParameters;
    }
}
