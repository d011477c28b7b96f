/*
 * Maps a per-agency template to a table whose rows are unique by the agency column plus name. It
 * also declares the JPQL queries that read templates, look one up by name, or bulk-delete them.
 * Callers choose a query through the nested NamedQuery enum, whose constants carry the same
 * strings the annotations register, so the two lists must stay in step. The field constraints are
 * Bean Validation rules checked only when validation runs; the setters accept any value.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Every query filters on agencyId, so each read or delete stays inside one agency. The DELETE is a
 * bulk JPQL statement: it skips lifecycle callbacks such as the registered entity listener, and it
 * leaves instances already loaded in the persistence context unchanged.
 */
@NamedQueries({
      @jakarta.persistence.NamedQuery(name = MaterialSelectionListTemplate.FETCH_BY_AGENCY,
                  query = "SELECT m FROM MaterialSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId"),
      @jakarta.persistence.NamedQuery(name = MaterialSelectionListTemplate.FETCH_IDS_BY_AGENCY,
                  query = "SELECT m.id FROM MaterialSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId"),
      @jakarta.persistence.NamedQuery(name = MaterialSelectionListTemplate.FETCH_ENABLED_BY_AGENCY,
            query = "SELECT m FROM MaterialSelectionListTemplate m "
                  + "WHERE m.agencyId = :agencyId AND m.enabled = true"),
      @jakarta.persistence.NamedQuery(name = MaterialSelectionListTemplate.FETCH_BY_NAME,
                  query = "SELECT m FROM MaterialSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId AND m.name = :name"),
      @jakarta.persistence.NamedQuery(name = MaterialSelectionListTemplate.DELETE_BY_AGENCY_AND_IDS,
                  query = "DELETE FROM MaterialSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId AND m.id IN :ids"),
})
@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"AgencyISIL", "name"}))
@EntityListeners(AgencyIdVerifier.class)
public class MaterialSelectionListTemplate extends AbstractGenIdtEntity implements IsAgencyResource {
   // Wraps the query name strings as AbstractEntity.NamedQuery values, so callers pass a typed
   // constant rather than a raw string. Each constant's name must match one registered in
   // @NamedQueries, or the lookup fails at runtime.
   public enum NamedQuery implements AbstractEntity.NamedQuery {
      FETCH_BY_AGENCY(MaterialSelectionListTemplate.FETCH_BY_AGENCY),
      FETCH_IDS_BY_AGENCY(MaterialSelectionListTemplate.FETCH_IDS_BY_AGENCY),
      FETCH_ENABLED_BY_AGENCY(MaterialSelectionListTemplate.FETCH_ENABLED_BY_AGENCY),
      DELETE_BY_AGENCY_AND_IDS(MaterialSelectionListTemplate.DELETE_BY_AGENCY_AND_IDS),
      /**
       * Returns at most one row per agency and name, because of the unique constraint on the
       * table.
       */
      FETCH_BY_NAME(MaterialSelectionListTemplate.FETCH_BY_NAME);

      private String queryName;

      NamedQuery(String queryName) {
         this.queryName = queryName;
      }

      @Override
      public String getQueryName() {
         return queryName;
      }
   }

   // Shared with the @Size rule on name, so callers can check length against the same limit.
   public static final int NAME_MAX_LENGTH = 249;

   // These literals serve both as annotation attributes and as enum arguments. Annotation
   // attributes need compile-time constants, so they must stay static final literals.
   public static final String FETCH_BY_AGENCY = "MaterialSelectionListTemplate.byAgency";
   public static final String FETCH_IDS_BY_AGENCY = "MaterialSelectionListTemplate.idsByAgency";
   public static final String FETCH_ENABLED_BY_AGENCY = "MaterialSelectionListTemplate.enabledByAgency";
   public static final String FETCH_BY_NAME = "MaterialSelectionListTemplate.byName";
   public static final String DELETE_BY_AGENCY_AND_IDS = "MaterialSelectionListTemplate.deleteByAgencyAndIds";

   @NotBlank
   @Column(nullable = false)
   @Size(max = NAME_MAX_LENGTH)
   private String name;

   @Size(max = 255)
   private String description;

   @Size(max = 255)
   private String cql;

   @NotBlank
   @Column(nullable = false)
   @Size(max = 50)
   private String catalog;

   // A primitive, so a new instance starts disabled and shows up in FETCH_ENABLED_BY_AGENCY only
   // after setEnabled(true).
   @Column(nullable = false)
   private boolean enabled;

   // Stored in the AgencyISIL column, the column that the table's unique constraint pairs with
   // name.
   @NotNull
   @Column(name = "AgencyISIL", nullable = false)
   private AgencyId agencyId;

   // Plain nullable ids rather than mapped associations, so no related entity is loaded here, and
   // null means no default is set.
   @Column(name = "DefaultSupplierAgreementId")
   private Long defaultSupplierAgreementId;

   @Column(name = "DefaultAccountId")
   private Long defaultAccountId;

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getCql() {
      return cql;
   }

   public void setCql(String cql) {
      this.cql = cql;
   }

   public String getCatalog() {
      return catalog;
   }

   public void setCatalog(String catalog) {
      this.catalog = catalog;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public AgencyId getAgencyId() {
      return agencyId;
   }

   public void setAgencyId(AgencyId agencyId) {
      this.agencyId = agencyId;
   }

   public Long getDefaultSupplierAgreementId() {
      return defaultSupplierAgreementId;
   }

   public void setDefaultSupplierAgreementId(Long defaultSupplierAgreementId) {
      this.defaultSupplierAgreementId = defaultSupplierAgreementId;
   }

   public Long getDefaultAccountId() {
      return defaultAccountId;
   }

   public void setDefaultAccountId(Long defaultAccountId) {
      this.defaultAccountId = defaultAccountId;
   }
}
