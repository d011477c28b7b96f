// Stand-in for the library system's server (not part of the code): MaterialSelectionResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialselection.api.MaterialSelectionResource;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;

import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.ITEMS;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.LISTS;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.shallow;

/** Selection lists and their items, kept apart as MaterialAcquisitionResourceStandIn keeps them. */
public class MaterialSelectionResourceStandIn extends AcquisitionStandInResource implements MaterialSelectionResource {
    private final MaterialAcquisitionResourceStandIn lists;

    public MaterialSelectionResourceStandIn(StandInContext context, MaterialAcquisitionResourceStandIn lists) {
        super(context);
        this.lists = lists;
    }

    @Override
    public MaterialSelectionList fetchMaterialSelectionList(AgencyId agencyId, long id) {
        MaterialSelectionList list = lists.selectionList(agencyId, id);
        list.getMaterialSelectionListItems().addAll(lists.items(agencyId, id));
        return list;
    }

    @Override
    public MaterialSelectionList createMaterialSelectionList(AgencyId agencyId, MaterialSelectionList list) {
        MaterialSelectionList saved = lists.createList(agencyId, list);
        for (MaterialSelectionListItem item : list.getMaterialSelectionListItems()) {
            item.setMaterialSelectionList(shallow(saved));
            item.forceId(null);
            save(agencyId, ITEMS, item);
        }
        return fetchMaterialSelectionList(agencyId, saved.getId());
    }

    /** Changes the list's own fields; its items are changed one by one. */
    @Override
    public MaterialSelectionList updateMaterialSelectionList(AgencyId agencyId, MaterialSelectionList list) {
        changed(agencyId, LISTS, shallow(list));
        return fetchMaterialSelectionList(agencyId, list.getId());
    }

    @Override
    public void deleteMaterialSelectionList(AgencyId agencyId, VersionedIdDTO versionedId) {
        checkVersion(lists.selectionList(agencyId, versionedId.getId()), versionedId);
        lists.items(agencyId, versionedId.getId()).forEach(i -> delete(agencyId, ITEMS, i.getId()));
        delete(agencyId, LISTS, versionedId.getId());
    }

    @Override
    public MaterialSelectionListItem fetchMaterialSelectionListItem(AgencyId agencyId, long id) {
        return byId(agencyId, ITEMS, id, MaterialSelectionListItem.class);
    }

    @Override
    public MaterialSelectionListItem updateMaterialSelectionListItem(AgencyId agencyId, MaterialSelectionListItem item) {
        MaterialSelectionListItem stored = fetchMaterialSelectionListItem(agencyId, item.getId());
        item.setMaterialSelectionList(stored.getMaterialSelectionList());
        return changed(agencyId, ITEMS, item);
    }
}
