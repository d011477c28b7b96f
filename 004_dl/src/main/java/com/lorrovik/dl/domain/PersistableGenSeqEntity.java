/*
 * Base for entities whose primary key is produced automatically (hasAutoPK is true), so a null id
 * read through getId() marks an unsaved instance. Equality, hashing and toString all key on that
 * id, and fall back to POJO behaviour while it is still null.
 */
package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.util.ToStringBuilder;

import java.util.Objects;

import jakarta.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class PersistableGenSeqEntity extends POJO implements Persistable {

    public final boolean isNew() {
        return this.getId() == null;
    }

    /**
     * {@inheritDoc Persistable#hasAutoPK()}
     *
     * @return <code>true</code>.
     */
    @Override
    public final boolean hasAutoPK() {
        return true;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final PersistableGenSeqEntity that = (PersistableGenSeqEntity) obj;
        if (this.isNew() && that.isNew()) return super.equals(that);
        return Objects.equals(this.getId(), that.getId());
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: unsaved instances use POJO hashing and saved ones hash the id, e.g. id 5
        // gives Objects.hash(5L) = 31 + 5 = 36.
        return this.isNew() ? super.hashCode() : Objects.hash(this.getId());
    }

    @Override
    protected ToStringBuilder toString(final ToStringBuilder ts) {
        return ts.append("ID", this.getId());
    }

}
