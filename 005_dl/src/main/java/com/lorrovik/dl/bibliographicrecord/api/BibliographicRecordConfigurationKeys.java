/*
 * Gathers typed configuration keys for bibliographic records as public static constants, each
 * built once at class load by a ConfigurationConstants factory from a dotted key name. Enum keys
 * carry the enum class their value is typed as, plus a ConfigurationCategory. The cover-image
 * string keys carry only a name, and one key holds a JSON value typed as
 * DDBCoverImageConfiguration. Callers read the constants directly and never create an instance.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.DDBCoverImageConfiguration;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.systematic.ll.cicero.bibliographicinformation.config.ClassificationSystemConfigValue;
import com.systematic.ll.cicero.bibliographicinformation.config.ShelvingInformationConfigValue;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageProvider;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
@SuppressWarnings("squid:S1444") 
public class BibliographicRecordConfigurationKeys {

    /**
     * The private constructor stops the class from being instantiated from outside; all of its
     * state lives in the static keys.
     */
    private BibliographicRecordConfigurationKeys() {
        // never called
    }
    /**
     * The provider key and the cover-image provider key both use the internal enum factory in the
     * MATERIAL category, typed as Provider and CoverImageProvider.
     */
    public static final ConfigurationKey<Provider> bibliographicRecordProvider = ConfigurationConstants.createInternalEnumKey("bibliographicrecord.provider", Provider.class, ConfigurationCategory.MATERIAL);
    public static final ConfigurationKey<CoverImageProvider> bibliographicRecordCoverImageProvider = ConfigurationConstants.createInternalEnumKey("bibliographicrecord.coverimage.provider", CoverImageProvider.class, ConfigurationCategory.MATERIAL);
    
    /**
     * Unlike the other enum keys, this one is built by the external factory that accepts an empty
     * value, and it sits in the CICERO_CATALOGUE category.
     */
    public static final ConfigurationKey<ClassificationSystemConfigValue> ciceroCataloguePreferredClassificationSystem = ConfigurationConstants.createExternalEnumKeyWithEmptyValue("ciceroCatalogue.preferredClassificationSystem", ClassificationSystemConfigValue.class, ConfigurationCategory.CICERO_CATALOGUE);
    public static final ConfigurationKey<ShelvingInformationConfigValue> shelvingInformation = ConfigurationConstants.createInternalEnumKey("displayed.shelving.information", ShelvingInformationConfigValue.class, ConfigurationCategory.MATERIAL);
    
    /**
     * Four global string keys share the ddb.coverimage prefix; their factory is given no category
     * and no type beyond String.
     */
    public static final ConfigurationKey<String> ddbCoverImageBaseURL = ConfigurationConstants.createInternalGlobalStringKey("ddb.coverimage.base.url");
    public static final ConfigurationKey<String> ddbCoverImageAuthURL = ConfigurationConstants.createInternalGlobalStringKey("ddb.coverimage.auth.url");
    public static final ConfigurationKey<String> ddbCoverImageUsername = ConfigurationConstants.createInternalGlobalStringKey("ddb.coverimage.username");
    public static final ConfigurationKey<String> ddbCoverImagePassword = ConfigurationConstants.createInternalGlobalStringKey("ddb.coverimage.password");
    /**
     * The JSON key shares the ddb.coverimage prefix with the four string keys above but sits in
     * the MATERIAL category and is typed as DDBCoverImageConfiguration.
     */
    public static final ConfigurationKey<DDBCoverImageConfiguration> ddbCoverImageConfiguration = ConfigurationConstants.createInternalJsonKey("ddb.coverimage.configuration", DDBCoverImageConfiguration.class, ConfigurationCategory.MATERIAL);
}
