package com.lorrovik.dl.configuration.types;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LocalizedData consists of a key and localized display texts.
 * Format of LocalizedData is, for example, "DK-0810:da=Gentofte:en=Gentofte", where "DK-0810" is the key
 * and da and en are language codes for Danish and English.
 * Input without ':' is used both as key and as display text.
 */

public class LocalizedData implements Serializable {

    /**
     * Used by getDisplayText when the requested language has no text.
     */
    public static final String fallBackLanguage = "en";

    private String key;
    private String originalInputString;
    private final Map<String, String> languageToDisplayText = new LinkedHashMap<>();

    public LocalizedData() {
    }

    /**
     * Input without ':' maps the whole input to itself as the language key, so every lookup
     * returns the input. A segment without exactly one '=' is skipped, so "K:da" keeps key "K"
     * with no texts. Null input throws.
     */
    public LocalizedData(String input) {
        this.originalInputString = input;
        String[] parts = input.split(":");
        if (parts.length <= 1) {
            key = input;
            languageToDisplayText.put(input, input);
        } else {
            key = parts[0];
            for (int i = 1; i < parts.length; i++) {
                String[] dataParts = parts[i].split("=");
                if (dataParts.length == 2) {
                    languageToDisplayText.put(dataParts[0], dataParts[1]);
                }
            }
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * Falls back to the requested language, then English, then the first text in input order, and
     * finally "".
     */
    public String getDisplayText(String language) {
        if (languageToDisplayText.containsKey(language)) {
            return languageToDisplayText.get(language);
        } else if (languageToDisplayText.containsKey(fallBackLanguage)) {
            return languageToDisplayText.get(fallBackLanguage);
        } else {
            return languageToDisplayText.values().stream().findFirst().orElse("");
        }
    }

    // Useful for reserializing
    public String getOriginalInputString() {
        return originalInputString;
    }

    public Map<String, String> getLanguageToDisplayText() {
        return Collections.unmodifiableMap(languageToDisplayText);
    }

    /**
     * Equality and hash use only the original input, so two inputs that parse the same but differ
     * in spacing or order are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalizedData that = (LocalizedData) o;

        return originalInputString != null ? originalInputString.equals(that.originalInputString) : that.originalInputString == null;
    }

    @Override
    public int hashCode() {
        return originalInputString != null ? originalInputString.hashCode() : 0;
    }
}
