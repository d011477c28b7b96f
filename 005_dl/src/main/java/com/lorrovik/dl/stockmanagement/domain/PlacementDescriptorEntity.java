/*
 * Abstract base for an agency's placement descriptors, whose concrete subclasses all share the
 * PlacementDescriptor table and are told apart by the Type column. It holds the agency id, a
 * non-blank short name of up to 8 characters and a non-blank name of up to 100 characters.
 * Subclasses build instances through the creating and copying constructors. Jackson writes the
 * concrete class into an @class property so a serialized descriptor reads back as the right
 * subclass. After each load, oldName holds the name as read, so comparing it with getName shows
 * whether the name has changed since.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.cachereloader.checksums.AgencyChecksum;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@Entity(name = "PlacementDescriptor")
@Table(name = "PlacementDescriptor")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "Type")
@SqlResultSetMapping(
        name = PlacementDescriptorEntity.CHECKSUM_MAPPING_NAME,
        classes = {
                @ConstructorResult(
                        targetClass = AgencyChecksum.class,
                        columns = {
                                @ColumnResult(name = "AgencyISIL"),
                                @ColumnResult(name = "Checksum")
                        }
                )
        }
)
@EntityListeners(AgencyIdVerifier.class)
public abstract class PlacementDescriptorEntity
        extends AbstractGenIdtEntity
        implements IsAgencyResource {
    // Names a result mapping that passes the AgencyISIL and Checksum columns of a native query to
    // the AgencyChecksum constructor.
    public static final String CHECKSUM_MAPPING_NAME = "PlacementDescriptorCache.AgencyChecksum";

    public static final Long NO_PLACEMENT_DESCRIPTOR_ID = -1L;

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @NotBlank
    @Size(max = 8)
    private String shortName;

    @NotBlank
    @Size(max = 100)
    private String name;

    // This field maps the discriminator column read-only. The provider writes Type from the
    // concrete subclass, and the field is filled from that column on load. A type set by the
    // constructors is therefore never written to the table.
    @NotNull
    @Column(name = "Type", nullable = false, insertable = false, updatable = false)
    @Enumerated(EnumType.STRING)
    private PlacementDescriptorType type;

    @Transient
    private String oldName;

    /**
     * Creates a new placement descriptor with the given values.
     */
    protected PlacementDescriptorEntity(AgencyId agencyId, String shortName, String name, PlacementDescriptorType type) {
        setValues(agencyId, shortName, name, type, null, null);
    }

    /**
     * Copy constructor for entity.
     */
    protected PlacementDescriptorEntity(PlacementDescriptorEntity placementDescriptor) {
        // The copy keeps the source's id and audit times, so it stands for the same row rather
        // than a new one.
        forceId(placementDescriptor.getId());
        setValues(placementDescriptor.agencyId,
                placementDescriptor.shortName,
                placementDescriptor.name,
                placementDescriptor.type,
                placementDescriptor.getAuditTrail().getCreatedTime(),
                placementDescriptor.getAuditTrail().getModifiedTime());
    }

    private void setValues(AgencyId agencyId, String shortName, String name, PlacementDescriptorType type, LocalDateTime creationTime, LocalDateTime modificationTime) {
        this.agencyId = agencyId;
        this.shortName = shortName;
        this.name = name;
        this.type = type;
        // Audit times change only when at least one of them is given. The creating constructor
        // passes two nulls and leaves the audit trail untouched. If only one time is given, the
        // other is set to null.
        if (null != creationTime || modificationTime != null) {
            getAuditTrail().setCreatedTime(creationTime);
            getAuditTrail().setModifiedTime(modificationTime);
        }
    }

    // Upper-cases the short name, so ab12 becomes AB12; a null short name stays null.
    public void prePersist() {
        forceShortNameToUpperCase();
    }

    private void forceShortNameToUpperCase() {
        if (shortName != null) {
            shortName = shortName.toUpperCase();
        }
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PlacementDescriptorType getType() {
        return type;
    }

    // Returns the name alone, which is null until a name is set.
    @Override
    public String toString() {
        return name;
    }

    public abstract PlacementDescriptorEntity copy();

    public boolean isDepartment() {
        return getType() == PlacementDescriptorType.Department;
    }

    public String getOldName() {
        return oldName;
    }

    // Runs after every load, including a refresh, so oldName then equals the name last read from
    // the database. A descriptor built through a constructor keeps oldName null until this runs.
    @PostLoad
    public void resetOldValues() {
        this.oldName = this.name;
    }
}
