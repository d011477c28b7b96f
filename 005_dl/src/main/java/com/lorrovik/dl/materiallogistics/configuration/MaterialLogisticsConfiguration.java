package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * The agency's material logistics configuration, stored as one JSON value. The "system" property
 * every variant writes (NONE, IMS or BLS) chooses the variant when the value is read back.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "system",
        defaultImpl = NoneMaterialLogisticsConfiguration.class)
@JsonSubTypes({
        // EXISTING_PROPERTY means the type id is read from the system property that each variant
        // writes itself; a value with no system is read as NONE.
        @JsonSubTypes.Type(value = NoneMaterialLogisticsConfiguration.class, name = "NONE"),
        @JsonSubTypes.Type(value = IMSConfiguration.class, name = "IMS"),
        @JsonSubTypes.Type(value = BLSConfiguration.class, name = "BLS")
})
public abstract class MaterialLogisticsConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    // Must return the value that matches the subtype's registered name, or the value will not read
    // back as the same variant.
    public abstract MaterialLogisticsSystem getSystem();
}
