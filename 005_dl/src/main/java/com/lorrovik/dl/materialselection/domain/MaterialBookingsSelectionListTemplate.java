/*
 * Persistent template, owned by one agency, with a name unique within that agency, an optional
 * description, an enabled flag, a required bookingsBelow count and an optional branch. The named
 * queries read templates of one agency (all, only ids, only enabled, or by name), bulk-delete
 * chosen ids of one agency, and detach a branch from the templates that reference it. The nested
 * NamedQuery enum wraps each query name in a typed constant through AbstractEntity.NamedQuery.
 * AgencyIdVerifier is registered as an entity listener, and getAgencyId is the value the class
 * exposes as an IsAgencyResource.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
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
 * Five of the six queries filter on agencyId, so a caller always gets or touches the rows of one
 * agency; the branch update is the only one that does not.
 */
@NamedQueries({
    // The annotation is spelled fully qualified, which keeps it apart from this class's own nested
    // NamedQuery enum.
    @jakarta.persistence.NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_BY_AGENCY,
                query = "SELECT m FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId"),

    @jakarta.persistence.NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_IDS_BY_AGENCY,
                query = "SELECT m.id FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId"),

    @jakarta.persistence.NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_ENABLED_BY_AGENCY,
                query = "SELECT m FROM MaterialBookingsSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId AND m.enabled = true"),

    @jakarta.persistence.NamedQuery(name = MaterialBookingsSelectionListTemplate.DELETE_BY_AGENCY_AND_IDS,
                query = "DELETE FROM MaterialBookingsSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId AND m.id IN :ids"),

    @jakarta.persistence.NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_BY_NAME,
                query = "SELECT m FROM MaterialBookingsSelectionListTemplate m "
                        + "WHERE m.agencyId = :agencyId AND m.name = :name"),

    @jakarta.persistence.NamedQuery(name = MaterialBookingsSelectionListTemplate.REMOVE_TEMPLATE_BRANCH_ISIL,
      query = "UPDATE MaterialBookingsSelectionListTemplate SET branchId = null, "
        + " auditTrail.modifiedBy = :modifiedBy, "
        + " auditTrail.modifiedTime = :modifiedTime, "
        + " version = version + 1 "
        + "WHERE branchId = :branchId AND deleted = false")
})
@Entity
@Table(uniqueConstraints =
          @UniqueConstraint(name = MaterialBookingsSelectionListTemplate.UNIQUE_CONSTRAINT_NAME,
                            columnNames = {"AgencyISIL", "name"}))
@EntityListeners(value = AgencyIdVerifier.class)
public class MaterialBookingsSelectionListTemplate extends AbstractGenIdtEntity implements IsAgencyResource {

  // Maximum name length enforced by the @Size check on name.
  public static final int NAME_MAX_LENGTH = 249;

  public static final String UNIQUE_CONSTRAINT_NAME = "UK_MaterialBookingsSelectionListTemplate_NameAndAgencyISIL";
  public static final String FETCH_BY_AGENCY = "MaterialBookingsSelectionListTemplate.fetchTemplatesByAgency";
  public static final String FETCH_IDS_BY_AGENCY = "MaterialBookingsSelectionListTemplate.fetchTemplateIdsByAgency";
  public static final String FETCH_ENABLED_BY_AGENCY =
                                      "MaterialBookingsSelectionListTemplate.fetchEnabledTemplatesByAgency";

  public static final String DELETE_BY_AGENCY_AND_IDS =
                                       "MaterialBookingsSelectionListTemplate.deleteByAgencyAndIds";
  public static final String FETCH_BY_NAME = "MaterialBookingsSelectionListTemplate.fetchByName";
  // Bulk update that clears branchId on every non-deleted template of the given branch in any
  // agency. Because it bypasses the entity manager, it must set the audit fields and raise version
  // by hand, for example from 3 to 4, so copies still loaded with the old version count as stale.
  public static final String REMOVE_TEMPLATE_BRANCH_ISIL =
    "MaterialBookingsSelectionListTemplate.removeTemplateBranchIsil";

  // @NotBlank needs at least one non-whitespace character, so an empty or all-space name fails
  // before the not-null column is reached.
  @NotBlank
  @Column(nullable = false)
  @Size(max = MaterialBookingsSelectionListTemplate.NAME_MAX_LENGTH)
  private String name;

  // Optional, but limited to 255 characters when present.
  @Size(max = 255)
  private String description;

  // Primitive boolean, so a new template starts disabled and is not returned by
  // FETCH_ENABLED_BY_AGENCY until it is enabled.
  @Column(nullable = false)
  private boolean enabled;

  // Boxed Integer, so a missing value stays null and fails validation rather than defaulting to 0.
  @NotNull
  @Column(name = "BookingsBelow")
  private Integer bookingsBelow;

  // Every agency-scoped query compares this column with the :agencyId parameter, and getAgencyId
  // returns it for the IsAgencyResource contract.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Optional; REMOVE_TEMPLATE_BRANCH_ISIL resets it to null on all templates that point to a
  // branch.
  @Column(name = "BranchISIL")
  private BranchId branchId;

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

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Integer getBookingsBelow() {
    return bookingsBelow;
  }

  public void setBookingsBelow(Integer bookingsBelow) {
    this.bookingsBelow = bookingsBelow;
  }

  @Override
  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public BranchId getBranchId() {
    return branchId;
  }

  public void setBranchId(BranchId branchId) {
    this.branchId = branchId;
  }

  // Each of the six constants holds the name of one query declared above, so callers pass a typed
  // value and getQueryName gives back the string; a new query needs both an annotation and a
  // constant here.
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    FETCH_BY_AGENCY(MaterialBookingsSelectionListTemplate.FETCH_BY_AGENCY),
    FETCH_IDS_BY_AGENCY(MaterialBookingsSelectionListTemplate.FETCH_IDS_BY_AGENCY),
    FETCH_ENABLED_BY_AGENCY(MaterialBookingsSelectionListTemplate.FETCH_ENABLED_BY_AGENCY),
    DELETE_BY_AGENCY_AND_IDS(MaterialBookingsSelectionListTemplate.DELETE_BY_AGENCY_AND_IDS),
    FETCH_BY_NAME(MaterialBookingsSelectionListTemplate.FETCH_BY_NAME),
    REMOVE_TEMPLATE_BRANCH_ISIL(MaterialBookingsSelectionListTemplate.REMOVE_TEMPLATE_BRANCH_ISIL);

    /**
     * Set only by the constructor, from the string constant of the same name.
     */
    private String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    public String getQueryName() {
      return queryName;
    }
  }

}
