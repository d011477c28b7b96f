/*
 * Declares create, update, fetch and bulk delete for MarkDiscardRuleEntity, plus id-only lookups
 * by agency and by four separate Long keys.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;

import java.util.List;

public interface MarkDiscardRuleService {
    MarkDiscardRuleEntity createMarkDiscardRule(MarkDiscardRuleEntity domain);

    MarkDiscardRuleEntity updateMarkDiscardRule(MarkDiscardRuleEntity domain);

    List<MarkDiscardRuleEntity> fetchMarkDiscardRules(AgencyId agencyId);

    MarkDiscardRuleEntity fetchMarkDiscardRule(Long id);

    /**
     * Deletes by passing whole entities in a List rather than ids.
     */
    void deleteMarkDiscardRules(List<MarkDiscardRuleEntity> rules);

    List<Long> fetchMarkDiscardRuleIdsByAgency(AgencyId agencyId);

    /**
     * The four id lookups from here down share one shape: a single Long key in and List<Long> out,
     * one method each for department, section, location and sublocation.
     */
    List<Long> fetchMarkDiscardRuleIdsByDepartment(Long id);

    List<Long> fetchMarkDiscardRuleIdsBySection(Long id);

    List<Long> fetchMarkDiscardRuleIdsByLocation(Long id);

    List<Long> fetchMarkDiscardRuleIdsBySublocation(Long id);
}
