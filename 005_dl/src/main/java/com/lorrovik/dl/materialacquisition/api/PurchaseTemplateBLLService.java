/*
 * Declares create, fetch, update, delete and search operations on PurchaseTemplateEntity, plus a
 * name check and per-user favorites scoped by agency and user id.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.purchasetemplate.domain.PurchaseTemplateEntity;

import java.util.List;

public interface PurchaseTemplateBLLService {

    PurchaseTemplateEntity createPurchaseTemplate(PurchaseTemplateEntity purchaseTemplate);

    /**
     * Returns true when the name is not allowed for the agency; the template id is passed
     * alongside the name.
     */
    boolean checkPurchaseTemplateNameNotAllowed(AgencyId agencyId, Long id, String name);

    List<PurchaseTemplateEntity> searchPurchaseTemplatesByCriterias(AgencyId agencyId, String userId, List<BranchId> branchIds, String name);

    PurchaseTemplateEntity fetchPurchaseTemplateById(Long id);

    PurchaseTemplateEntity updatePurchaseTemplate(PurchaseTemplateEntity purchaseTemplate);

    /**
     * Deletion takes a VersionedIdDTO rather than a bare id like fetchPurchaseTemplateById.
     */
    void deletePurchaseTemplate(VersionedIdDTO versionedIdDTO);

    List<PurchaseTemplateEntity> fetchFavoritePurchaseTemplatesByUserId(AgencyId agencyId,String userId);

    /**
     * Favorites are keyed by agency, user id and template id, and
     * fetchFavoritePurchaseTemplatesByUserId returns the templates themselves.
     */
    void favoritePurchaseTemplateForUser(AgencyId agencyId, String userId, Long purchaseTemplateId);

    void unfavoritePurchaseTemplateForUser(AgencyId agencyId, String userId, Long purchaseTemplateId);

}
