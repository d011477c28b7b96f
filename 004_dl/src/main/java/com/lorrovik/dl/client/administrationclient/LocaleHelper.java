/*
 * Chooses the application locale and makes it the JVM default. The choice stored in
 * PersistentClientState wins; otherwise the OS locale is used, with English replaced by da-DK. Any
 * locale without a translation also falls back to da-DK. The result is saved back, so later calls
 * start from it.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.translation.CommonTranslations;
import com.lorrovik.dl.util.CDI;

import java.util.Locale;

public class LocaleHelper {

    public static final Locale BACKUP_DEFAULT_LOCALE = Locale.forLanguageTag("da-DK");

    private static PersistentClientState persistentClientState;

    private LocaleHelper() {
// utility - do not instantiate
    }

    public static void setApplicationLocale() {
        // The state bean is looked up through CDI once and kept in the static field for later
        // calls.
        if (persistentClientState == null) {
            persistentClientState = CDI.getBean(PersistentClientState.class);
        }

        Locale locale = persistentClientState.getApplicationLocale();
        if (locale == null) {
            Locale osLocale = Locale.getDefault();
            if (osLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                locale = BACKUP_DEFAULT_LOCALE;
            } else {
                locale = osLocale;
            }
        }
        if (!CommonTranslations.doesTranslationExistForLanguage(locale)) {
// we should return a somewhat friendly locale
            locale = BACKUP_DEFAULT_LOCALE;
        }

        Locale.setDefault(locale);
        persistentClientState.setApplicationLocale(locale);
    }
}
