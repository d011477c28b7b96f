/*
 * Serializable, JSON-mappable wrapper around a list of AgencyWhitelistedIP entries, with equals
 * and hashCode based on that list's contents.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

public class AgencyWhitelistedIPs implements Serializable {
    /**
     * Starts as an empty mutable list for the no-arg constructor. The getter returns this same
     * list, so callers can modify it in place.
     */
    private List<AgencyWhitelistedIP> ips = new ArrayList<>();

    public AgencyWhitelistedIPs() {
    }

    @JsonCreator
    public AgencyWhitelistedIPs(@JsonProperty("ips") List<AgencyWhitelistedIP> ips) {
        // Stores the given list as is, without copying, so a null or immutable list is kept
        // exactly as passed.
        this.ips = ips;
    }

    public List<AgencyWhitelistedIP> getIps() {
        return ips;
    }

    public void setIps(List<AgencyWhitelistedIP> ips) {
        this.ips = ips;
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", AgencyWhitelistedIPs.class.getSimpleName() + "[", "]")
                .add("ips=" + ips)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AgencyWhitelistedIPs that = (AgencyWhitelistedIPs) o;
        // Equality follows List.equals, so the same addresses in a different order are not equal.
        return Objects.equals(ips, that.ips);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ips);
    }
}
