/*
 * Declares the configuration keys for the school library portal and related settings, each a
 * static ConfigurationKey built from a dotted name, a ModifierLevel, a type handler, a boolean
 * flag and a ConfigurationCategory. Being marked @ConfigurationKeyRepository, the class is passed
 * to ConfigurationKey.loadConfigurationKeyRepository by ConfigurationKeyExtension, and
 * getConfigurationKey offers a lookup by name.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.types.CQLSearchConfiguration;
import com.systematic.ll.cicero.bibliographicrecord.adapter.search.Fuzzy;

import java.util.List;

import javax.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class SurfConfigurationKeys
{
   /**
    * Each key pairs its value type with a handler of that kind: String keys use
    * StringConfigurationTypeHandler, the carousel list uses SurfInspirationCarouselTypeHandler,
    * and the Fuzzy key uses EnumConfigurationTypeHandler bound to Fuzzy.class.
    */
   public static final ConfigurationKey<String> searchProfile = new ConfigurationKey<>("schoolLibraryPortal.searchProfile", ModifierLevel.AGENCY_AND_GLOBAL,
         new StringConfigurationTypeHandler(), true, ConfigurationCategory.CICERO_SURF);
   public static final ConfigurationKey<List<CQLSearchConfiguration>> carouselItems = new ConfigurationKey<>("schoolLibraryPortal.carouselConfiguration", ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
         new SurfInspirationCarouselTypeHandler(), true, ConfigurationCategory.CICERO_SURF);

   public static final ConfigurationKey<String> searchServiceLinks = new ConfigurationKey<>("schoolLibraryPortal.searchServiceLinks", ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
         new StringConfigurationTypeHandler(), true, ConfigurationCategory.CICERO_SURF);
   public static final ConfigurationKey<Boolean> searchConfiguration = new ConfigurationKey<>("schoolLibraryPortal.searchConfiguration", ModifierLevel.BRANCH_AGENCY_AND_GLOBAL,
         new BooleanConfigurationTypeHandler(), true, ConfigurationCategory.CICERO_SURF);
   /**
    * From here schools and the three unilogin keys are GLOBAL both in ModifierLevel and in
    * category, unlike the CICERO_SURF keys around them.
    */
   public static final ConfigurationKey<List<String>> schools = new ConfigurationKey<>("schoolLibraryPortal.schools", ModifierLevel.GLOBAL,
         new ListConfigurationTypeHandler(), true, ConfigurationCategory.GLOBAL);

   public static final ConfigurationKey<String> uniloginLoginId = new ConfigurationKey<>("schoolLibraryPortal.unilogin.loginId", ModifierLevel.GLOBAL, new StringConfigurationTypeHandler(), true,
         ConfigurationCategory.GLOBAL);
   public static final ConfigurationKey<String> uniloginLoginSecret = new ConfigurationKey<>("schoolLibraryPortal.unilogin.loginSecret", ModifierLevel.GLOBAL, new StringConfigurationTypeHandler(), true,
         ConfigurationCategory.GLOBAL);
   public static final ConfigurationKey<String> uniloginReturnUrl = new ConfigurationKey<>("schoolLibraryPortal.unilogin.returnUrl", ModifierLevel.GLOBAL,
         new StringConfigurationTypeHandler(), true, ConfigurationCategory.GLOBAL);
   /**
    * Unlike the other keys here, this one and aulaWidgetParentMaxChildAge pass false as the fourth
    * constructor argument.
    */
   public static final ConfigurationKey<Fuzzy> ciceroCatalogueSurfSearchFuzzyDistance = new ConfigurationKey<>("schoolLibraryPortal.ciceroCatalogue.surf.search.fuzzyDistance",
         ModifierLevel.BRANCH_AGENCY_AND_GLOBAL, new EnumConfigurationTypeHandler(Fuzzy.class), false, ConfigurationCategory.CICERO_SURF);

   /**
    * Its name lacks the "schoolLibraryPortal." prefix the other keys share.
    */
   public static final ConfigurationKey<Integer> aulaWidgetParentMaxChildAge = new ConfigurationKey<>("aula.widget.parent.max.child.age", ModifierLevel.AGENCY_AND_GLOBAL,
         new IntegerConfigurationTypeHandler(), false, ConfigurationCategory.CICERO_SURF);
   public static final ConfigurationKey<Boolean> displayFirstName = new ConfigurationKey<>("schoolLibraryPortal.displayFirstName", ModifierLevel.AGENCY_AND_GLOBAL,
         new BooleanConfigurationTypeHandler(), true, ConfigurationCategory.CICERO_SURF);

   /**
    * Looks a key up by its name through ConfigurationKey.getConfigurationKeyNoException; the raw
    * return type is why rawtypes warnings are suppressed.
    */
   @SuppressWarnings("rawtypes")
   public static ConfigurationKey getConfigurationKey(String key)
   {
      return ConfigurationKey.getConfigurationKeyNoException(key);
   }

   private SurfConfigurationKeys()
   {}
}
