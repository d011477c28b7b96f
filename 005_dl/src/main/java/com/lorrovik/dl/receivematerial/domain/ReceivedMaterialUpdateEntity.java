/*
 * Persists pairs of an agency id and a material id as rows of the ReceivedMaterialUpdate table,
 * and declares the named queries that list, look up and delete those rows. The JPQL queries
 * address the entity and its fields (agencyId, id), while the native queries address the table and
 * its columns (AgencyISIL, MaterialId), so renaming a field or a column means updating different
 * queries. The id comes from a database sequence, and AgencyIdVerifier is registered as the entity
 * listener.
 */
package com.lorrovik.dl.receivematerial.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

/**
 * The first query returns each agency id present in the table once; the second returns the
 * generated row ids for the single agency bound to the :agencyId parameter.
 */
@NamedQueries({@NamedQuery(name = ReceivedMaterialUpdateEntity.FIND_DISTINCT_AGENCY_IDS,
        query = (""
                + "SELECT DISTINCT r.agencyId FROM ReceivedMaterialUpdateEntity r")),
        @NamedQuery(name = ReceivedMaterialUpdateEntity.FETCH_MATERIAL_UPDATE_IDS_FOR_AGENCY,
                query = (""
                        + "SELECT r.id FROM ReceivedMaterialUpdateEntity r "
                        + "WHERE r.agencyId = :agencyId"))
})

@NamedNativeQueries({@NamedNativeQuery(name = ReceivedMaterialUpdateEntity.DELETE_RECEIVED_MATERIALS,
        query = (""
                + "DELETE FROM ReceivedMaterialUpdate "
                + " WHERE MaterialId IN (:materialIds)"))
        ,@NamedNativeQuery(name = ReceivedMaterialUpdateEntity.FIND_MATERIAL_IDS_BY_AGENCY,
        query = (""
                + "SELECT MaterialId FROM ReceivedMaterialUpdate "
                + " WHERE AgencyISIL = :agencyId"),
        resultSetMapping = ReceivedMaterialUpdateEntity.MATERIAL_ID_TO_LONG_MAPPER
        ,resultClass = Long.class)
})
@SqlResultSetMapping(name = ReceivedMaterialUpdateEntity.MATERIAL_ID_TO_LONG_MAPPER,
classes = {@ConstructorResult(columns = {@ColumnResult(name = "MaterialId", type = Long.class)},
 targetClass = Long.class)
})
@Entity
@Table(name = "ReceivedMaterialUpdate")
@SequenceGenerator(name = "ReceivedMaterialUpdate_ID_GEN", sequenceName = "ReceivedMaterialUpdate_ID_SEQ")
@EntityListeners(AgencyIdVerifier.class)
public class ReceivedMaterialUpdateEntity extends AbstractEntity implements IsAgencyResource  {


    // This value must stay equal to the literal name in the class-level @SequenceGenerator,
    // because @GeneratedValue looks the generator up by this constant.
    static final String GEN_NAME = "ReceivedMaterialUpdate_ID_GEN";

    public static final String FETCH_MATERIAL_UPDATE_IDS_FOR_AGENCY = "ReceivedMaterialUpdateEntity.fetchMaterialUpdateIdsForAgency";
    public static final String DELETE_RECEIVED_MATERIALS = "ReceivedMaterialUpdateEntity.deleteReceivedMaterials";
    public static final String FIND_MATERIAL_IDS_BY_AGENCY = "ReceivedMaterialUpdateEntity.findMaterialIdsByAgency";
    // This name only has to match between @SqlResultSetMapping and the resultSetMapping of the
    // native material-id query; its prefix differs from the query names.
    public static final String MATERIAL_ID_TO_LONG_MAPPER = "ReceivedMaterialUpdateService.MATERIAL_ID_TO_LONG_MAPPER";
    public static final String FIND_DISTINCT_AGENCY_IDS = "ReceivedMaterialUpdateEntity.findDistinctAgencyIds";

    // Filled from ReceivedMaterialUpdate_ID_SEQ on insert and never changed afterwards (updatable
    // = false); @Digits allows up to 19 whole digits, which is the length of the largest Long
    // value.
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = GEN_NAME)
    private Long id;

    @Override
    public Long getId() {
        return this.id;
    }

    // Sets the id directly, bypassing the sequence; it is final, so subclasses cannot change this
    // behaviour.
    public final void forceId(Long id) {
        this.id = id;
    }

    // Always returns true, which matches the sequence-generated id above.
    @Override
    public boolean hasAutoPK() {
        return true;
    }

    // The native queries filter on the column name AgencyISIL, not on the field name.
    @Column(name = "AgencyISIL", nullable = false)
    @NotNull
    private AgencyId agencyId;

    @Override
    @NotNull
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(@NotNull final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // The native delete compares this column against the :materialIds list, and the native select
    // returns it as Long through MATERIAL_ID_TO_LONG_MAPPER.
    @Column(name = "MaterialId", nullable = false)
    @NotNull
    private Long materialId;

    @NotNull
    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(@NotNull Long materialId) {
        this.materialId = materialId;
    }
}
