/*
 * Links one material to one placement rule by storing both ids as plain Long columns in a join
 * table, so neither side is loaded as an entity through this class. Named JPQL queries remove
 * links in bulk by material or by rule, list link ids for a set of rules, and read each rule name
 * with the creation time of its link for one material. The nested enum lets callers pick a query
 * through the shared NamedQuery interface. The Names holder keeps the same strings as compile-time
 * constants, which annotations accept.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

/**
 * The DELETE queries run as bulk statements, so they skip entity lifecycle callbacks and leave
 * already loaded instances of this entity in the persistence context unchanged. The rule name
 * query joins on the id columns rather than an association and returns two-value rows of name and
 * creation time.
 */
@Entity
@NamedQueries(
    value = {
        @jakarta.persistence.NamedQuery(
            name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.DELETE_FOR_MATERIAL_ID,
            query =
                "DELETE FROM MaterialPlacementRuleConnectionEntity m WHERE m.materialId = :id "),
        @jakarta.persistence.NamedQuery(
            name = MaterialPlacementRuleConnectionEntity.NamedQuery.Names.DELETE_FOR_MATERIAL_IDS,
            query =
                "DELETE FROM MaterialPlacementRuleConnectionEntity m WHERE m.materialId IN (:ids)"),
        @jakarta.persistence.NamedQuery(
            name =
                MaterialPlacementRuleConnectionEntity.NamedQuery.Names
                    .DELETE_FOR_PLACEMENT_RULE_ID,
            query =
                "DELETE FROM MaterialPlacementRuleConnectionEntity"
                    + " m WHERE m.placementRuleId = :id "),
        @jakarta.persistence.NamedQuery(
            name =
                MaterialPlacementRuleConnectionEntity.NamedQuery.Names
                    .DELETE_FOR_PLACEMENT_RULE_IDS,
            query =
                "DELETE FROM MaterialPlacementRuleConnectionEntity"
                    + " m WHERE m.placementRuleId IN (:ids)"),
        @jakarta.persistence.NamedQuery(
            name =
                MaterialPlacementRuleConnectionEntity.NamedQuery.Names
                    .FETCH_IDS_FOR_PLACEMENT_RULE_IDS,
            query =
                "SELECT m.id FROM MaterialPlacementRuleConnectionEntity"
                    + " m WHERE m.placementRuleId IN (:ids)"),
        @jakarta.persistence.NamedQuery(
            name =
                MaterialPlacementRuleConnectionEntity.NamedQuery.Names
                    .FETCH_RULE_NAME_AND_TIMESTAMP_FOR_MATERIAL,
            query =
                "SELECT rule.name, con.auditTrail.createdTime FROM"
                    + " MaterialPlacementRuleConnectionEntity con JOIN PlacementRuleEntity"
                    + " rule ON con.placementRuleId = rule.id WHERE con.materialId = :id")
    })
@Table(name = "Material_PlacementRule")
@AgencyIdVerifier.Skip(reason = "This is a connection table")
public class MaterialPlacementRuleConnectionEntity extends AbstractGenIdtEntity {

  // These are raw ids rather than relationships, so removing a material or rule cascades nothing
  // to this table; the bulk delete queries cover that case.
  @Column
  @NotNull
  private Long materialId;

  @Column
  @NotNull
  private Long placementRuleId;

  // There is no null check here; the NotNull constraints are only enforced when Bean Validation
  // runs on the entity.
  public MaterialPlacementRuleConnectionEntity(Long materialId, Long placementRuleId) {
    this.materialId = materialId;
    this.placementRuleId = placementRuleId;
  }

  // JPA needs this no-argument constructor to build instances when it loads rows.
  public MaterialPlacementRuleConnectionEntity() {}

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

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Annotation attributes must be compile-time constants, and enum fields can't be, so the query
     * names live here and both the annotations and the enum reuse them.
     */
    static class Names {
      static final String DELETE_FOR_MATERIAL_ID =
          "MaterialPlacementRuleConnectionEntity.deleteForMaterialId";
      static final String DELETE_FOR_MATERIAL_IDS =
          "MaterialPlacementRuleConnectionEntity.deleteForMaterialIds";
      static final String FETCH_RULE_NAME_AND_TIMESTAMP_FOR_MATERIAL =
          "MaterialPlacementRuleConnectionEntity.fetchRuleNameAndTimestampForMaterial";
      static final String DELETE_FOR_PLACEMENT_RULE_ID =
          "MaterialPlacementRuleConnectionEntity.deleteForPlacementRuleId";
      static final String DELETE_FOR_PLACEMENT_RULE_IDS =
          "MaterialPlacementRuleConnectionEntity.deleteForPlacementRuleIds";
      static final String FETCH_IDS_FOR_PLACEMENT_RULE_IDS =
          "MaterialPlacementRuleConnectionEntity.fetchIdsForPlacementRuleIds";

      private Names() {}
    }
  }
}
