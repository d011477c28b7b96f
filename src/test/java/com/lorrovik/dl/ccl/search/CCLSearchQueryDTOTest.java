/*
 * Checks how placements on a CCL search query are added and replaced, that replacing them keeps
 * the same list object, and which configuration key the circulation search context gives.
 */
package com.lorrovik.dl.ccl.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorrovik.dl.profile.SearchContext;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Building the query sent for a CCL search, limited to placements.
 */
class CCLSearchQueryDTOTest {

    @Test
    void placementsAreAddedOrReplacedInTheQuery() {
        // of passes a fresh query to the lambda, whose setters chain, and returns it.
        CCLSearchQueryDTO query = CCLSearchQueryDTO.of(q -> q.setQuery("ti=emma")
                .setSearchContext(SearchContext.CIRCULATION)
                .addPlacement(new CQLSearchQueryPlacementDTO("Main", "Adult", null, null, null)));
        // Kept to check later that setPlacements refills this same list.
        List<CQLSearchQueryPlacementDTO> placements = query.getPlacements();

        query.addPlacement(new CQLSearchQueryPlacementDTO("Main", "Children", "Fiction", null, null));
        // A second placement in branch "Main" is added next to the first, not merged with it.
        assertEquals(List.of("Adult", "Children"), departments(query));

        query.setPlacements(List.of(new CQLSearchQueryPlacementDTO("Branch 2", null, null, null, null)));
        assertEquals(List.of("Branch 2"), query.getPlacements().stream()
                .map(CQLSearchQueryPlacementDTO::getBranch).collect(Collectors.toList()));
        // a list read earlier shows the replacement too
        assertSame(placements, query.getPlacements());
        assertEquals("searchContext.circulation.defaultSearchProfile",
                query.getSearchContext().getConfigurationKey().getKey());
    }

    /**
     * Maps placements to their departments in list order.
     */
    private static List<String> departments(CCLSearchQueryDTO query) {
        return query.getPlacements().stream().map(CQLSearchQueryPlacementDTO::getDepartment).collect(Collectors.toList());
    }
}
