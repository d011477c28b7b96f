package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.types.Tag;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * Concrete TypeReference keeps Tag as the element type for Jackson.
 */
public class LoanerGroupTagsTypeHandler
        extends ListConfigurationTypeHandler<Tag> {

    @Override
    protected TypeReference<List<Tag>> getListTypeReference() {
        return new LoanerGroupTagsTypeHandler.ListTypeReference();
    }

    private static class ListTypeReference extends TypeReference<List<Tag>> {
    }
}
