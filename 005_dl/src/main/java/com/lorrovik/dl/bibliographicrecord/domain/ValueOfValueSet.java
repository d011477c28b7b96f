package com.lorrovik.dl.bibliographicrecord.domain;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One value of an EDM value set with its display names per language code.
 */
public class ValueOfValueSet {
    /**
     * The Norwegian written forms count as one language when looking for a display name.
     */
    private static final Set<String> NORWEGIAN = Set.of("no", "nb", "nn");

    private String valueSetId;
    private String valueId;
    private String uri;
    /**
     * Never null: the setter replaces null with an empty map.
     */
    private Map<String, String> displayNameTranslations = new HashMap<>();

    public String getValueSetId() {
        return valueSetId;
    }

    public void setValueSetId(String valueSetId) {
        this.valueSetId = valueSetId;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Map<String, String> getDisplayNameTranslations() {
        return displayNameTranslations;
    }

    public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
        // The given map is kept as it is, not copied, so later changes to it show here.
        this.displayNameTranslations = displayNameTranslations == null ? new HashMap<>() : displayNameTranslations;
    }

    /**
     * The display name for the language (e.g. "da" or "da-DK"): an exact key first, then a key of
     * the same base language, then (for Norwegian) another Norwegian form. Null when none matches.
     */
    public String getDisplayNameForLanguageOrSimilarLanguage(String language) {
        if (language == null || displayNameTranslations.isEmpty()) {
            return null;
        }
        // An exact key wins, e.g. "da-DK" over "da" when both are present.
        String exact = displayNameTranslations.get(language);
        if (exact != null) {
            return exact;
        }
        String base = baseLanguage(language);
        // The first key with the same base is taken. In a HashMap the order is unspecified, so
        // with "en-GB" and "en-US" either may win.
        for (Map.Entry<String, String> entry : displayNameTranslations.entrySet()) {
            if (base.equals(baseLanguage(entry.getKey()))) {
                return entry.getValue();
            }
        }
        // For example "nb" with only "nn" present finds nothing by base, but gets the "nn" name
        // here.
        if (NORWEGIAN.contains(base)) {
            for (Map.Entry<String, String> entry : displayNameTranslations.entrySet()) {
                if (NORWEGIAN.contains(baseLanguage(entry.getKey()))) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    private static String baseLanguage(String language) {
        String lower = language.toLowerCase(Locale.ROOT);
        // A hyphen is looked for first, then an underscore: "en_GB" and "en-GB" both give "en".
        int separator = lower.indexOf('-') >= 0 ? lower.indexOf('-') : lower.indexOf('_');
        return separator >= 0 ? lower.substring(0, separator) : lower;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValueOfValueSet that = (ValueOfValueSet) o;
        // Identity is set id plus value id; uri and display names are ignored.
        return Objects.equals(valueSetId, that.valueSetId) && Objects.equals(valueId, that.valueId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(valueSetId, valueId);
    }
}
