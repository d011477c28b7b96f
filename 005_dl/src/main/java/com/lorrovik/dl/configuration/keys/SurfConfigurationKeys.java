/*
 * Declares the configuration keys of the school library portal as static ConfigurationKey
 * constants. Each key pairs a key string with a ModifierLevel, a type handler that converts its
 * stored text, a boolean flag and a ConfigurationCategory. getConfigurationKey looks a key up by
 * its string.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.types.CQLSearchConfiguration;
import com.systematic.ll.cicero.bibliographicrecord.adapter.search.Fuzzy;

import jakarta.enterprise.context.Dependent;

import java.util.List;

/**
 * Marks the class as a holder of configuration keys; the keys themselves are static, so instances
 * carry no state.
 */
@ConfigurationKeyRepository
@Dependent
public class SurfConfigurationKeys {

    /**
     * Setting for choosing which search profile to use in Cicero.
     */
    public static final ConfigurationKey<String> searchProfile = new ConfigurationKey<>(
        "schoolLibraryPortal.searchProfile",
        ModifierLevel.AGENCY_AND_GLOBAL,
        new StringConfigurationTypeHandler(),
        true,
            ConfigurationCategory.CICERO_SURF);

    /**
     * Inspiration carousel items.
     */
    public static final ConfigurationKey<List<CQLSearchConfiguration>> carouselItems = new ConfigurationKey<>(
        "schoolLibraryPortal.carouselConfiguration",
        ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
        new SurfInspirationCarouselTypeHandler(),
        true,
            ConfigurationCategory.CICERO_SURF);

    /**
     * Surf service links.
     */
    public static final ConfigurationKey<String> searchServiceLinks = new ConfigurationKey<>(
        "schoolLibraryPortal.searchServiceLinks",
        ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
        new StringConfigurationTypeHandler(),
        true,
            ConfigurationCategory.CICERO_SURF);

    /**
     * Uses the boolean handler at BRANCH_AGENCY_AND_GLOBAL level, the same level as the carousel
     * and service-link keys.
     */
    public static final ConfigurationKey<Boolean> searchConfiguration = new ConfigurationKey<>(
            "schoolLibraryPortal.searchConfiguration",
            ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
            new BooleanConfigurationTypeHandler(),
            true,
            ConfigurationCategory.CICERO_SURF);

    /**
    * A list of schools.
    */
    public static final ConfigurationKey<List<String>> schools = new ConfigurationKey<>(
            "schoolLibraryPortal.schools",
            ModifierLevel.GLOBAL,
            new ListConfigurationTypeHandler(),
            true,
            ConfigurationCategory.GLOBAL);

    /**
     * The three unilogin keys share GLOBAL level and category and use the plain String handler, so
     * any non-null text, including "", is accepted.
     */
    public static final ConfigurationKey<String> uniloginLoginId = new ConfigurationKey<>(
            "schoolLibraryPortal.unilogin.loginId",
            ModifierLevel.GLOBAL,
            new StringConfigurationTypeHandler(),
            true,
            ConfigurationCategory.GLOBAL);

    public static final ConfigurationKey<String> uniloginLoginSecret = new ConfigurationKey<>(
            "schoolLibraryPortal.unilogin.loginSecret",
            ModifierLevel.GLOBAL,
            new StringConfigurationTypeHandler(),
            true,
            ConfigurationCategory.GLOBAL);

    public static final ConfigurationKey<String> uniloginReturnUrl = new ConfigurationKey<>(
            "schoolLibraryPortal.unilogin.returnUrl",
            ModifierLevel.GLOBAL,
            new StringConfigurationTypeHandler(),
            true,
            ConfigurationCategory.GLOBAL);

    /**
     * Number of characters from which words that are allowed to differ and reach a match.
     */
    public static final ConfigurationKey<Fuzzy> ciceroCatalogueSurfSearchFuzzyDistance = new ConfigurationKey<>(
        "schoolLibraryPortal.ciceroCatalogue.surf.search.fuzzyDistance",
        ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
        new EnumConfigurationTypeHandler<>(Fuzzy.class),
        false,
        ConfigurationCategory.CICERO_SURF);

    /**
     * This key and the fuzzy-distance key pass false as the fourth argument, while the other keys
     * pass true. Its key string also lacks the schoolLibraryPortal prefix.
     */
    public static final ConfigurationKey<Integer> aulaWidgetParentMaxChildAge = new ConfigurationKey<>(
            "aula.widget.parent.max.child.age",
            ModifierLevel.AGENCY_AND_GLOBAL,
            new IntegerConfigurationTypeHandler(),
            false,
            ConfigurationCategory.CICERO_SURF);

    /**
     * Gives the type argument explicitly; this is equivalent to the diamond used by the other
     * keys.
     */
    public static final ConfigurationKey<Boolean>  displayFirstName = new ConfigurationKey<Boolean>(
            "schoolLibraryPortal.displayFirstName",
            ModifierLevel.AGENCY_AND_GLOBAL,
            new BooleanConfigurationTypeHandler(),
            true,
            ConfigurationCategory.CICERO_SURF);



    /**
     * Delegates to ConfigurationKey's static lookup and returns a raw ConfigurationKey, so callers
     * must cast to the value type they expect.
     */
    public static ConfigurationKey getConfigurationKey(String key) {
        return ConfigurationKey.getConfigurationKeyNoException(key);
    }


    /**
     * The private constructor stops other code from calling new on this class; the keys are read
     * through the static fields.
     */
    private SurfConfigurationKeys() {
        //empty
    }



}
