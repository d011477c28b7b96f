package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.SearchableAgency;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * Conversion from/to String and {@link Map} type of {@link AgencyId} and {@link List} of {@link SearchableAgency}
 * {@code Map<AgencyId,List<SearchableAgency>>}.
 */

public class SearchableAgencyWhitelistConfigurationTypeHandler
    extends MapConfigurationTypeHandler<AgencyId, List<SearchableAgency>> {

  public SearchableAgencyWhitelistConfigurationTypeHandler() {
    // Passes a reference with the concrete generic type, so the map parent can deserialize
    // AgencyId keys and lists of SearchableAgency.
    super(new InternalTypeReference());
  }


  /**
   * The subclass captures Map<AgencyId, List<SearchableAgency>> at runtime, which a plain generic
   * reference would lose.
   */
  private static class InternalTypeReference extends TypeReference<Map<AgencyId, List<SearchableAgency>>> {
    //Empty
  }
}
