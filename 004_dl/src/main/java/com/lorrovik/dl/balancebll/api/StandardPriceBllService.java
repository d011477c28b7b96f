/*
 * Contract for managing an agency's standard prices and looking them up. Create and update return
 * the single affected DTO, while delete and the three move operations return a list, which lets
 * callers refresh the whole ordering after a change. Every call is scoped by an AgencyId.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.domain.money.Money;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface StandardPriceBllService {
	List<StandardPriceDTO> getStandardPriceDTOListByAgency(AgencyId agencyId);

	StandardPriceDTO createStandardPrice(AgencyId agencyId, StandardPriceEntity nodeToCreate);

	StandardPriceDTO updateStandardPrice(AgencyId agencyId, StandardPriceEntity nodeToSave);

	List<StandardPriceDTO> deleteStandardPrice(AgencyId agencyId, StandardPriceEntity nodeToDelete);

	List<StandardPriceDTO> moveStandardPriceUp(AgencyId agencyId, StandardPriceEntity nodeToMoveUp);

	List<StandardPriceDTO> moveStandardPriceDown(AgencyId agencyId, StandardPriceEntity nodeToMoveUp);

	List<StandardPriceDTO> moveStandardPriceToTop(AgencyId agencyId, StandardPriceEntity nodeToMoveUp);

	/**
	 * Results are keyed by the request objects themselves, so lookups depend on
	 * StandardPriceLookupRequest's value-based equals and hashCode.
	 */
	Map<StandardPriceLookupRequest, Money> getStandardPricesByRequest(AgencyId agencyId, Collection<StandardPriceLookupRequest> standardPriceLookupRequests);

	StandardPriceDTO getStandardPriceDTOById(AgencyId agencyId, Long standardPriceId);
}
