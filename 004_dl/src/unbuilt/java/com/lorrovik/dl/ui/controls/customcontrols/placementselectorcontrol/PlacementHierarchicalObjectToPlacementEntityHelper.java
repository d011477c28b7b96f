/*
 * Application-scoped CDI bean that builds a PlacementEntity from a PlacementHierarchicalObject. It
 * resolves the branch and each placement level id against the getCachedData results of injected,
 * @Login-qualified providers. The branch is found by a stream search. Department, section,
 * location and sublocation are each resolved independently through
 * PlacementHierarchicalHelper.extractPlacementDescriptorEntity. The agency id comes from the
 * injected User. The conversion reads only from these injected beans and keeps no state between
 * calls.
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

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

/**
 * This class is used to convert a {@link PlacementHierarchicalObject} to a {@link PlacementEntity}
 */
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
        // The primitive branch id is boxed for equals. The first matching branch wins, and with no
        // match a null branch is passed on to the entity.
        BranchEntity branchEntity = branchProvider
                .getCachedData()
                .stream()
                .filter((branch) -> branch.getId().equals(hierarchicalObject.getBranchId()))
                .findFirst()
                .orElse(null);

        DepartmentDescriptorEntity departmentEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getDepartmentId(), departmentProvider.getCachedData());
        SectionDescriptorEntity sectionEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getSectionId(), sectionProvider.getCachedData());
        LocationDescriptorEntity locationEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getLocationId(), locationProvider.getCachedData());
        SublocationDescriptorEntity sublocationEntity = PlacementHierarchicalHelper.extractPlacementDescriptorEntity(hierarchicalObject.getSublocationId(), sublocationProvider.getCachedData());

        // Argument order is agency, branch, department, section, location, sublocation. Note that
        // section precedes location here, as in the PlacementHierarchicalObject constructor.
        return new PlacementEntity(user.getAgencyId(), branchEntity
                , departmentEntity
                , sectionEntity
                , locationEntity
                , sublocationEntity);
    }
}
