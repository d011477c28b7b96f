/*
 * Contract for storing and querying CQLSearchEntity saved searches: creating and updating
 * entities, looking them up by branch, loaner and SearchContext or by a matching entity, and
 * deleting them by id, loaner ids or branch.
 */
package com.lorrovik.dl.searches.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;

import java.util.List;

public interface SavedSearchService {
  CQLSearchEntity updateCqlSearchEntity(CQLSearchEntity entity);

  CQLSearchEntity createCqlSearchEntity(CQLSearchEntity domain);

  List<CQLSearchEntity> getCQLSearchEntities(BranchId branchId, Long loanerId, SearchContext searchContext);

  CQLSearchEntity findCQLSearchEntityByEntity(CQLSearchEntity cqlSearchEntityToFind);

  void deleteSearchEntity(Long id);

  void deleteCQLSearchesByLoaners(List<Long> loanerIds);

  void deleteSearchesForBranch(BranchId branchId);

  List<Long> fetchCQLSearchIdsByBranches(List<BranchId> branchIds);
}
