package com.lorrovik.dl.api;

import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Base of the DTOs and entities. Fields of any visibility are (de)serialised by Jackson, next to
 * the public getters and setters. Equality is identity unless a subclass defines it; subclasses
 * fall back to it through {@code super.equals}/{@code super.hashCode} while they have no id.
 * {@link #toString()} lists the fields each class adds in {@link #toString(ToStringBuilder)}.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public abstract class POJO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared only so subclasses can fall back to identity through super.equals.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Kept consistent with equals: identity hash.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Each class adds its own fields through the overridable toString(ToStringBuilder).
        return toString(new ToStringBuilder(this)).toString();
    }

    /**
     * Adds this class's fields to the builder; overrides start from {@code super.toString(ts)}.
     */
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return ts;
    }
}
