package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.Shortcut;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * Conversion from/to String and {@link List} of {@link Shortcut} type.
 */
public class ShortcutsTypeHandler extends ListConfigurationTypeHandler<Shortcut> {

    /**
     * Supplies List<Shortcut> as a runtime type, so list entries are read as Shortcut objects.
     */
    protected TypeReference<List<Shortcut>> getListTypeReference(){
        return new ListTypeReference();
    }


    private static class ListTypeReference extends TypeReference<List<Shortcut>> {
        //Empty
    }
}
