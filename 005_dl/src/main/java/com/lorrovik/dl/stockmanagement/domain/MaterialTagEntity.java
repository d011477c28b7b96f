/*
 * Maps the MaterialTag table. Each tag belongs to one agency and carries a name and a removal
 * flag, and it is linked to materials through the Material_MaterialTag join table, which this
 * class reaches only by native SQL. JPQL queries select tags or their ids by agency, by an id
 * list, or by agency and name. Native queries find which materials already carry a tag and insert
 * new links. The nested NamedQuery enum wraps each query name so callers pass an enum value, and
 * its Params class lists the bind-parameter names.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

/**
 * The JPQL strings write :agencyId, :ids and :name literally rather than through
 * NamedQuery.Params, so a renamed Params constant must be changed here too or binding fails.
 * FETCH_BY_NAME also filters on agency, so the same name under different agencies does not
 * collide.
 */
@NamedQueries({
        @jakarta.persistence.NamedQuery(
                name = MaterialTagEntity.NamedQuery.Names.FETCH_ALL_IDS_FOR_AGENCY,
                query = "SELECT tag.id"
                        + " FROM MaterialTagEntity tag"
                        + " WHERE tag.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(
                name = MaterialTagEntity.NamedQuery.Names.FETCH_ALL_FOR_AGENCY,
                query = "SELECT tag"
                        + " FROM MaterialTagEntity tag"
                        + " WHERE tag.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(
                name = MaterialTagEntity.NamedQuery.Names.FETCH_BY_IDS,
                query = "SELECT tag"
                        + " FROM MaterialTagEntity tag"
                        + " WHERE tag.id IN(:ids)"),
        @jakarta.persistence.NamedQuery(
                name = MaterialTagEntity.NamedQuery.Names.FETCH_BY_NAME,
                query = "SELECT tag"
                        + " FROM MaterialTagEntity tag"
                        + " WHERE tag.agencyId = :agencyId"
                        + " AND tag.name = :name")
})

@NamedNativeQueries({
        // The select returns only those supplied material ids that already have a link row for the
        // given tag id: for materials 10, 11 and 12 where only 11 is linked, the result is [11],
        // built as Long values through the mapping below. The insert binds its whole VALUES list
        // through one parameter, so the caller supplies the rows as (MaterialId, MaterialTagId)
        // pairs in that column order.
        @NamedNativeQuery(
                name = MaterialTagEntity.NamedQuery.Names.FETCH_MATERIAL_IDS_WITH_TAG,
                query = "SELECT MaterialId"
                        + " FROM Material_MaterialTag"
                        + " WHERE MaterialTagId = :" + MaterialTagEntity.NamedQuery.Params.ID
                        + " AND MaterialId"
                        + " IN (:" + MaterialTagEntity.NamedQuery.Params.MATERIAL_IDS + ")",
                resultClass = Long.class,
                resultSetMapping = MaterialTagEntity.MATERIAL_ID_TO_LONG_MAPPER),
        @NamedNativeQuery(name = MaterialTagEntity.NamedQuery.Names.INSERT_TAG_FOR_MATERIALS,
                query = "INSERT INTO Material_MaterialTag (MaterialId, MaterialTagId)"
                        + " VALUES :" + MaterialTagEntity.NamedQuery.Params.VALUE_TUPLES)
})

@SqlResultSetMapping(
        name = MaterialTagEntity.MATERIAL_ID_TO_LONG_MAPPER,
        classes = @ConstructorResult(
                targetClass = Long.class,
                columns = @ColumnResult(name = "MaterialId", type = Long.class)))

