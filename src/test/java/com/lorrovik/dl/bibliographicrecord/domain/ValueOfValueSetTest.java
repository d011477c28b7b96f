/*
 * Checks how a display name is chosen from translations keyed by language tag: the exact tag, then
 * the base language, then a key with a region, then the other written form of Norwegian, else
 * null.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Display names of value-set values are picked for the user's language or a close one.
 */
class ValueOfValueSetTest {

    @Test
    void displayNameFallsBackToTheBaseLanguageAndOtherNorwegianForms() {
        ValueOfValueSet value = new ValueOfValueSet();
        value.setDisplayNameTranslations(Map.of("da", "Roman", "nb", "Roman (bokmål)", "en-GB", "Novel"));

        // "da-DK" has no entry, so its base "da" is used.
        assertEquals("Roman", value.getDisplayNameForLanguageOrSimilarLanguage("da-DK"));
        // "en" finds the "en-GB" entry.
        assertEquals("Novel", value.getDisplayNameForLanguageOrSimilarLanguage("en"));
        // "nn" has no entry and falls back to "nb".
        assertEquals("Roman (bokmål)", value.getDisplayNameForLanguageOrSimilarLanguage("nn"));
        // No Swedish entry and no near language, so null.
        assertNull(value.getDisplayNameForLanguageOrSimilarLanguage("sv"));
    }
}
