/*
 * Turns stock Material objects into ReceiveMaterialInfo entries for the receiving flow, either a
 * whole list at once or one material with extra context.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.Collection;
import java.util.List;

public interface ReceiveMaterialInfoService {

	List<ReceiveMaterialInfo> materialToReceiveMaterialInfo(AgencyId agencyId,
	                                                        List<Material> materialEntities);

	/**
	 * Besides the material, it takes circulation record data already used and a supplier comment,
	 * context that the list form has no parameter for.
	 */
	ReceiveMaterialInfo createReceiveMaterialInfo(AgencyId agencyId, Material material,
	                                              Collection<CirculationBibliographicRecordData> usedCirculationRecordData,
	                                              String supplierComment);
}
