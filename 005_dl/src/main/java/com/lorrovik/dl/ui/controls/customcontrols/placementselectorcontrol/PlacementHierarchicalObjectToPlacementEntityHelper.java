/*
 * Builds a PlacementEntity from a PlacementHierarchicalObject, which carries only the ids of a
 * branch, department, section, location and sublocation. convertHierarchicalObjectToPlacement
 * resolves each id against the matching provider's getCachedData() list. It then passes the
 * resolved entities, together with the agency id of the injected User, to the PlacementEntity
 * constructor. The class keeps no state beyond its injected providers and user, so calls need no
 * particular order.
 */
package com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.DepartmentProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LocationProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SectionProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SublocationProvider;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class PlacementHierarchicalObjectToPlacementEntityHelper {
    @Inject
    @Login
    private BranchProvider branchProvider;
    @Inject
    @Login
    private DepartmentProvider departmentProvider;
    @Inject
    @Login
    private LocationProvider locationProvider;
    @Inject
    @Login
    private SublocationProvider sublocationProvider;
    @Inject
    @Login
    private SectionProvider sectionProvider;
    @Inject
    private User user;

    public PlacementEntity convertHierarchicalObjectToPlacement(PlacementHierarchicalObject hierarchicalObject) {
        // The branch is matched by calling equals on each cached BranchEntity id. When no cached
        // branch has that id, findFirst is empty and null is passed on into the PlacementEntity
        // rather than raising an error.
        BranchEntity branchEntity = branchProvider.getCachedData().stream()
                .filter(branch -> branch.getId().equals(hierarchicalObject.getBranchId()))
                .findFirst()
                .orElse(null);

        // Each descriptor level goes through the shared
        // PlacementHierarchicalHelper.extractPlacementDescriptorEntity, given that level's id and
        // that level's provider's cached list, in place of the inline stream used for the branch.
        DepartmentDescriptorEntity departmentEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getDepartmentId(), departmentProvider.getCachedData());
        SectionDescriptorEntity sectionEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getSectionId(), sectionProvider.getCachedData());
        LocationDescriptorEntity locationEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getLocationId(), locationProvider.getCachedData());
        SublocationDescriptorEntity sublocationEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getSublocationId(), sublocationProvider.getCachedData());

        // The agency is taken from the current User, not from the hierarchical object. The
        // arguments must stay in the constructor's order: branch, department, section, location,
        // sublocation.
        return new PlacementEntity(user.getAgencyId(),
                branchEntity,
                departmentEntity,
                sectionEntity,
                locationEntity,
                sublocationEntity
        );
    }
}
