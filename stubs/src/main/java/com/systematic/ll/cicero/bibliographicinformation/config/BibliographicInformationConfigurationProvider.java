// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.config;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;

/** Configuration used when bibliographic information is extracted and shown. */
public interface BibliographicInformationConfigurationProvider {

    ClassificationSystemConfigValue getPreferredClassificationSystem();

    ShelvingInformationConfigValue getShelvingInformationConfiguration();

    String getShelfmarkDisplayValue(ShelfmarkFields shelfmarkFields);
}
