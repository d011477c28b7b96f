/*
 * Wraps one allowed IP string as a value object. Equality, hash code and text form all depend on
 * that string alone, so two entries with the same text match each other in sets and maps.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * One IP address (or range) an agency allows requests from.
 */
public class AgencyWhitelistedIP implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ip;

    /**
     * Jackson builds instances through this constructor from the "ip" property of a JSON object.
     */
    @JsonCreator
    public AgencyWhitelistedIP(@JsonProperty("ip") String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(ip, ((AgencyWhitelistedIP) o).ip);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ip);
    }

    /**
     * Gives the bare address with no class name around it.
     */
    @Override
    public String toString() {
        return ip;
    }
}
