/*
 * Declares reads, create and update of MaterialLogisticsInformationEntity. Lookups take one
 * Material, a collection of Materials or a collection of Long ids. The single lookup returns an
 * Optional and the bulk lookups return Lists.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogisticsInformationEntity;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public interface MaterialLogisticsInformationService {

    /**
     * Returns an Optional for one Material, while the collection forms below return Lists, which
     * have no slot for a missing match per element.
     */
    Optional<MaterialLogisticsInformationEntity> getMaterialLogisticsInformationByMaterial(Material material);

    List<MaterialLogisticsInformationEntity> getMaterialLogisticsInformationByMaterials(Collection<Material> materials);

    MaterialLogisticsInformationEntity createMaterialLogisticsInformation(MaterialLogisticsInformationEntity domain);

    List<MaterialLogisticsInformationEntity> getMaterialLogisticsInformationByMaterialIds(Collection<Long> ids);

    /**
     * Takes and returns the entity, matching createMaterialLogisticsInformation above.
     */
    MaterialLogisticsInformationEntity updateMaterialLogisticsInformation(MaterialLogisticsInformationEntity domain);
}
