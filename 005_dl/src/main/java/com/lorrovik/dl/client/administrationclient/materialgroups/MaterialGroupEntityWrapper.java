/*
 * Wraps a material group entity for use as a table row, with equality and hashing delegated to the
 * wrapped entity.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import java.util.Objects;

public class MaterialGroupEntityWrapper {

    MaterialGroupEntity materialGroupEntity;

    public MaterialGroupEntityWrapper(final MaterialGroupEntity materialGroupEntity) {
        this.materialGroupEntity = materialGroupEntity;
    }

    /**
     * Get the value of materialGroupEntity
     *
     * @return the value of materialGroupEntity
     */
    public MaterialGroupEntity getMaterialGroupEntity() {
        return materialGroupEntity;
    }

    /**
     * Set the value of materialGroupEntity
     */
    public void setMaterialGroupEntity(final MaterialGroupEntity materialGroupEntity) {
        this.materialGroupEntity = materialGroupEntity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MaterialGroupEntityWrapper that = (MaterialGroupEntityWrapper) o;
        // Two wrappers are equal when their entities are equal by the entity's own equals, or when
        // both hold null.
        return Objects.equals(materialGroupEntity, that.materialGroupEntity);
    }

    @Override
    public int hashCode() {
        // With an entity set, the hash is Objects.hash of that entity, that is 31 plus its hash
        // code. Because equals and hashCode follow the wrapped entity, replacing it through the
        // setter changes both while the wrapper sits in a collection.
        return getMaterialGroupEntity() != null ? Objects.hash(getMaterialGroupEntity()) : super.hashCode();
    }
}
