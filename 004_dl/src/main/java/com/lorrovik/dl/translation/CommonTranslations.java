package com.lorrovik.dl.translation;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides access to translations for several default resource bundles used in the project.
 *
 * It should return translation using MessageFormat
 * e.g. if you have a key 'foo' with value 'bar{0}' you can get a translation and pass in data which is substituted
 * for the '{0}' using the methods on {@link CommonTranslations}.
 */
public final class CommonTranslations {

    private static final Logger logger = LoggerFactory.getLogger(CommonTranslations.class);
    /**
     * Arrays.asList gives a fixed-size list, so names cannot be added at runtime.
     */
    private static final List<String> bundleNames = Arrays.asList(
            "com.lorrovik.dl.Translations",
            "com.lorrovik.dl.MarcXchangeCodes", "com.lorrovik.dl.Marc21Codes",
            "com.lorrovik.dl.Country", "com.lorrovik.dl.Configuration",
            "com.lorrovik.dl.SSCTranslations", "com.lorrovik.dl.Iso6391Codes",
            "ParsedMaterialTypes"
    );

    private static final Map<Locale, ResourceBundle> bundlesByLocale = new ConcurrentHashMap<>();

    /**
     * @return the currently known missing keys for the specified locale.
     *
     * As {@link ResourceBundle} doesn't tell us if there is a missing key without requesting it the cache
     * may not have all the missing keys in it.
     * @param locale the locale to get the resource bundle for
     */
    public static Collection<String> getKnownMissingKeys(Locale locale) {
        ResourceBundle resourceBundle = lazyGetBundle(locale);
        // Always true for bundles built by createNewBundle; the empty set only covers a bundle of
        // another type.
        return resourceBundle instanceof SafeResourceBundle ? ((SafeResourceBundle) resourceBundle).getMissingKeys() : Collections.emptySet();
    }

    /**
     * Get the Resource Bundle.
     * @param locale the locale use for translations
     * @return the resource bundle
     */
    public static ResourceBundle getResourceBundle(Locale locale) {
        return lazyGetBundle(locale);
    }

    /**
     * Translates a key into the desired locale and formats the translation value with the provided format parameters.
     * @param locale the locale to translate to
     * @param resourceKey the key to get the translation for
     * @param args the data to format the translation value into.
     *             These use java.text.MessageFormat, {0}, {1} etc can be used as the position of the arguments passed in.
     * @return the translation or the resourceKey wrapped in question-marks when no key is found.
     */
    public static String translate(Locale locale, String resourceKey, Object... args) {
        // getString never throws for a missing key here, because the bundle comes wrapped in
        // SafeResourceBundle, which returns the key in question-marks instead.
        String resourceValue = lazyGetBundle(locale).getString(resourceKey);
        return safeFormat(locale, resourceKey, resourceValue, args);
    }

    /**
     * Translates a key into the desired locale or the default locale if no translation exists for the locale's language.
     * @param locale the locale to translate to
     * @param defaultLocale the locale to use as the default when the language is missing for a locale
     * @param resourceKey the key to get the translation for
     * @param args the data to format the translation value into.
     *             These use java.text.MessageFormat, {0}, {1} etc can be used as the position of the arguments passed in.
     * @return the translation or the resourceKey wrapped in question-marks when no key is found.
     */
    public static String translateWithDefaultLocale(Locale locale, Locale defaultLocale, String resourceKey, Object... args) {
        // The language check builds a fresh uncached bundle on every call, so this path costs a
        // full bundle lookup even when the bundle for the locale is already cached.
        Locale localeForUse = doesTranslationExistForLanguage(locale) ? locale : defaultLocale;
        return safeFormat(localeForUse, resourceKey, lazyGetBundle(localeForUse).getString(resourceKey), args);
    }


