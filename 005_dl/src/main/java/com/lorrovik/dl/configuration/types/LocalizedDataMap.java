package com.lorrovik.dl.configuration.types;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * LocalizedDataMap maps keys to their localized data, keeping the input order.
 * Format of serialized entries is, for example, "DK-0810:da=Gentofte:en=Gentofte", where "DK-0810" is the key
 * and da and en are language codes for Danish and English.
 */

public class LocalizedDataMap {

    private Map<String, LocalizedData> key2LocalizedData = new LinkedHashMap<>();

    /**
     * A later entry with the same key replaces the earlier one but keeps the earlier key's
     * position in iteration order.
     */
    public LocalizedDataMap(List<String> serializedFormats) {
        serializedFormats.stream()
                .map(LocalizedData::new)
                .forEach(localizedData -> key2LocalizedData.put(
                        localizedData.getKey(), localizedData));
    }

    public LocalizedData get(String key) {
        return key2LocalizedData.get(key);
    }

    /**
     * Returns each entry's original text, so parsing then reserializing gives back the input minus
     * duplicated keys.
     */
    public List<String> getSerializedFormats() {
        return key2LocalizedData
                .values()
                .stream()
                .map(LocalizedData::getOriginalInputString)
                .collect(Collectors.toList());
    }

    /**
     * This is the map's live key view, so removals through it change this map.
     */
    public Set<String> getKeySet() {
        return key2LocalizedData.keySet();
    }

    public List<LocalizedData> getAllLocalizedData() {
        return new ArrayList<>(key2LocalizedData.values());
    }
}
