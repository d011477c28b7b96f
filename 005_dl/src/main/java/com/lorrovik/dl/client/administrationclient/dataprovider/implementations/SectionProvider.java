/*
 * Supplies the section descriptors of the injected User's agency and resolves a section id to its
 * descriptor. onFetch asks for descriptors of type Section and narrows them to
 * SectionDescriptorEntity; findSection searches the list from getCachedData() and handles -1 as a
 * special id.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.stream.Collectors;

@Singleton
@Login
public class SectionProvider extends AbstractDataProvider<List<SectionDescriptorEntity>> {
    @Inject
    private StockManagementBllResource stockManagementResource;
    @Inject
    private User user;

    @Override
    protected List<SectionDescriptorEntity> onFetch() {
        List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Section);

        // Each cast throws ClassCastException if the resource returns an element that is not a
        // SectionDescriptorEntity.
        return placementDescriptorEntities
                .stream()
                .map(SectionDescriptorEntity.class::cast)
                .collect(Collectors.toList());
    }

    public SectionDescriptorEntity findSection(Long section) {
        if(section == null) {
            return null;
        } else if (section == -1) {
            SectionDescriptorEntity noSectionDescriptor = new SectionDescriptorEntity(null, null, Translations.translate("desk.search.material.nodepartment"));
            noSectionDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
            return noSectionDescriptor;
        } else {
            // Any other id is searched in the cached list; an id that is not found gives null,
            // just as a null id does.
            return getCachedData().stream()
                    .filter(sectionDescriptor -> sectionDescriptor.getId().equals(section))
                    .findFirst()
                    .orElse(null);
        }
    }
}
