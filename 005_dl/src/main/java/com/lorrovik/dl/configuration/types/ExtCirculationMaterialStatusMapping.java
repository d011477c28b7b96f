/*
 * Wraps a list of material status entries under a "value" property, copying the list on every way
 * in and out.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ExtCirculationMaterialStatusMapping {

    private List<ExtCirculationMaterialStatus> value;

    /**
     * Delegates with an empty list so the stored list is never null after construction.
     */
    public ExtCirculationMaterialStatusMapping() {
        this( new ArrayList<>() );
    }

    @JsonCreator
    public ExtCirculationMaterialStatusMapping(@JsonProperty( "value" ) List<ExtCirculationMaterialStatus> value ) {
        // A null argument makes the ArrayList constructor throw NullPointerException; the copy
        // keeps later changes to the caller's list out.
        this.value = new ArrayList<>( value );
    }

    public List<ExtCirculationMaterialStatus> getValue() {
        // Returns a fresh copy, so changes by the caller do not reach the stored list.
        return new ArrayList<>( value );
    }

    public void setValue(List<ExtCirculationMaterialStatus> value ) {
        this.value = new ArrayList<>( value );
    }
}
