/*
 * Builds translation lookup keys for a configuration key by wrapping it in the cfg. prefix and a
 * fixed suffix. For example, the key loan.period gives cfg.loan.period.name,
 * cfg.loan.period.category and cfg.loan.period.description.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.model;

public class ConfigurationTranslationHelper {

    public static final String PREFIX = "cfg.";

    public static final String NAME_POSTFIX = ".name";

    public static final String CATEGORY_POSTFIX = ".category";

    public static final String DESCRIPTION_POSTFIX = ".description";

    private ConfigurationTranslationHelper() {
        // Private constructor
    }

    public static String makeNameKey(String key) {
        return PREFIX + key + NAME_POSTFIX;
    }

    public static String makeCategoryKey(String key) {
        return PREFIX + key + CATEGORY_POSTFIX;
    }

    public static String makeDescriptionKey(String key) {
        return PREFIX + key + DESCRIPTION_POSTFIX;
    }

}