@Entity
@Table(name = "MaterialTag")
@EntityListeners(AgencyIdVerifier.class)
public class MaterialTagEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Names the result mapping that builds a Long from the MaterialId column, and it must stay a
    // compile-time constant because the annotations above reference it.
    public static final String MATERIAL_ID_TO_LONG_MAPPER = "MATERIAL_ID_TO_LONG_MAPPER";

    // Required both by the validation constraint and by the not-null AgencyISIL column.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Limited to 50 characters by validation, and with no column name given it maps to the default
    // column for the field.
    @NotNull
    @Size(max = 50)
    private String name;

    // A primitive, so a freshly built tag holds false until it is set.
    @Column
    private boolean removeOnPlacementChange;

    /**
     * @return the agencyId
     */
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * @param agencyISIL the agencyISIL to set
     */
    @Override
    public void setAgencyId(AgencyId agencyISIL) {
        // The parameter name differs, but the value is stored in agencyId, which is persisted to
        // AgencyISIL.
        this.agencyId = agencyISIL;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the removeOnPlacementChange
     */
    public boolean isRemoveOnPlacementChange() {
        return removeOnPlacementChange;
    }

    /**
     * @param removeOnPlacementChange the removeOnPlacementChange to set
     */
    public void setRemoveOnPlacementChange(boolean removeOnPlacementChange) {
        this.removeOnPlacementChange = removeOnPlacementChange;
    }

    // Each constant wraps one of the query names declared on this class, and getQueryName hands
    // that string back through the AbstractEntity.NamedQuery interface so shared code can run the
    // query.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_ALL_IDS_FOR_AGENCY(Names.FETCH_ALL_IDS_FOR_AGENCY),
        FETCH_ALL_FOR_AGENCY(Names.FETCH_ALL_FOR_AGENCY),
        FETCH_BY_IDS(Names.FETCH_BY_IDS),
        FETCH_BY_NAME(Names.FETCH_BY_NAME),
        FETCH_MATERIAL_IDS_WITH_TAG(Names.FETCH_MATERIAL_IDS_WITH_TAG),
        INSERT_TAG_FOR_MATERIALS(Names.INSERT_TAG_FOR_MATERIALS);

        private String queryName;

        private NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return this.queryName;
        }

        /**
         * The names are compile-time constants because annotation attributes need constant
         * expressions. They sit in a nested class because an enum constant's arguments cannot
         * refer to the enum's own static fields.
         */
        static class Names {

            static final String FETCH_ALL_IDS_FOR_AGENCY = "MaterialTagEntity.fetchAllIdsForAgency";
            static final String FETCH_ALL_FOR_AGENCY = "MaterialTagEntity.fetchAllForAgency";
            static final String FETCH_BY_IDS = "MaterialTagEntity.fetchByIds";
            static final String FETCH_BY_NAME = "MaterialTagEntity.fetchByName";
            static final String FETCH_MATERIAL_IDS_WITH_TAG = "MaterialTagEntity.fetchMaterialIdsWithTag";
            static final String INSERT_TAG_FOR_MATERIALS = "MaterialTagEntity.insertTagForMaterials";

            private Names() {}
        }

        /**
         * These are the bind-parameter names the queries above expect, and AGENCY_ID serves
         * FETCH_ALL_IDS_FOR_AGENCY, FETCH_ALL_FOR_AGENCY and FETCH_BY_NAME.
         */
        public static class Params {
            /** @see #FETCH_ALL_IDS_FOR_AGENCY */
            /** @see #FETCH_ALL_FOR_AGENCY */
            /** @see #FETCH_BY_NAME */

            public static final String AGENCY_ID = "agencyId";

            /** @see #FETCH_BY_IDS */
            public static final String IDS = "ids";
            /** @see #FETCH_MATERIAL_IDS_WITH_TAG */
            public static final String MATERIAL_IDS = "materialIds";

            /** @see #FETCH_BY_NAME */
            public static final String NAME = "name";
            /** @see #FETCH_MATERIAL_IDS_WITH_TAG */
            public static final String ID = "id";
            /** @see #INSERT_TAG_FOR_MATERIALS */
            public static final String VALUE_TUPLES = "valueTuples";

            private Params() {}
        }
    }

}
