/*
 * JPA entity for the ReceivedMaterialUpdate table; each row links one material id to an agency.
 * Ids come from the ReceivedMaterialUpdate_ID_SEQ sequence through the GEN_NAME generator, and
 * AgencyIdVerifier is registered as the entity listener for lifecycle callbacks. The named queries
 * read the distinct agencies, update ids and material ids per agency. They also delete rows for a
 * set of material ids. Callers run them by the public name constants declared on the class.
 */
package com.lorrovik.dl.receivematerial.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * JPQL queries use the entity and field names (agencyId), while the native queries below use the
 * table and column names (AgencyISIL, MaterialId).
 */
@NamedQueries({
    @NamedQuery(name = ReceivedMaterialUpdateEntity.FIND_DISTINCT_AGENCY_IDS, query = "SELECT DISTINCT r.agencyId FROM ReceivedMaterialUpdateEntity r"),
    @NamedQuery(name = ReceivedMaterialUpdateEntity.FETCH_MATERIAL_UPDATE_IDS_FOR_AGENCY, query = "SELECT r.id FROM ReceivedMaterialUpdateEntity r WHERE r.agencyId = :agencyId") })
@NamedNativeQueries({
        // Native delete: it bypasses the persistence context, so entities already loaded in the
        // current context are left unchanged in memory; :materialIds is bound to a collection of
        // ids.
        @NamedNativeQuery(name = ReceivedMaterialUpdateEntity.DELETE_RECEIVED_MATERIALS,
                query = "DELETE FROM ReceivedMaterialUpdate " +
                        " WHERE MaterialId IN (:materialIds)"
        ),
        @NamedNativeQuery(
                name = ReceivedMaterialUpdateEntity.FIND_MATERIAL_IDS_BY_AGENCY,
                query = "SELECT MaterialId FROM ReceivedMaterialUpdate " +
                        " WHERE AgencyISIL = :agencyId",
                resultClass = Long.class,
                resultSetMapping = ReceivedMaterialUpdateEntity.MATERIAL_ID_TO_LONG_MAPPER
        )
})
@SqlResultSetMapping(name = ReceivedMaterialUpdateEntity.MATERIAL_ID_TO_LONG_MAPPER, classes =
        @ConstructorResult(targetClass = Long.class, columns =
                @ColumnResult(name = "MaterialId", type = Long.class)))
@Entity
@Table(name = "ReceivedMaterialUpdate")
@SequenceGenerator(name = ReceivedMaterialUpdateEntity.GEN_NAME, sequenceName = "ReceivedMaterialUpdate_ID_SEQ")
@EntityListeners(AgencyIdVerifier.class)
public class ReceivedMaterialUpdateEntity extends AbstractEntity implements IsAgencyResource {
	// For ID generation.
    static final String GEN_NAME = "ReceivedMaterialUpdate_ID_GEN";

    // Names of the queries and mapping declared above; the annotations reference these same
    // constants, so lookups by these names always match.
    public static final String FETCH_MATERIAL_UPDATE_IDS_FOR_AGENCY = "ReceivedMaterialUpdateEntity.fetchMaterialUpdateIdsForAgency";
    public static final String DELETE_RECEIVED_MATERIALS = "ReceivedMaterialUpdateEntity.deleteReceivedMaterials";
    public static final String FIND_MATERIAL_IDS_BY_AGENCY = "ReceivedMaterialUpdateEntity.findMaterialIdsByAgency";
    // Names the result mapping that turns each row's MaterialId column into one Long for
    // FIND_MATERIAL_IDS_BY_AGENCY.
    public static final String MATERIAL_ID_TO_LONG_MAPPER = "ReceivedMaterialUpdateService.MATERIAL_ID_TO_LONG_MAPPER";
	public static final String FIND_DISTINCT_AGENCY_IDS = "ReceivedMaterialUpdateEntity.findDistinctAgencyIds";

    // Assigned from the sequence at persist time. A limit of 19 integer digits with no fraction
    // covers every positive long, whose maximum 9223372036854775807 has 19 digits.
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = ReceivedMaterialUpdateEntity.GEN_NAME)
	private Long id;

    /**
     * Agency identification.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "MaterialId", nullable = false)
	private Long materialId;

    public Long getId() {
        return id;
    }

    // Sets the key directly, outside sequence generation; it is final, so subclasses cannot change
    // that behaviour.
    public final void forceId(final Long id) {
		this.id = id;
	}

    // Returns true, consistent with the sequence-generated id.
    @Override
    public boolean hasAutoPK() {
        return true;
    }

    @NotNull
    public AgencyId getAgencyId() {
        return agencyId;
    }

    // The body does no null check of its own; a null is stored in the field as it is.
    public void setAgencyId(@NotNull AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @NotNull
    public Long getMaterialId() {
        return materialId;
    }

    // Stores the value unchecked; the @NotNull on the field and nullable=false on the column
    // describe the intended non-null rule.
    public void setMaterialId(@NotNull Long materialId) {
        this.materialId = materialId;
    }
}
