package com.lorrovik.dl.stockmanagement.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PeriodicalIssueTest {

    @Test
    void issuesMatchOnRecordYearVolumeAndNumber() {
        PeriodicalAttributesAndRecordId issue = PeriodicalAttributesAndRecordId.of(7L, "2024", "12", "3");
        assertTrue(issue.isPeriodical());
        assertTrue(issue.isSameRecordAndIssue(PeriodicalAttributesAndRecordId.of(7L, "2024", "12", "3")));
        assertFalse(issue.isSameRecordAndIssue(PeriodicalAttributesAndRecordId.of(8L, "2024", "12", "3")));
        assertTrue(issue.isDifferentRecordOrIssue(PeriodicalAttributesAndRecordId.of(7L, "2024", "12", "4")));
        // matching is exact: case and blank-versus-null differ
        assertFalse(PeriodicalAttributesAndRecordId.of(7L, "2024", "a", null)
                .isSameIssue(PeriodicalAttributesAndRecordId.of(7L, "2024", "A", null)));
        assertFalse(PeriodicalAttributesAndRecordId.of(7L, "2024", "", null)
                .isSameIssue(PeriodicalAttributesAndRecordId.of(7L, "2024", null, null)));
        assertFalse(issue.isSameIssue(null));

        PeriodicalAttributesAndRecordId upper = PeriodicalAttributesAndRecordId.of(7L, "2024", "a", null).toUpperCase();
        assertEquals("A", upper.getPeriodicalVolume());
        assertNull(upper.getPeriodicalNumber());

        PeriodicalAttributesAndRecordId plain = PeriodicalAttributesAndRecordId.ofNonPeriodical(7L);
        assertTrue(plain.isNotPeriodical());
        assertFalse(PeriodicalAttributesAndRecordId.of(7L, " ", "", null).isPeriodical());
    }
}
