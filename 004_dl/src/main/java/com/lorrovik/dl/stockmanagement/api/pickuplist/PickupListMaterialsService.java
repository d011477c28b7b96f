/*
 * Declares one lookup that takes pickup-list criteria and returns material results as lists
 * grouped under Long keys.
 */
package com.lorrovik.dl.stockmanagement.api.pickuplist;

import com.lorrovik.dl.stockmanagement.domain.pickuplist.MaterialPickupListCriteria;
import com.lorrovik.dl.stockmanagement.domain.pickuplist.MaterialPickupListResult;

import java.util.List;
import java.util.Map;

public interface PickupListMaterialsService {

    Map<Long, List<MaterialPickupListResult>> fetchMaterialInfoForPickupListByCriteria(MaterialPickupListCriteria criteria);

}
