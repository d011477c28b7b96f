// Stand-in for the library system's server (not part of the code): StockManagementResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.stockmanagement.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementInformation;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import java.util.List;

public class StockManagementResourceStandIn extends StandInResource implements StockManagementResource {

    public StockManagementResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public Material createMaterial(AgencyId agencyId, Material newMaterial) {
        if (store().find(agency(agencyId), "materials", "itemNumber", newMaterial.getItemNumber(), Material.class).isPresent()) {
            throw new LibraryException(ErrorType.ENTITY_EXISTS, "Material " + newMaterial.getItemNumber() + " exists");
        }
        return save(agencyId, "materials", newMaterial);
    }

    @Override
    public List<Material> fetchMaterials(Long recordId, AgencyId agencyId) {
        return store().list(agency(agencyId), "materials", Material.class,
            m -> recordId == null || m.path("recordId").asText().equals(String.valueOf(recordId)));
    }

    @Override
    public Material fetchMaterial(AgencyId agencyId, String itemNumber) {
        return store().find(agency(agencyId), "materials", "itemNumber", itemNumber, Material.class)
            .orElseThrow(() -> notFound("Material " + itemNumber));
    }

    @Override
    public Material updateMaterial(AgencyId agencyId, Material updated) {
        return update(agencyId, "materials", updated);
    }

    @Override
    public List<MaterialCountInfo> materialCountInfo(AgencyId agencyId, Long recordId) {
        throw notSupported();
    }

    @Override
    public List<MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(AgencyId agencyId, List<Long> recordIds) {
        // the client passes material ids; a periodical material's name is its year, volume and number
        return store().list(agency(agencyId), "materials", Material.class, m -> recordIds.contains(m.path("id").asLong())).stream()
            .map(m -> new MaterialPeriodicalNameDTO(m.getId(), periodicalName(m)))
            .filter(n -> !n.getPeriodicalName().isEmpty()).toList();
    }

    /** A periodical material's (or reservation's) issue: its year, volume and number ("" for one that is no periodical). */
    static String periodicalName(HasPeriodicalAttributes m) {
        return java.util.stream.Stream.of(m.getPeriodicalYear(), m.getPeriodicalVolume(), m.getPeriodicalNumber())
            .filter(v -> v != null && !v.isBlank()).collect(java.util.stream.Collectors.joining(", "));
    }

    @Override
    public List<MaterialGroupEntity> fetchMaterialGroups(AgencyId agencyId) {
        return list(agencyId, "materialGroups", MaterialGroupEntity.class);
    }

    @Override
    public List<BranchEntity> fetchBranchesByAgencyId(AgencyId agencyId) {
        return store().list(agency(agencyId), "branches", BranchEntity.class,
            b -> !BranchState.INACTIVE.name().equals(b.path("branchState").asText()));
    }

    @Override
    public List<BranchEntity> fetchAllBranchesByAgencyId(AgencyId agencyId) {
        return list(agencyId, "branches", BranchEntity.class);
    }

    @Override
    public List<BranchEntity> fetchBranchesByAgencyIdAndLicenseNumberPresence(AgencyId agencyId) {
        return store().list(agency(agencyId), "branches", BranchEntity.class, b -> b.hasNonNull("licenseNumber"));
    }

    @Override
    public BranchEntity fetchBranchById(AgencyId agencyId, BranchId id) {
        return store().find(agency(agencyId), "branches", "branchId", id, BranchEntity.class)
            .orElseThrow(() -> notFound("Branch " + id));
    }

    @Override
    public PlacementEntity fetchPlacementById(AgencyId agencyId, Long id) {
        return byId(agencyId, "placements", id, PlacementEntity.class);
    }

    @Override
    public PlacementInformation fetchPlacementInformationByLibrary(AgencyId libraryId) {
        throw notSupported();
    }
}
