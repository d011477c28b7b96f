/*
 * Contract for managing an agency's standard prices: listing, creating, updating, deleting and
 * looking them up by id. It also reads the highest priority in use, detaches patron groups from
 * prices and counts prices that use a material group.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;

import java.util.List;

public interface StandardPriceService {

    List<StandardPriceEntity> getStandardPriceListByAgencyId(AgencyId agencyId);

    StandardPriceEntity createStandardPrice(StandardPriceEntity standardPriceEntity);

    StandardPriceEntity updateStandardPrice(StandardPriceEntity standardPriceEntity);

    void deleteStandardPrice(StandardPriceEntity oldStandardPrice);

    Integer getMaxPriority(AgencyId agencyId);

    List<Long> fetchStandardPriceIdsByAgencyId(AgencyId agencyId);

    StandardPriceEntity fetchStandardPriceById(AgencyId agencyId, Long id);

    void removePatronGroupsFromStandardPrices(List<Long> patronGroupsIds);

    Long countStandardPricesWithMaterialGroup(AgencyId agencyId, long materialGroupId);
}
