package com.lorrovik.dl.purchasetemplate.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.purchasetemplate.domain.PurchaseTemplateEntity;

import java.util.List;

/**
 * Purchase template service.
 */
public interface PurchaseTemplateService {

	/**
     * Create a new purchase template
     *
     * @param purchaseTemplateEntity the new purchase template entity
     * @return new purchase template entity
     */
    PurchaseTemplateEntity createPurchaseTemplate(PurchaseTemplateEntity purchaseTemplateEntity);

    /**
     * Check if template name is not allowed
     *
     * @param agencyId the agency id
     * @param purchaseTemplateId the purchase template id
     * @param name the purchase template name
     * @return true if not allowed
     */
    boolean checkPurchaseTemplateNameNotAllowed(AgencyId agencyId, Long purchaseTemplateId, String name);

    /**
     * Search purchase templates by criteria
     *
     * @param agencyId the agency id
     * @param userId the user id
     * @param branchesIds optional value to search within branches
     * @param templateName optional value to search the purchase template by the name
     * @return matching list of Purchase Templates
     */
    List<PurchaseTemplateEntity> searchPurchaseTemplatesByCriterias(AgencyId agencyId, String userId, List<BranchId> branchesIds, String templateName);

    /**
     * Fetch purchase template ids by agency id
     *
     * @param agencyId the agency id
     * @return full list of purchase template's ids
     */
    List<Long> fetchPurchaseTemplateIdsByAgencyId(AgencyId agencyId);

    /**
     * Fetch purchase template ids by department id
     *
     * @param departmentId the department id
     * @return list of purchase template's ids filtered by department id
     */
    List<Long> fetchPurchaseTemplateIdsByDepartmentId(Long departmentId);

    /**
     * Fetch purchase template ids by section id
     *
     * @param sectionId the section id
     * @return list of purchase template's ids filtered by section id
     */
    List<Long> fetchPurchaseTemplateIdsBySectionId(Long sectionId);

    /**
     * Fetch purchase template ids by location id
     *
     * @param locationId the location id
     * @return list of purchase template's ids filtered by location id
     */
    List<Long> fetchPurchaseTemplateIdsByLocationId(Long locationId);

    /**
     * Fetch purchase template ids by sub location id
     *
     * @param subLocationId the sub location id
     * @return list of purchase template's ids filtered by sub location id
     */
    List<Long> fetchPurchaseTemplateIdsBySubLocationId(Long subLocationId);

    /**
     * Fetch purchase template by id
     *
     * @param purchaseTemplateId the purchase template id
     * @return full purchase template's entity
     */
    PurchaseTemplateEntity fetchPurchaseTemplateById(Long purchaseTemplateId);

    /**
     * Update given purchase template
     *
     * @param entity the purchase template entity
     * @return alterated purchase template's entity
     */
    PurchaseTemplateEntity updatePurchaseTemplate(PurchaseTemplateEntity entity);

    /**
     * Delete purchase template
     *
     * @param versionedIdDTO the entity to be deleted
     */
    void deletePurchaseTemplate(VersionedIdDTO versionedIdDTO);

    /**
     * Fetch favorite purchase templates by user id
     *
     * @param agencyId the agency id
     * @param userId the user id
     * @return matching purchase template's entity list
     */
    List<PurchaseTemplateEntity> fetchFavoritePurchaseTemplatesByUserId(AgencyId agencyId, String userId);

    /**
     * Favorite given purchase template for user
     *
     * @param agencyId the agency id
     * @param userId the user id
     * @param purchaseTemplateId the purchase template id
     */
    void favoritePurchaseTemplateForUser(AgencyId agencyId, String userId, Long purchaseTemplateId);

    /**
     * Unfavorite given purchase template for user
     *
     * @param agencyId the agency id
     * @param userId the user id
     * @param purchaseTemplateId the purchase template id
     */
    void unfavoritePurchaseTemplateForUser(AgencyId agencyId, String userId, Long purchaseTemplateId);

    /**
     * Removes all user's favorites
     *
     * @param agencyId the agency id
     * @param userId the user id
     */
    void removeAllFavoritesForUser(AgencyId agencyId, String userId);
}
