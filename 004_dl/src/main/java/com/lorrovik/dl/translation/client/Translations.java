/*
 * Client-side static helpers that forward each lookup to CommonTranslations, using the JVM default
 * locale read at each call, except translateUsingLocale.
 */
package com.lorrovik.dl.translation.client;

import com.lorrovik.dl.translation.CommonTranslations;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public class Translations {

    public static ResourceBundle getResourceBundle() {
        return CommonTranslations.getResourceBundle(Locale.getDefault());
    }

    public static String translate(String resourceKey, Object... arguments) {
        return CommonTranslations.translate(Locale.getDefault(), resourceKey, arguments);
    }

    public static String translateEnumValue(Enum<? extends Enum<?>> enumeration, Object... arguments) {
        // The callee gets a two-element array: null first, then the caller's whole arguments array
        // as one element, not spread out.
        return CommonTranslations.translateEnumValue(Locale.getDefault(), enumeration, new Object[] {null, arguments});
    }

    public static boolean containsKey(String resourceKey) {
        return CommonTranslations.containsKey(Locale.getDefault(), resourceKey);
    }

    public static Set<String> getKeys() {
        return CommonTranslations.getKeys(Locale.getDefault());
    }

    /**
     * Uses the given locale, so results ignore any change to the default locale.
     */
    public static String translateUsingLocale(Locale locale, String resourceKey, Object... arguments) {
        return CommonTranslations.translate(locale, resourceKey, arguments);
    }
}