    /**
     * translates an enum value, you need to add an entry for each value:
     * <pre>
     * {@code
     * com.lorrovik.dl.model.MyEnum.VALUE=value's name
     * }
     * </pre>
     *
     * @param locale the locale to translate to, falls back on default-locale of the app if no specific translation
     *               exists for the language.
     * @param enumValue the value of the enum to translate, this uses name()
     * @param args any arguments to use in the translation's format.
     * @return the translation for the specified value.
     */
    public static String translateEnumValue(Locale locale, Enum<? extends Enum<?>> enumValue, Object... args) {
        // The key uses the enum's runtime class name, so a constant with its own body yields a
        // nested class name such as 'MyEnum$1' rather than the declaring enum's name.
        String resourceKey = enumValue.getClass().getName() + "." + enumValue.name();
        return translate(locale, resourceKey, args);
    }

    /**
     * @param locale the locale to translate to, falls back on default-locale of the app if no specific translation
     *               exists for the language.
     * @param resourceKey the key to get the translation for
     * @return true if there is a value for this key, false otherwise.
     */
    public static boolean containsKey(Locale locale, String resourceKey) {
        return lazyGetBundle(locale).containsKey(resourceKey);
    }

    /**
     * @param locale the locale to translate to, falls back on default-locale of the app if no specific translation
     *               exists for the language.
     * @return the set of keys for the given locale's underlying resource-bundles.
     */
    public static Set<String> getKeys(Locale locale) {
        return lazyGetBundle(locale).keySet();
    }

    /**
     * @param locale the locale to translate to.
     * @return true if the top-level resource bundle has the same language, false otherwise.
     */
    public static boolean doesTranslationExistForLanguage(Locale locale) {
        try {
            ResourceBundle resourceBundle = createNewBundle(locale);
            // ResourceBundle.getBundle falls back to the default locale when no file matches, so a
            // returned bundle alone doesn't prove the language exists; only a matching language on
            // the first bundle in the chain does.
            return locale.getLanguage().equals(resourceBundle.getLocale().getLanguage());
        } catch (MissingResourceException e) {
            // Any of the listed base names lacking even a default file ends up here, so one absent
            // bundle makes every language report as missing.
            return false;
        }
    }

    private static ResourceBundle lazyGetBundle(Locale locale) {
        // The plain get first avoids the computeIfAbsent path on the common case where the bundle
        // is already cached.
        ResourceBundle result = bundlesByLocale.get(locale);
        if (result == null) {
            // computeIfAbsent runs createNewBundle at most once per locale, so concurrent first
            // requests share one SafeResourceBundle and its record of missing keys.
            result = bundlesByLocale.computeIfAbsent(locale, CommonTranslations::createNewBundle);
        }
        return result;
    }

    private static ResourceBundle createNewBundle(Locale locale) {
        // the ResourceBundle.getBundle call will always return the default locale or missing values if there is a missing key in a
        // property file unfortunately the message format thus doesn't have access to a locale for formatting if the desired
        // locale doesn't exist.
        List<ResourceBundle>  bundlesToChain = bundleNames.stream().map(baseName -> ResourceBundle.getBundle(baseName, locale)).collect(Collectors.toList());
        ResourceBundleChain chain = new ResourceBundleChain(bundlesToChain);
        return SafeResourceBundle.wrapResourceBundle(chain);
    }

    private static String safeFormat(Locale locale, String resourceKey, String pattern, Object... args) {
        try {
            // A pattern without placeholders still passes through MessageFormat, so a single quote
            // in the value is treated as an escape and dropped.
            return MessageFormat.format(pattern, args);
        } catch (IllegalArgumentException e) {
            String message = String.format("Failed to format '%s' with arguments %s for resource-key '%s' and locale '%s'", pattern, Arrays.toString(args), resourceKey, locale);
            logger.warn(message, e);
            // The raw pattern keeps any unfilled placeholders such as '{0}', which lets callers
            // see what failed to format.
            return pattern; // just return the message pattern rather than nothing.
        }
    }

    private CommonTranslations() {
    }
}
