package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogisticsInformationEntity;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Activates the service that is responsible of handling item that has been scanned/updated,
 * and ensures the right placement on the scanned {@link Material}.
 */
public interface ItemUpdatedPlacementService {

    /**
     * Updates the branch of a {@link Material}'s default placement.
     *
     * @param material   the {@link Material} that has been scanned and should be updated with the {@code branchCode} as new default placement
     * @param branchCode the new default placement branch code
     * @param updateActivePlacement if the active placement should be updated with the {@code branchCode}
     */
    void updateBranchOnMaterialDefaultPlacementAndActivePlacement(Material material, String branchCode, boolean updateActivePlacement);

    /**
     * Updates the department on the given {@link Material}'s active placement.
     *
     * @param material         the {@link Material} to update
     * @param departmentCode   the department code to update/sort under
     */
    void updateDepartmentOnMaterialActivePlacement(Material material, String departmentCode);

    /**
     * Gets a {@link BranchEntity} from the persistence layer by having its branch code matching the given {@code branchCode}.
     *
     * @param branchCode the branch code to filter {@link BranchEntity} on
     * @return an {@link Optional} containing the {@link BranchEntity} matching the given {@code branchCode} or
     * an empty {@link Optional} if the no {@link BranchEntity} matched
     */
    Optional<BranchEntity> getBranchByCode(String branchCode);

    /**
     * Updates the branch on the last scan of a {@link Material}.
     *
     * @param material the {@link Material} that has been scanned and should be updated with the {@code branchCode} as last scan branch
     * @param branchCode the new last scan branch
     */
    void updateLastScannedBranch(Material material, String branchCode);

    /**
     * Updates the {@link MaterialLogisticsInformationEntity} for a {@link Material} based on the given {@code updater}.
     *
     * @param material the {@link Material} to update
     * @param updater  the method to execute to update the {@link MaterialLogisticsInformationEntity}, first arg is the {@link MaterialLogisticsInformationEntity} to update itself
     * @return the {@link MaterialLogisticsInformationEntity} that was just updated
     */
    MaterialLogisticsInformationEntity updateMaterialInformationOnMaterial(Material material, Consumer<MaterialLogisticsInformationEntity> updater);

}
