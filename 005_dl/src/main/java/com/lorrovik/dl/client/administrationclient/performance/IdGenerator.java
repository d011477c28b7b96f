package com.lorrovik.dl.client.administrationclient.performance;

import java.util.EnumMap;

/**
 * A Id Generator.
 *
 **/
public class IdGenerator {

    private static EnumMap<MeasurementType, Long> idMap = new EnumMap<>(MeasurementType.class);

    /**
     * Returns the next id for the given type, starting at 0.
     */
    public static long getId(MeasurementType type) {
        // The first call for a type finds no entry and gets -1, so ids run 0, 1, 2 per type.
        Long id = idMap.getOrDefault(type, -1L);
        id++;
        // The map is static and unsynchronized, so the read-increment-put is not atomic across
        // threads.
        idMap.put(type, id);
        return id;
    }

}
