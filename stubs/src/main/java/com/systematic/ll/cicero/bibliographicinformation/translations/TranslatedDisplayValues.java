// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.translations;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Display names of codes in each language the JDK knows. */
public final class TranslatedDisplayValues {

    private TranslatedDisplayValues() {
    }

    /**
     * The name of a language code ("dan", "da", or a bibliographic code like "ger") keyed by the
     * language code it is written in: "da" -> "dansk", "en" -> "Danish". A code the JDK names only
     * in English gets that name under every key; an unknown code gives an empty map.
     */
    public static Map<String, String> getForLanguage(String code) {
        String wanted = code == null ? "" : code.trim().toLowerCase(Locale.ROOT);
        Locale language = null;
        for (String twoLetter : Locale.getISOLanguages()) {
            Locale candidate = new Locale(twoLetter);
            if (twoLetter.equals(wanted) || candidate.getISO3Language().equals(wanted)) {
                language = candidate;
                break;
            }
        }
        String englishOnly = Locale.forLanguageTag(wanted).getDisplayLanguage(Locale.ENGLISH);
        if (language == null && (wanted.isEmpty() || englishOnly.isEmpty() || englishOnly.equals(wanted))) {
            return Collections.emptyMap();
        }
        Map<String, String> names = new HashMap<>();
        for (String in : Locale.getISOLanguages()) {
            names.put(in, language != null ? language.getDisplayLanguage(new Locale(in)) : englishOnly);
        }
        return names;
    }
}
