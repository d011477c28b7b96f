/*
 * Id and name pair whose equality rests only on the string id, so two categories with the same id
 * but different names count as one.
 */
package com.lorrovik.dl.materiallogistics.domain;

import com.lorrovik.dl.api.POJO;

/**
 * A material category known to the material logistics system; materials refer to it by name.
 */
public class Category extends POJO {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public Category() {
    }

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A category with a null id equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Category that = (Category) o;
        return id != null && id.equals(that.id);
    }

    /**
     * Falls back to the identity hash when id is null, in step with equals.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }
}
