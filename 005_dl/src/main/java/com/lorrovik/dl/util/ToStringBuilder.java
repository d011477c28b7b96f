package com.lorrovik.dl.util;

/**
 * Collects "name=value" pairs for {@code POJO.toString()}: each class adds its own fields in its
 * {@code toString(ToStringBuilder)} override, after those of its superclass.
 * The result reads {@code SimpleClassName[name=value, name=value]}.
 */
public final class ToStringBuilder {

    private final StringBuilder fields = new StringBuilder();
    private final String className;

    public ToStringBuilder(Object object) {
        // An anonymous class has an empty simple name, which leaves just the brackets.
        this.className = object.getClass().getSimpleName();
    }

    public ToStringBuilder append(String name, Object value) {
        // The separator goes before the second and each later field only.
        if (fields.length() > 0) {
            fields.append(", ");
        }
        // A null value is written as "null"; any other value through its toString().
        fields.append(name).append('=').append(value);
        return this;
    }

    /** As {@link #append(String, Object)}; with {@code omitIfNull} a null value leaves the field out. */
    public ToStringBuilder append(String name, Object value, boolean omitIfNull) {
        // Without omitIfNull a null value is still written as "null".
        return omitIfNull && value == null ? this : append(name, value);
    }

    @Override
    public String toString() {
        return className + '[' + fields + ']';
    }
}
