/*
 * Maps a JPA entity onto the Material_PlacementRule table, where each row links one material id to
 * one placement rule id. Its named queries remove links by material or by rule, list link ids for
 * a set of rules, and read the rule name and link creation time for a material by joining to
 * PlacementRuleEntity. The nested NamedQuery enum lets callers pick these queries by constant
 * instead of by string.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Each query name comes from a constant in the nested Names class, because annotation attributes
 * must be compile-time constants, which an enum field such as queryName is not.
 */
@NamedQueries(
		{
				// The DELETE statements are JPQL bulk operations, so they run directly against the
				// database and do not update link instances already loaded in the persistence
				// context. The last query returns one row of rule name and creation time per link,
				// so a material linked to several rules yields several rows.
				@javax.persistence.NamedQuery(
						name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.DELETE_FOR_MATERIAL_ID,
						query = "DELETE FROM MaterialPlacementRuleConnectionEntity m " +
								"WHERE m.materialId = :id "),
				@javax.persistence.NamedQuery(
						name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.DELETE_FOR_MATERIAL_IDS,
						query = "DELETE FROM MaterialPlacementRuleConnectionEntity m " +
								"WHERE m.materialId IN (:ids)"),

				@javax.persistence.NamedQuery(
						name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.DELETE_FOR_PLACEMENT_RULE_ID,
						query = "DELETE FROM MaterialPlacementRuleConnectionEntity m " +
								"WHERE m.placementRuleId = :id "),
				@javax.persistence.NamedQuery(
						name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.DELETE_FOR_PLACEMENT_RULE_IDS,
						query = "DELETE FROM MaterialPlacementRuleConnectionEntity m " +
								"WHERE m.placementRuleId IN (:ids)"),
				@javax.persistence.NamedQuery(
						name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.FETCH_IDS_FOR_PLACEMENT_RULE_IDS,
						query = "SELECT m.id FROM MaterialPlacementRuleConnectionEntity m " +
								"WHERE m.placementRuleId IN (:ids)"),
				@javax.persistence.NamedQuery(
						name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.FETCH_RULE_NAME_AND_TIMESTAMP_FOR_MATERIAL,
						query =
								"SELECT rule.name, con.auditTrail.createdTime " +
										"FROM MaterialPlacementRuleConnectionEntity con " +
										"JOIN PlacementRuleEntity rule " +
										"ON con.placementRuleId = rule.id " +
										"WHERE con.materialId = :id")
		}
)
@Entity
@Table(name = "Material_PlacementRule")
@AgencyIdVerifier.Skip(reason = "This is a connection table")
public class MaterialPlacementRuleConnectionEntity extends AbstractGenIdtEntity {

	// Stored as a bare id column, not a mapped relation, so the queries compare it with raw ids;
	// @NotNull marks it as required for bean validation.
	@SuppressWarnings("unused")
	@Column
	@NotNull
	private Long materialId;
	// Also a bare id; the fetch query matches it to PlacementRuleEntity.id through an explicit ON
	// clause.
	@SuppressWarnings("unused")
	@Column
	@NotNull
	private Long placementRuleId;

	public MaterialPlacementRuleConnectionEntity(Long materialId, Long placementRuleId) {
		this.materialId = materialId;
		this.placementRuleId = placementRuleId;
	}

	// No-argument constructor that JPA needs to instantiate the rows it loads.
	public MaterialPlacementRuleConnectionEntity() {
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	public Long getPlacementRuleId() {
		return placementRuleId;
	}

	public void setPlacementRuleId(Long placementRuleId) {
		this.placementRuleId = placementRuleId;
	}

	// Each constant holds the name under which its query is registered in the annotations above,
	// returned by getQueryName.
	public enum NamedQuery implements AbstractEntity.NamedQuery {

		DELETE_FOR_MATERIAL_ID(Names.DELETE_FOR_MATERIAL_ID),
		DELETE_FOR_MATERIAL_IDS(Names.DELETE_FOR_MATERIAL_IDS),
		DELETE_FOR_PLACEMENT_RULE_ID(Names.DELETE_FOR_PLACEMENT_RULE_ID),
		DELETE_FOR_PLACEMENT_RULE_IDS(Names.DELETE_FOR_PLACEMENT_RULE_IDS),
		FETCH_IDS_FOR_PLACEMENT_RULE_IDS(Names.FETCH_IDS_FOR_PLACEMENT_RULE_IDS),
		FETCH_RULE_NAME_AND_TIMESTAMP_FOR_MATERIAL(Names.FETCH_RULE_NAME_AND_TIMESTAMP_FOR_MATERIAL);

		private final String queryName;

		NamedQuery(String queryName) {
			this.queryName = queryName;
		}

		public String getQueryName() {
			return queryName;
		}

		static class Names {

			static final String DELETE_FOR_MATERIAL_ID = "MaterialPlacementRuleConnectionEntity.deleteForMaterialId";
			static final String DELETE_FOR_MATERIAL_IDS = "MaterialPlacementRuleConnectionEntity.deleteForMaterialIds";
			static final String FETCH_RULE_NAME_AND_TIMESTAMP_FOR_MATERIAL = "MaterialPlacementRuleConnectionEntity.fetchRuleNameAndTimestampForMaterial";
			static final String DELETE_FOR_PLACEMENT_RULE_ID = "MaterialPlacementRuleConnectionEntity.deleteForPlacementRuleId";
			static final String DELETE_FOR_PLACEMENT_RULE_IDS = "MaterialPlacementRuleConnectionEntity.deleteForPlacementRuleIds";
			static final String FETCH_IDS_FOR_PLACEMENT_RULE_IDS = "MaterialPlacementRuleConnectionEntity.fetchIdsForPlacementRuleIds";

			private Names() {
			}
		}
	}
}
