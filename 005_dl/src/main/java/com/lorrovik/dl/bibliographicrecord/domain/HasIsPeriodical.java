package com.lorrovik.dl.bibliographicrecord.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Records that carry the extracted IS_PERIODICAL flag. The JSON property is "isPeriodical" and is
 * written to the implementor's field of that name; the setter is ignored by JSON so that
 * implementors without their own setter keep the value.
 */
public interface HasIsPeriodical {

    /**
     * False when the flag was never extracted or set.
     */
    @JsonProperty("isPeriodical")
    boolean getIsPeriodical();

    /**
     * Implementors that can change the flag override this; the others ignore it.
     */
    @JsonIgnore
    default void setIsPeriodical(boolean isPeriodical) {
        // read-only for implementors without a setter
    }

    /**
     * Ignored by JSON; otherwise Jackson would also write this is-getter as a second property
     * named "periodical".
     */
    @JsonIgnore
    default boolean isPeriodical() {
        return getIsPeriodical();
    }
}
