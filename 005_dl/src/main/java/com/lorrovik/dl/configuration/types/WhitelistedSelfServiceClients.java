/*
 * Holds the allow-listed self-service clients, read from a JSON "value" array. The no-argument
 * constructor starts with an empty list. The JSON constructor and the setter keep the given list
 * itself, so the value is null when the key is missing, and the caller shares the instance.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WhitelistedSelfServiceClients implements Serializable {

    /**
     * Both constructors assign value, so this initializer is always overwritten.
     */
    private List<WhitelistedSelfServiceClient> value = new ArrayList<>();

    public WhitelistedSelfServiceClients() {
        this(new ArrayList<>());
    }

    @JsonCreator
    public WhitelistedSelfServiceClients(@JsonProperty("value") final List<WhitelistedSelfServiceClient> value) {
        this.value = value;
    }

    public List<WhitelistedSelfServiceClient> getValue() {
        return value;
    }

    public void setValue(final List<WhitelistedSelfServiceClient> value) {
        this.value = value;
    }
}
