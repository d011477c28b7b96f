/*
 * Decides whether a single sorting rule matches a set of criteria.
 */
package com.lorrovik.dl.stockmanagement.domain;

public interface SortingRuleCriteria {
    boolean match(SortingRuleEntity rule);
}
