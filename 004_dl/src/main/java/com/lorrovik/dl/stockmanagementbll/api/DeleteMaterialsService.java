package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.List;

/**
 * Contains syncronous delete service functions.
 *
 */
public interface DeleteMaterialsService {

    /**
     * Deletes the chosen materials metadata and the CCL material if it was added to the CCL.
     * @param libraryId library id where the materials is connected.
     * @param materials list of materials which we are going to delete.
     */
    void deleteMaterials(AgencyId libraryId, List<Material> materials);

}
