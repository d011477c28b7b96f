package com.lorrovik.dl.client.administrationclient.dataprovider;

import java.io.Serializable;
import java.util.Objects;

/**
 * A code value read from the translation bundles (see AbstractResourceProvider): the type is the code (the key
 * without its prefix, e.g. "book"), the value its translated text. Two resources are equal when their types are, so
 * a resource made from a stored code selects the matching entry of a provider's list. Serializable, as the form
 * mappers copy the values they edit.
 */
public class Resource implements Serializable {

    private String type;
    private String value;

    public Resource() {
    }

    public Resource(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Only type counts: a Resource("book") made from a stored code equals the provider's entry
     * with its translated text, so the list selection finds it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Resource && Objects.equals(type, ((Resource) o).type);
    }

    /**
     * Hashes type only, matching equals; changing the type of a resource held in a hash set makes
     * it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }

    @Override
    public String toString() {
        return "Resource{type='" + type + "', value='" + value + "'}";
    }
}
