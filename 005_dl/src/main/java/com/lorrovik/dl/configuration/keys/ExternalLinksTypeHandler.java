/*
 * Converts ExternalLink lists to and from JSON, reusing the list handler and giving Jackson a
 * concrete element type for binding.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ExternalLink;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class ExternalLinksTypeHandler extends ListConfigurationTypeHandler<ExternalLink> {
    @Override
    protected TypeReference<List<ExternalLink>> getListTypeReference() {
        return new ExternalLinksTypeHandler.ListTypeReference();
    }

    private static class ListTypeReference extends TypeReference<List<ExternalLink>> {
    }
}
