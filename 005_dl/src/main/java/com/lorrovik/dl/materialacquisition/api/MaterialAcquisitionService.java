/*
 * Declares the business operations behind the material-acquisition endpoints, plus some that no
 * endpoint in MaterialAcquisitionResource maps to: weekly generation for an agency, lookups by
 * subscription number and state, a per-material receive check and purchase price updates. All but
 * four methods are scoped by an AgencyId. The two marking methods, shouldReceiveMaterial and
 * fetchWeeks take none, so ids, a material or a locale alone drive them.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.materialacquisition.domain.FullMaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListIdAndSupplier;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsRequest;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsResponse;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsSearchParametersDTO;
import com.lorrovik.dl.materialacquisition.domain.WeekModel;
import com.lorrovik.dl.materialselection.api.MaterialSelectionListSearchParameters;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface MaterialAcquisitionService {

	List<MaterialSelectionListInfo> fetchMaterialSelectionListInfo(AgencyId agencyId,
	                                                               MaterialSelectionListSearchParameters searchParameters);

	List<MaterialSelectionListInfo> fetchOpenMaterialSelectionListInfo(AgencyId agencyId);

	/**
	 * Takes the list id and the record ids as separate arguments, the two fields of
	 * AddRecordsToMaterialsListRequest.
	 */
	void addRecordItems(AgencyId agencyId, Long materialSelectionListId,
	                    Collection<RecordId> recordIds);

	long removeMaterialSelectionListItems(AgencyId agencyId,
	                                      Long materialSelectionListId, List<MaterialSelectionListItem> items);

	/**
	 * Unlike the endpoint, filterBranchId comes last here, after the list-and-supplier object.
	 */
	FullMaterialSelectionListInfo fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(AgencyId agencyId,
	                                                                                            MaterialSelectionListIdAndSupplier materialSelectionListIdAndSupplier,
	                                                                                            BranchId filterBranchId);

	/**
	 * The item id is the final argument here, whereas the endpoint takes it before the body.
	 */
	MaterialSelectionListItemInfo fetchMaterialSelectionListItemInfo(AgencyId agencyId,
	                                                                 MaterialSelectionListIdAndSupplier materialSelectionListIdAndSupplier,
	                                                                 BranchId filterBranchId, Long materialSelectionListItemId);

	ReceiveMaterialInfo fetchReceiveMaterialInfo(@Library AgencyId agencyId, String itemNumber);

	List<ReceiveMaterialInfo> findMaterialsOnOrders(AgencyId agencyId,
	                                                ReceiveMaterialsSearchParametersDTO searchParameters);

	ReceiveMaterialsResponse receiveMaterials(AgencyId agencyId, ReceiveMaterialsRequest receiveMaterialsRequest);

	List<ReceiveMaterialInfo> findMaterialsOnSubscriptions(
			AgencyId agencyId, ReceiveMaterialsSearchParametersDTO searchParameters);

	/**
	 * Returns a map from string keys to ErrorType values, the same shape the weeklists endpoint
	 * sends back.
	 */
	Map<String, ErrorType> generateMaterialSelectionLists(AgencyId agencyId, List<WeekModel> weeks);

	/**
	 * Takes only the agency and returns nothing, so, unlike generateMaterialSelectionLists, it has
	 * no caller-chosen weeks and no error map.
	 */
	void generateWeeklyMaterialSelectionLists(AgencyId agencyId);

	boolean testMaterialSelectionListTemplate(AgencyId agencyId,
	                                          MaterialSelectionListTemplate template);

	/**
	 * Uses the same search-parameter DTO as the order and subscription searches and returns
	 * ReceiveMaterialInfo entries.
	 */
	List<ReceiveMaterialInfo> getMaterialsBySubscriptionNumberAndState(
			AgencyId agencyId, ReceiveMaterialsSearchParametersDTO struct);

	/**
	 * Takes raw item ids and a boolean without an AgencyId, so the ids alone select the items.
	 */
	List<MaterialSelectionListItem> markMaterialSelectionListItemsForDiscard(List<Long> materialSelectionListItemIds,
	                                                                         boolean markForDiscard);

	List<MaterialSelectionListItem> markMaterialSelectionListItemsAsOverbygningsmateriale(List<Long> materialSelectionListItemIds,
	                                                                                      String overbygningsmateriale);

	/**
	 * Decides per Material and returns a boolean, with no agency argument.
	 */
	boolean shouldReceiveMaterial(Material material);

	/**
	 * Returns nothing, so any price changes show only in the given purchases or their stored
	 * state, not in a return value.
	 */
	void updatePurchasesPrices(AgencyId agencyId, List<Purchase> allPurchases);

	/**
	 * Needs only a Locale, while the weeks endpoint also receives an agency that this signature
	 * does not take.
	 */
	List<WeekModel> fetchWeeks(Locale locale);

	/**
	 * Adds forceItemCopy and stateCopy, which the copy endpoint does not accept, so whatever calls
	 * this on the endpoint's behalf has to choose their values.
	 */
	void copyMaterialSelectionListToBranches(AgencyId agencyId, Long materialSelectionListId,
	                                         List<BranchId> branchIds, boolean forceItemCopy, MaterialSelectionListState stateCopy);
}
