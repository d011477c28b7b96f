package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;

import java.util.Objects;

/**
 * Names the POJO class a generic fetch should return, as a query parameter: it is written as the
 * class name (toString) and read back with {@link #fromString(String)}.
 */
public class PojoTypeWrapper<T extends BibliographicInformationPOJO> {

    private final Class<T> type;

    public PojoTypeWrapper(Class<T> type) {
        this.type = Objects.requireNonNull(type, "type");
    }

    public static <T extends BibliographicInformationPOJO> PojoTypeWrapper<T> of(Class<T> type) {
        return new PojoTypeWrapper<>(type);
    }

    /**
     * Reads the query parameter form. Only subclasses of BibliographicInformationPOJO are accepted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static PojoTypeWrapper<?> fromString(String className) {
        try {
            Class<?> type = Class.forName(className);
            if (!BibliographicInformationPOJO.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(className + " is not a bibliographic information POJO");
            }
            return new PojoTypeWrapper(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown POJO type " + className, e);
        }
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
