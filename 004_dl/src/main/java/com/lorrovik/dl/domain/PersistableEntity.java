package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.util.ToStringBuilder;

import java.util.Objects;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PostPersist;
import jakarta.persistence.PostUpdate;
import jakarta.validation.constraints.Digits;

/**
 * An abstract super class for APs whose PK is assigned by the application.
 */
@MappedSuperclass
public abstract class PersistableEntity extends POJO implements Persistable {

    /**
     * Assigned by the application through forceId, never generated, and fixed once written because
     * the column is not updatable.
     */
    @Id
    @Column(name="Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    private Long id;

    /**
     * Controls {@link #isNew()} behavior. Not persisted.
     */
    private transient boolean is_new = true;

    /**
     * @return current AP id, may be <code>null</code>.
     */
    @Override
    public final Long getId() {
        return this.id;
    }

    @Override
    public final void forceId(final Long id) {
        // Overwrites the key with no check, null included; after a persist the column ignores
        // later changes.
        this.id = id;
    }

    /**
     * Controls new-instance detection.
     *
     * @return <code>true</code> if AP instance has not been loaded, persisted or updated yet, <code>false</code> otherwise.
     * @see #postLoad()
     */
    public final boolean isNew() {
        return this.is_new;
    }

    /**
     * {@inheritDoc Persistable#hasAutoPK()}
     *
     * @return <code>false</code>.
     */
    @Override
    public final boolean hasAutoPK() {
        return false;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final PersistableEntity that = (PersistableEntity) obj;
        // Two instances without ids fall back to the superclass equality, so unsaved instances are
        // not all equal to each other.
        if (this.id == null && that.id == null) return super.equals(that);
        return Objects.equals(this.id, that.id);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: once an id is assigned the hash changes, so an instance put in a hash
        // set before forceId can no longer be found there.
        return this.id != null ? Objects.hash(this.id) : super.hashCode();
    }

    @Override
    protected ToStringBuilder toString(final ToStringBuilder ts) {
        return ts.append("ID", this.id);
    }

    @PostLoad @PostPersist @PostUpdate
    private void postLoad() {
        this.is_new = false;
    }

}
