/*
 * Persists per-agency tags for materials. It declares the queries that read tags and the native
 * queries that read and write the Material_MaterialTag link table. Callers pick a query through
 * the nested NamedQuery enum and bind values under the names in its Params class. Link rows are
 * only touched by the native SQL, so this entity holds no collection of materials.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

@EntityListeners(AgencyIdVerifier.class)
@Entity
@Table(name = "MaterialTag")
@NamedQueries({
	// The JPQL queries are scoped by agencyId, except FETCH_BY_IDS, which matches ids alone.
	// FETCH_BY_NAME matches the name exactly within one agency.
	@javax.persistence.NamedQuery(name = MaterialTagEntity.NamedQuery.Names.FETCH_ALL_IDS_FOR_AGENCY,
		query = "SELECT tag.id FROM MaterialTagEntity tag WHERE tag.agencyId = :agencyId"),
	@javax.persistence.NamedQuery(name = MaterialTagEntity.NamedQuery.Names.FETCH_ALL_FOR_AGENCY,
		query = "SELECT tag FROM MaterialTagEntity tag WHERE tag.agencyId = :agencyId"),
	@javax.persistence.NamedQuery(name = MaterialTagEntity.NamedQuery.Names.FETCH_BY_IDS,
		query = "SELECT tag FROM MaterialTagEntity tag WHERE tag.id IN(:ids)"),
	@javax.persistence.NamedQuery(name = MaterialTagEntity.NamedQuery.Names.FETCH_BY_NAME,
		query = "SELECT tag FROM MaterialTagEntity tag WHERE tag.agencyId = :agencyId AND tag.name = :name")
})
@NamedNativeQueries({
	// These run as plain SQL against the link table. The first keeps only those of the given
	// material ids that carry the tag :id, so passing ids 5, 6 and 7 with only 6 tagged returns 6.
	// The insert takes the whole VALUES list from the single :valueTuples parameter, so the caller
	// must supply every (MaterialId, MaterialTagId) pair in that shape.
	@NamedNativeQuery(
		name = MaterialTagEntity.NamedQuery.Names.FETCH_MATERIAL_IDS_WITH_TAG,
		query = "SELECT MaterialId FROM Material_MaterialTag WHERE MaterialTagId = :id AND MaterialId IN (:materialIds)",
		resultClass = Long.class,
		resultSetMapping = MaterialTagEntity.MATERIAL_ID_TO_LONG_MAPPER),
	@NamedNativeQuery(
		name = MaterialTagEntity.NamedQuery.Names.INSERT_TAG_FOR_MATERIALS,
		query = "INSERT INTO Material_MaterialTag (MaterialId, MaterialTagId) VALUES :valueTuples")
})
@SqlResultSetMapping(
	name = MaterialTagEntity.MATERIAL_ID_TO_LONG_MAPPER,
	classes = @ConstructorResult(
		targetClass = Long.class,
		columns = @ColumnResult(name = "MaterialId", type = Long.class)
	)
)
public class MaterialTagEntity extends AbstractGenIdtEntity implements IsAgencyResource {

	// The same string names the result set mapping and is referenced by the material-id native
	// query, so both must stay in step.
	public static final String MATERIAL_ID_TO_LONG_MAPPER = "MATERIAL_ID_TO_LONG_MAPPER";

	// Required, and checked by the registered AgencyIdVerifier listener whenever the entity's
	// lifecycle events fire.
	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	// Required and at most 50 characters. Validation rejects longer names before they are saved.
	@NotNull
	@Size(max = 50)
	private String name;

	// Stored as a plain boolean column. Java's default value, false, applies until a caller sets
	// it.
	@Column
	private boolean removeOnPlacementChange;

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isRemoveOnPlacementChange() {
		return removeOnPlacementChange;
	}

	public void setRemoveOnPlacementChange(boolean removeOnPlacementChange) {
		this.removeOnPlacementChange = removeOnPlacementChange;
	}

	// Annotation attributes need compile-time constant strings, which enum constants are not. So
	// the query names live in Names, and each enum constant carries the matching string back to
	// callers through getQueryName.
	public enum NamedQuery implements AbstractEntity.NamedQuery {

		FETCH_ALL_IDS_FOR_AGENCY(Names.FETCH_ALL_IDS_FOR_AGENCY),
		FETCH_ALL_FOR_AGENCY(Names.FETCH_ALL_FOR_AGENCY),
		FETCH_BY_IDS(Names.FETCH_BY_IDS),
		FETCH_BY_NAME(Names.FETCH_BY_NAME),
		FETCH_MATERIAL_IDS_WITH_TAG(Names.FETCH_MATERIAL_IDS_WITH_TAG),
		INSERT_TAG_FOR_MATERIALS(Names.INSERT_TAG_FOR_MATERIALS);

		private String queryName;

		/**
		 * Kept package-private so that only the annotations and the enum read these raw strings.
		 * Each string must be unique among the persistence unit's named queries.
		 */
		static class Names {
			static final String FETCH_ALL_IDS_FOR_AGENCY = "MaterialTagEntity.fetchAllIdsForAgency";
			static final String FETCH_ALL_FOR_AGENCY = "MaterialTagEntity.fetchAllForAgency";
			static final String FETCH_BY_IDS = "MaterialTagEntity.fetchByIds";
			static final String FETCH_BY_NAME = "MaterialTagEntity.fetchByName";
			static final String FETCH_MATERIAL_IDS_WITH_TAG = "MaterialTagEntity.fetchMaterialIdsWithTag";
			static final String INSERT_TAG_FOR_MATERIALS = "MaterialTagEntity.insertTagForMaterials";

			private Names() { }
		}

		NamedQuery(String queryName) {
			this.queryName = queryName;
		}

		@Override
		public String getQueryName() {
			return queryName;
		}

		/**
		 * Each value must match a placeholder written in the query text above, such as :agencyId
		 * or :materialIds, or parameter binding fails.
		 */
		public static class Params {
			public static final String AGENCY_ID = "agencyId";
			public static final String IDS = "ids";
			public static final String MATERIAL_IDS = "materialIds";
			public static final String NAME = "name";
			public static final String ID = "id";
			public static final String VALUE_TUPLES = "valueTuples";

			private Params() {}
		}
	}
}
