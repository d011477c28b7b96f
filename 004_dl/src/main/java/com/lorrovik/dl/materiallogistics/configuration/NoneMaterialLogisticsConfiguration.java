/*
 * Configuration subtype that only reports MaterialLogisticsSystem.NONE and adds no settings.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

public class NoneMaterialLogisticsConfiguration extends MaterialLogisticsConfiguration {
    private final MaterialLogisticsSystem system = MaterialLogisticsSystem.NONE;

    @Override
    public MaterialLogisticsSystem getSystem() {
        return system;
    }
}
