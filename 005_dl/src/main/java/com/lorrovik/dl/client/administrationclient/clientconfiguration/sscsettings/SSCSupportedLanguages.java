/*
 * Fixed set of languages offered for SSC, each holding a Locale built once from its language tag;
 * the settings controller turns their locales into combo box items.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.sscsettings;

import java.util.Locale;

/**
 * Enum for all locals supported by SSC
 */
public enum SSCSupportedLanguages {
    DANISH("da-DK"),
    ENGLISH("en-GB"),
    SWEDISH("sv-SE"),
    FAROESE("fo-FO"),
    BOKMÅL("nb-NO"),
    GERMAN("de-DE");

    private final Locale locale;

    public Locale getLocale() {
        return this.locale;
    }

    SSCSupportedLanguages(String locale) {
        this.locale = Locale.forLanguageTag(locale);
    }
}
