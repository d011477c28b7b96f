/*
 * Records a single modification as three values: a time held as a Long, the name of the system
 * that made the change and, optionally, the end user. Jackson maps them to modifiedTime,
 * modifiedBySystem and modifiedByEndUser, with the first two marked required. Each value has a
 * fluent method that returns this for chained building, alongside its getter and setter. equals,
 * hashCode and toString all cover the three fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("Modification")
public class Modification {

    /**
     * A boxed Long, so the time can be absent (null) until set, which a primitive long could not
     * express.
     */
    private Long modifiedTime;
    private String modifiedBySystem;
    /**
     * Unlike the other two fields, this property carries no required flag in its JSON mapping.
     */
    private String modifiedByEndUser;

    public Modification() {

    }

    public Modification modifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
        return this;
    }

    @JsonProperty(required = true, value = "modifiedTime")
    public Long getModifiedTime() {
        return this.modifiedTime;
    }

    @JsonProperty(required = true, value = "modifiedTime")
    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Modification modifiedBySystem(String modifiedBySystem) {
        this.modifiedBySystem = modifiedBySystem;
        return this;
    }

    @JsonProperty(required = true, value = "modifiedBySystem")
    public String getModifiedBySystem() {
        return this.modifiedBySystem;
    }

    @JsonProperty(required = true, value = "modifiedBySystem")
    public void setModifiedBySystem(String modifiedBySystem) {
        this.modifiedBySystem = modifiedBySystem;
    }

    public Modification modifiedByEndUser(String modifiedByEndUser) {
        this.modifiedByEndUser = modifiedByEndUser;
        return this;
    }

    @JsonProperty("modifiedByEndUser")
    public String getModifiedByEndUser() {
        return this.modifiedByEndUser;
    }

    @JsonProperty("modifiedByEndUser")
    public void setModifiedByEndUser(String modifiedByEndUser) {
        this.modifiedByEndUser = modifiedByEndUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps equality symmetric between this class and any subclass.
        if (o == null || getClass() != o.getClass()) return false;
        Modification modification = (Modification) o;
        // Objects.equals treats two null fields as equal, so two freshly constructed instances
        // compare equal.
        return Objects.equals(this.modifiedTime, modification.modifiedTime)
                && Objects.equals(this.modifiedBySystem, modification.modifiedBySystem)
                && Objects.equals(this.modifiedByEndUser, modification.modifiedByEndUser);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always have equal
        // hash codes.
        return Objects.hash(this.modifiedTime, this.modifiedBySystem, this.modifiedByEndUser);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Modification {\n");
        sb.append("    modifiedTime: ").append(toIndentedString(this.modifiedTime)).append("\n");
        sb.append("    modifiedBySystem: ").append(toIndentedString(this.modifiedBySystem)).append("\n");
        sb.append("    modifiedByEndUser: ").append(toIndentedString(this.modifiedByEndUser)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
