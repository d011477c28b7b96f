package com.lorrovik.dl.translation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This class allows to chain several ResourceBundles together
 * and then use them as single Resource Bundles.
 *
 */
class ResourceBundleChain extends ResourceBundle {

    private final List<ResourceBundle> chain;
    private final Set<String> combinedKeys;


    /**
     * This constructor takes a list of ResourceBundles.
     * The bundles will be used in the order they occur in the list.
     *
     * @param bundlesToChain list of ResourceBundles
     */
    ResourceBundleChain(List<ResourceBundle> bundlesToChain) {
        assertNonNullAndMinLength(bundlesToChain);
        assertSameLocale(bundlesToChain);
        this.chain = new ArrayList<>(bundlesToChain);
        this.combinedKeys = generateKeySet(chain);
    }

    @Override
    protected Object handleGetObject(String key) {
        // Bundles are tried in list order and the first one holding the key wins; since duplicate
        // keys are rejected at construction, order only matters for speed.
        for(ResourceBundle bundle: chain) {
            try {
                // Only MissingResourceException moves on to the next bundle; any other exception
                // from a bundle leaves this method at once.
                return bundle.getObject(key);
            } catch (MissingResourceException e) { // NOSONAR
                // ignore the exception and keep trying. If a none missing exception occurs we won't re-try.
            }
        }

        // Raising MissingResourceException follows the ResourceBundle contract so that a wrapping
        // SafeResourceBundle can catch it and substitute its marker.
        String message = String.format("Can't find resource for bundle %s, key %s", getClass().getName(), key);
        throw new MissingResourceException(message, getClass().getName(), key);
    }

    @Override
    public Enumeration<String> getKeys() {
        // The key set is computed once in the constructor, so keys are only accurate if the
        // chained bundles never change afterwards.
        return Collections.enumeration(combinedKeys);
    }

    @Override
    public Locale getLocale() {
        // Safe because the constructor guarantees at least one bundle and that all share the same
        // language.
        return chain.get(0).getLocale();
    }


    /* Utility */

    private static void assertNonNullAndMinLength(List<ResourceBundle> bundles) {
        Objects.requireNonNull(bundles);
        if(bundles.isEmpty()) {
            throw new IllegalArgumentException("At least one ResourceBundle is required to chain.");
        }
        for(ResourceBundle bundle: bundles) {
            Objects.requireNonNull(bundle);
        }
    }

    private static void assertSameLocale(List<ResourceBundle> bundles) {
        // only compare language codes - comparing locales would respect the country as well
        // i.e. Locale{language="en", country="US"} is not equal to Locale{language="en", country="UK"}
        Set<String> distinctLocaleLanguages = bundles.stream()
            .map(ResourceBundle::getLocale)
            .map(Locale::getLanguage)
            .collect(Collectors.toSet());

        // Mixing languages would make getLocale, which only reads the first bundle, misreport the
        // chain's language.
        if (distinctLocaleLanguages.size() != 1) {
            throw new IllegalArgumentException("Bundles in chain must have the same locale language. Found: " + distinctLocaleLanguages);
        }
    }

    private static Set<String> generateKeySet(List<ResourceBundle> bundles) {
        Set<String> result = new HashSet<>();
        for(ResourceBundle bundle: bundles) {
            List<String> keys = Collections.list(bundle.getKeys());
            for (String key: keys) {
                // A key defined in two bundles fails construction instead of silently shadowing
                // one value with the other.
                if (!result.add(key)) {
                    throw new IllegalArgumentException(
                      String.format("Found duplicate key '%s' in bundle '%s' for locale '%s'", key, bundle.getBaseBundleName(), bundle.getLocale()));
                }
            }
        }
        return result;
    }
}
