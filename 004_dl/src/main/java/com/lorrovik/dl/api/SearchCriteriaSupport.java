package com.lorrovik.dl.api;

import java.util.List;

/**
 * Functional interface implemented by classes that support
 * search criteria
 */
@FunctionalInterface
public interface SearchCriteriaSupport {
    /**
     * Label and value pairs describing the search criteria in effect.
     */
    public List<SearchCriterionPair> getParameters();
}
