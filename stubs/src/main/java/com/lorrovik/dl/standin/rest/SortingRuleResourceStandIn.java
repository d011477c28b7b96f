// Stand-in for the library system's server (not part of the code): SortingRuleResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.api.SortingRuleResource;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The rules of a sorting profile ("sortingRules"), in priority order 1, 2, 3...: a new rule comes
 * last, and moving or deleting a rule renumbers the profile's rules.
 */
public class SortingRuleResourceStandIn extends StandInResource implements SortingRuleResource {
    static final String RULES = "sortingRules";

    public SortingRuleResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<SortingRuleEntity> fetchSortingRules(AgencyId agencyId, long sortingProfileId) {
        return store().list(agency(agencyId), RULES, SortingRuleEntity.class,
                r -> r.path("sortingProfile").path("id").asLong() == sortingProfileId).stream()
            .sorted(Comparator.comparing(SortingRuleEntity::getPriority, Comparator.nullsLast(Comparator.naturalOrder())))
            .toList();
    }

    @Override
    public SortingRuleEntity fetchSortingRule(AgencyId agencyId, long sortingProfileId, long id) {
        return fetchSortingRules(agencyId, sortingProfileId).stream().filter(r -> r.getId() == id).findFirst()
            .orElseThrow(() -> notFound("Sorting rule " + id));
    }

    @Override
    public SortingRuleEntity createSortingRule(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule) {
        sortingRule.setSortingProfile(byId(agencyId, "sortingProfiles", sortingProfileId, SortingProfileEntity.class));
        sortingRule.setPriority(fetchSortingRules(agencyId, sortingProfileId).size() + 1);
        return save(agencyId, RULES, sortingRule);
    }

    @Override
    public SortingRuleEntity updateSortingRule(AgencyId agencyId, long sortingProfileId, long id, SortingRuleEntity sortingRule) {
        fetchSortingRule(agencyId, sortingProfileId, id);
        return update(agencyId, RULES, sortingRule);
    }

    @Override
    public List<SortingRuleEntity> deleteSortingRule(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule) {
        List<SortingRuleEntity> rules = new ArrayList<>(fetchSortingRules(agencyId, sortingProfileId));
        delete(agencyId, RULES, sortingRule.getId());
        rules.removeIf(r -> r.getId().equals(sortingRule.getId()));
        return renumber(agencyId, rules);
    }

    @Override
    public List<SortingRuleEntity> moveSortingRuleUp(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule) {
        return move(agencyId, sortingProfileId, sortingRule, index -> index - 1);
    }

    @Override
    public List<SortingRuleEntity> moveSortingRuleDown(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule) {
        return move(agencyId, sortingProfileId, sortingRule, index -> index + 1);
    }

    @Override
    public List<SortingRuleEntity> moveSortingRuleToTop(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule) {
        return move(agencyId, sortingProfileId, sortingRule, index -> 0);
    }

    /** Moves the rule to the new place, kept within the list. */
    private List<SortingRuleEntity> move(AgencyId agencyId, long sortingProfileId, SortingRuleEntity sortingRule,
                                         java.util.function.IntUnaryOperator newIndex) {
        List<SortingRuleEntity> rules = new ArrayList<>(fetchSortingRules(agencyId, sortingProfileId));
        int index = -1;
        for (int i = 0; i < rules.size(); i++) {
            if (rules.get(i).getId().equals(sortingRule.getId())) {
                index = i;
            }
        }
        if (index < 0) {
            throw notFound("Sorting rule " + sortingRule.getId());
        }
        SortingRuleEntity rule = rules.remove(index);
        rules.add(Math.max(0, Math.min(rules.size(), newIndex.applyAsInt(index))), rule);
        return renumber(agencyId, rules);
    }

    private List<SortingRuleEntity> renumber(AgencyId agencyId, List<SortingRuleEntity> rules) {
        for (int i = 0; i < rules.size(); i++) {
            rules.get(i).setPriority(i + 1);
            update(agencyId, RULES, rules.get(i));
        }
        return rules;
    }
}
