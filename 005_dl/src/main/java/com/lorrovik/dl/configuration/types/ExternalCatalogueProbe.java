/*
 * Holds a probe query and a minimum hit count as a mutable value with value-based equality, so
 * catalogue sources holding probes can compare them.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;
import java.util.Objects;

/** A probe query and the minimum number of hits expected from it. */
public class ExternalCatalogueProbe implements Serializable {

    private String query;
    /**
     * Defaults to 1 when the no-argument constructor is used and no setter is called.
     */
    private int expectMinHits = 1;

    public ExternalCatalogueProbe() {
    }

    /**
     * Stores the count as given; no range check is made, so zero or negative values are kept.
     */
    public ExternalCatalogueProbe(String query, int expectMinHits ) {
        this.query = query;
        this.expectMinHits = expectMinHits;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getExpectMinHits() {
        return expectMinHits;
    }

    public void setExpectMinHits(int expectMinHits) {
        this.expectMinHits = expectMinHits;
    }

    @Override
    public boolean equals(Object other ) {
        if ( this == other ) {
            return true;
        }
        if ( other == null || getClass() != other.getClass() ) {
            return false;
        }
        ExternalCatalogueProbe that = (ExternalCatalogueProbe) other;
        return expectMinHits == that.expectMinHits
                && Objects.equals( query, that.query );
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash( query, expectMinHits );
    }
}
