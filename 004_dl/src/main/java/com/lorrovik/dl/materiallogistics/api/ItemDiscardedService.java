package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsDiscardCode;
import com.lorrovik.dl.stockmanagement.domain.Material;

/**
 * Activates the service that is responsible of handling items that has been discarded.
 */
public interface ItemDiscardedService {

    /**
     * Activates the handling of items that has been discarded.
     *
     * @param material the {@link Material} that has been discarded
     * @param discardCode the code as to why/how the material has been discarded
     */
    void handle(Material material, MaterialLogisticsDiscardCode discardCode);

}
