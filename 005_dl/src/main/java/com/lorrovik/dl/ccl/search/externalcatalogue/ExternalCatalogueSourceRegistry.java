/*
 * Looks up configured external catalogue sources by provider source name, lists all sources and
 * their names, and reports load failures as a map of strings.
 */
package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.configuration.types.ExternalCatalogueSource;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface ExternalCatalogueSourceRegistry {
    Optional<ExternalCatalogueSource> getSource(String providerSourceName);

    List<ExternalCatalogueSource> getSources();

    List<String> getNames();

    Map<String, String> getLoadFailures();
}
