package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.ExternalCatalogMaterialInfo;
import com.lorrovik.dl.stockmanagement.domain.HasPlacement;
import com.lorrovik.dl.stockmanagement.domain.Material;

/**
 * Helper for transforming {@link com.lorrovik.dl.stockmanagement.domain.Material} into formatted
 * placement string based on library placement rules
 *
 */
public interface PlacementFormatterService {

    /**
     * Transforms {@link HasPlacement} into formatted internal placement string
     *
     * @param hasPlacement object whose placement is formatted
     * @return formatted placement string
     */
    String getFormattedPlacement(HasPlacement hasPlacement);

    /**
     * Fetch placement branchEntity for external catalog api.
     * If the materialInfoExternal is considered as temporary (e.g is Lending) and does not have temporary placement branch, external branch will be used
     * If the materialInfoExternal is allowed for Library loans, then branch where the material will be shown is same as on actual whereabouts.
     * If materialInfoExternal is on loan then then will be shown on external branch if anything else.
     * If none of above then branch will be shown as it's placement branch.
     *
     * @param externalCatalogMaterialInfo represents the materialInfo for external libraries
     * @return branchEntity based on external api rules with placement properties
     */
    BranchEntity getPlacementBranchForExternalAPI(ExternalCatalogMaterialInfo externalCatalogMaterialInfo);

    /**
     * TODO classify all localbranchMappings to CCL and link everywhere the actual placement logic.
     * But carefully here since it must work how it currently works which is that if
     * actual placement and actual whereabouts are in same branch then preffer matching with ccl.
     * Currently is that if the material is external (e.g from a geo) then ncip will not show anything
     *
     * @param material represents material in our library
     * @return branch for with which to match the ccl branch for NCIP3User findAvailableItemsResource api.
     */
    BranchEntity getPlacementBranchForNCIP(Material material);
}
