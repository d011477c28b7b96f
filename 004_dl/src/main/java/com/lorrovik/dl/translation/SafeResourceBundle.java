package com.lorrovik.dl.translation;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ResourceBundle which will return the key wrapped in question-marks if value is not found (eg. for missing translations)
 *
 * This prevents exceptions inside templates.
 * Missing keys are logged as WARN (each key only once)
 *
 */
public class SafeResourceBundle extends ResourceBundle {

    private static final String UNKNOWN_MARK_BEGIN = "??? ";
    private static final String UNKNOWN_MARK_END = " ???";

    private static final Logger logger = LoggerFactory.getLogger(SafeResourceBundle.class);

    private final ResourceBundle delegate;
    private final String baseName;
    private Set<String> missingKeys = new HashSet<>();

    public static SafeResourceBundle wrapResourceBundle(ResourceBundle bundle) {
        return new SafeResourceBundle(bundle);
    }

    private SafeResourceBundle(ResourceBundle delegate) {
        this.delegate = delegate;
        // A null delegate leaves an empty base name here, but getLocale and getKeys still
        // dereference the delegate.
        this.baseName = delegate == null ? "" : delegate.getBaseBundleName();
    }

    @Override
    public Locale getLocale() {
        return delegate.getLocale();
    }

    @Override
    public String getBaseBundleName() {
        return baseName;
    }

    @Override
    protected Object handleGetObject(String key) {
        if (this.delegate != null) {
            try {
                // return value - there is a translation for the key in the delegate bundle
                return this.delegate.getObject(key);
            } catch (MissingResourceException e) { // NOSONAR we are logging below
                // logging and also at the last line return - this means key is missing in this bundle
            }
        }

        // add returns false for a key already recorded, so each missing key is logged once per
        // bundle instance; the HashSet is unsynchronized although one instance may be shared
        // between threads.
        if (missingKeys.add(key)) {
            logger.warn(String.format("Translation missing for property: %s", key));
        }

        // For key 'foo' this yields '??? foo ???', which is also the text passed to MessageFormat
        // by callers.
        return new StringBuilder()
                .append(UNKNOWN_MARK_BEGIN)
                .append(key)
                .append(UNKNOWN_MARK_END)
                .toString();
    }

    @Override
    public Enumeration<String> getKeys() {
        return delegate.getKeys();
    }

    public Collection<String> getMissingKeys() {
        // This is a read-only live view, so later missing keys show up in a collection already
        // handed out.
        return Collections.unmodifiableSet(missingKeys);
    }
}
