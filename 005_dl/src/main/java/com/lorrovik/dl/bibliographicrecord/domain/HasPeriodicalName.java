package com.lorrovik.dl.bibliographicrecord.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Rows that name the periodical (issue) they belong to; a row with a name is a periodical.
 */
public interface HasPeriodicalName {

    String getPeriodicalName();

    @JsonIgnore
    default boolean isPeriodicalFlagSet() {
        // A null, empty or whitespace-only name means the row is not a periodical.
        String periodicalName = getPeriodicalName();
        return periodicalName != null && !periodicalName.isBlank();
    }
}
