/*
 * Holds one localized value as a map of translated display names. The map is copied into a new
 * HashMap on construction and on every read, so later changes to the caller's map or to a returned
 * map don't affect it. A null map throws NullPointerException.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ValuePresentation {
    private final Map<String, String> displayNameTranslations;

    public ValuePresentation() {
        this(Collections.emptyMap());
    }

    public ValuePresentation(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = new HashMap<>(displayNameTranslations);
    }

    public Map<String, String> getDisplayNameTranslations() {
        return new HashMap<>(displayNameTranslations);
    }
}
