/*
 * Checks that the application's JSON mapper reads a pairing of a membership category, a membership
 * rate and a count of memberships per category.
 */
package com.lorrovik.dl.membership.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import org.junit.jupiter.api.Test;

class MatchingMembershipCategoryAndRateTest {

    @Test
    void readsACategoryAndRatePairing() throws Exception {
        // Uses the application's own ObjectMapper, so its configured settings apply to the read.
        MatchingMembershipCategoryAndRate pairing = new JsonObjectMapperImpl().getObjectMapper().readValue(
                "{\"membershipCategory\": {\"name\": \"Family\"}, \"membershipRate\": {\"ageFrom\": 18},"
                        + " \"numberOfMembershipsPerCategory\": 4}", MatchingMembershipCategoryAndRate.class);
        assertEquals("Family", pairing.getMembershipCategory().getName());
        assertEquals(18, pairing.getMembershipRate().getAgeFrom());
        // 4L, since the count is read as a long.
        assertEquals(4L, pairing.getNumberOfMembershipsPerCategory());
    }
}
