/*
 * Holds one Boolean flag for JSON exchange through Jackson. It offers a chaining setter for
 * building, bean accessors that carry the JSON name, and equals, hashCode and toString based on
 * the flag's value.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Jackson model of the monitor alive check.
 */
@JsonTypeName("AliveResponse")
public class AliveResponse {

    /**
     * Boxed Boolean, so it stays null until set, and toString then prints "null" for it.
     */
    private Boolean alive;

    public AliveResponse() {

    }

    /**
     * Sets the flag and returns this instance so calls can be chained, e.g. new
     * AliveResponse().alive(true).
     */
    public AliveResponse alive(Boolean alive) {
        this.alive = alive;
        return this;
    }

    @JsonProperty(required = true, value = "alive")
    public Boolean getAlive() {
        return this.alive;
    }

    @JsonProperty(required = true, value = "alive")
    public void setAlive(Boolean alive) {
        this.alive = alive;
    }

    /**
     * Equal only to an object of exactly this class whose flag is equal; two null flags count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AliveResponse aliveResponse = (AliveResponse) o;
        return Objects.equals(this.alive, aliveResponse.alive);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.alive);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AliveResponse {\n");
        sb.append("    alive: ").append(toIndentedString(this.alive)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null. Otherwise it returns the value's text with four spaces added after
     * each line break, so nested output stays indented under its field.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
