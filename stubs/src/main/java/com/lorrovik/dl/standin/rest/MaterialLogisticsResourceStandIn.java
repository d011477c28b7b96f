// Stand-in for the library system's server (not part of the code): MaterialLogisticsResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.materiallogistics.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsMaterialListInfo;
import java.util.List;

public class MaterialLogisticsResourceStandIn extends StandInResource implements MaterialLogisticsResource {

    public MaterialLogisticsResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void sendMaterialsList(AgencyId agencyId, MaterialLogisticsMaterialListInfo materialListInfo) {
        store().append(agency(agencyId), "materialLists", java.util.List.of(materialListInfo));
    }

    @Override
    public List<Category> getMaterialLogisticsCategories(AgencyId agencyId) {
        return list(agencyId, "materialLogisticsCategories", Category.class);
    }
}
