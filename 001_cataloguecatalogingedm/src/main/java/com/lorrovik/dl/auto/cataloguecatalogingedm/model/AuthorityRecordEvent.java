/*
 * Wraps one optional RelatedEntity, the place, as a Jackson-mapped bean. It has a chaining setter,
 * and equals, hashCode and toString based on that single value.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Event part of an authority record: the related place, resolved to its display name.
 */
@JsonTypeName("AuthorityRecordEvent")
public class AuthorityRecordEvent {

    /**
     * Not declared required for JSON, so a deserialized event may carry a null place.
     */
    private RelatedEntity place;

    public AuthorityRecordEvent() {

    }

    /**
     * Sets place and returns this so the call can be chained.
     */
    public AuthorityRecordEvent place(RelatedEntity place) {
        this.place = place;
        return this;
    }

    @JsonProperty(value = "place")
    public RelatedEntity getPlace() {
        return this.place;
    }

    @JsonProperty(value = "place")
    public void setPlace(RelatedEntity place) {
        this.place = place;
    }

    /**
     * Equal only to an AuthorityRecordEvent of the same exact class with an equal place; an
     * AuthorityRecordAgent with the same place is never equal to it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthorityRecordEvent authorityRecordEvent = (AuthorityRecordEvent) o;
        return Objects.equals(this.place, authorityRecordEvent.place);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.place);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AuthorityRecordEvent {\n");
        sb.append("    place: ").append(toIndentedString(this.place)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null. Otherwise it indents each continuation line of the nested text by
     * four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
