package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;

import java.time.LocalDate;
import java.util.List;

/**
 * Interface for the CreatePeriodicalMaterialsService
 *
 */
public interface CreatePeriodicalMaterialsService {

    /**
     * Creates temporary materials for given agency and subscription (periodical),
     * current edition if forCurrentEdition has been set true.
     *
     * @param agencyId id of the agency which has requested the temporary materials.
     * @param subscription periodical subscription for which the temporary materials are created
     * @param forCurrentEdition if true, creates temporary material for current(ish) edition
     *
     * @return list of created temporary materials for the subscription
     */
    List<Material> createTemporaryMaterials(AgencyId agencyId, SubscriptionEntity subscription, boolean forCurrentEdition);

    /**
     * Creates or updates more periodical materials and returns them or list of already
     * existing materials.
     *
     * @param parameters specifies parameters of extra periodical materials
     *
     * @return existing or created periodical materials
     */
    List<Material> createExtraPeriodicalMaterials(SubscriptionExtraMaterialsParametersDTO parameters);

    /**
     * Calculates the next delivery date for the given subscription based on frequency information.
     * If there is an active (i.e. not marked as discarded) temporary material, then that is used.
     * If there are no temporary materials, the routine computes a dummy temporary material (not saved
     * to database!) and then performs the same algorithm.
     * If there are numerous temporary materials, then the list of temporary materials is sorted on the edition
     * number and then edition number is used, the actual delivery date is disregarded.
     *
     * @param subscription specifies the transmission for which the next delivery date is to be calculated for
     * @return the delivery date of the transmission, null if such cannot be calculated by the existing frequency information
     */
    LocalDate calculateNextDeliveryDate(SubscriptionEntity subscription);

}
