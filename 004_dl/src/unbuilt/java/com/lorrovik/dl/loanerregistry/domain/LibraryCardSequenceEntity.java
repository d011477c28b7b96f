/*
 * Stores a library card number sequence for one agency: a persisted range from rangeStart to
 * rangeEnd, the current position within it, and a flag recording that an automatic task was
 * created. AgencyIdVerifier is registered as an entity listener, and the two named queries fetch
 * an agency's sequences or only their ids. Prefix and length are not persisted, so after a load
 * they hold their defaults until set again.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity(name = "LibraryCardSequence")
@NamedQueries({
        @NamedQuery(name = LibraryCardSequenceEntity.FIND_BY_AGENCY_ID,
                query = "SELECT lcs FROM LibraryCardSequence lcs WHERE lcs.agencyId = :agencyId"),
        @NamedQuery(name = LibraryCardSequenceEntity.FIND_ALL_IDS_BY_AGENCY_ID,
                query = "SELECT lcs.id FROM LibraryCardSequence lcs WHERE lcs.agencyId = :agencyId")
})
@EntityListeners(AgencyIdVerifier.class)
public class LibraryCardSequenceEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FIND_BY_AGENCY_ID = "LibraryCardSequence.findByAgencyId";
    // Returns ids only, so no whole entities are loaded.
    public static final String FIND_ALL_IDS_BY_AGENCY_ID = "LibraryCardSequence.FIND_ALL_IDS_BY_AGENCY_ID";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @Column(nullable = false)
    private long rangeStart;

    @Column(nullable = false)
    private long rangeEnd;

    @Column(nullable = false)
    private long currentValue;

    @Column(nullable = false)
    private boolean autoTaskCreated;

    // Not mapped to a column; after a load it is null until setPrefix is called.
    @Transient
    private String prefix;

    // Also unmapped; reads 0 until setLength is called.
    @Transient
    private int length;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public long getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(long currentValue) {
        this.currentValue = currentValue;
    }

    // Adds exactly one with no check against rangeEnd; keeping currentValue inside the range is
    // left to the caller.
    public void incrementCurrentValue() {
        currentValue += 1;
    }

    public boolean isAutoTaskCreated() {
        return autoTaskCreated;
    }

    public void setAutoTaskCreated(boolean autoTaskCreated) {
        this.autoTaskCreated = autoTaskCreated;
    }

    public String getPrefix() {
        // An unset prefix reads as the empty string, so callers can concatenate it without a null
        // check.
        return prefix == null ? "" : prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
