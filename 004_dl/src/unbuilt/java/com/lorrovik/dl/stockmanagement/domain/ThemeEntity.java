/*
 * JPA entity for the Theme table: a per-agency theme with a responsible branch, a date window,
 * optional material and float group ids, and a many-to-many link to placements through the
 * ThemePlacements join table. Bean Validation annotations on the fields and two AssertTrue methods
 * enforce the field rules and the date window, and AgencyIdVerifier is registered as an entity
 * listener. Queries are declared as JPQL named queries plus one native delete; the nested
 * NamedQuery enum wraps each query name so callers select a query by enum value. isActive and
 * getActivePlacementForBranch answer from the loaded state at call time.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/** This entity represents a theme. */
@NamedQueries({
  // Each name comes from a constant below that the enum also wraps, so the name JPA registers and
  // the one callers resolve stay the same. The two UPDATE statements raise version and set the
  // audit fields themselves, because JPA bulk updates bypass the persistence context and do not
  // touch versions; entities already loaded keep their old values. The recurrent update moves both
  // dates one year ahead, and only for that agency's recurrent themes whose toDate is before
  // :currentDate; the branch update only changes themes not marked deleted.
  @javax.persistence.NamedQuery(
      name = ThemeEntity.FETCH_ALL_FOR_AGENCY,
      query = "select t from ThemeEntity t where t.agencyId = :agencyId"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAME,
      query = "select t from ThemeEntity t where t.agencyId = :agencyId and t.name = :themeName"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAMES,
      query =
          "select t from ThemeEntity t where t.agencyId = :agencyId and t.name IN :themeNames"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.FETCH_ALL_IDS_FOR_AGENCY,
      query = "select t.id from ThemeEntity t where t.agencyId = :agencyId"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID,
      query =
          "SELECT t FROM ThemeEntity t WHERE t.agencyId = :agencyId AND t.floatGroupId = :floatGroupId"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.COUNT_THEMES_WITH_MATERIALGROUP_ID,
      query =
          "SELECT COUNT(t) FROM ThemeEntity t WHERE t.agencyId = :agencyId AND t.materialGroupId = :materialGroupId"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.UPDATE_RECURRENT_THEMES,
      query =
          "UPDATE ThemeEntity SET fromDate = DATEADD(year, 1, fromDate), toDate = DATEADD(year, 1, toDate), version = version + 1, auditTrail.modifiedTime= :modifiedTime, auditTrail.modifiedBy = :modifiedBy WHERE agencyId = :agencyId AND recurrent = true AND toDate < :currentDate"),
  @javax.persistence.NamedQuery(
      name = ThemeEntity.UPDATE_THEMES_WITH_NEW_BRANCH,
      query =
          "UPDATE ThemeEntity SET responsibleBranch.id = :newBranchId,  version = version + 1, auditTrail.modifiedTime = :modifiedTime, auditTrail.modifiedBy = :modifiedBy WHERE responsibleBranch.id = :oldBranchId AND deleted = false")
})
@NamedNativeQuery(
    name = ThemeEntity.DELETE_THEME_PLACEMENTS_FOR_BRANCH,
    query =
        "DELETE FROM ThemePlacements WHERE PlacementId IN (SELECT p.Id from Placement p WHERE p.BranchId = :oldBranchId)")
@Entity
@Table(name = "Theme")
@EntityListeners(AgencyIdVerifier.class)
public class ThemeEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  public static final String FETCH_ALL_FOR_AGENCY = "ThemeEntity.fetchAllForAgency";
  public static final String FETCH_ALL_FOR_AGENCY_BY_NAME = "ThemeEntity.fetchAllForAgencyByName";
  public static final String FETCH_ALL_FOR_AGENCY_BY_NAMES = "ThemeEntity.fetchAllForAgencyByNames";
  public static final String FETCH_ALL_IDS_FOR_AGENCY = "ThemeEntity.fetchAllIdsForAgency";
  public static final String FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID =
      "ThemeEntity.fetchByAgencyAndFloatGroupId";
  public static final String COUNT_THEMES_WITH_MATERIALGROUP_ID =
      "ThemeEntity.countThemesWithMaterialgroupId";

  public static final String UPDATE_RECURRENT_THEMES = "ThemeEntity.fetchRecurrentThemes";
  // Names the native SQL delete, which removes ThemePlacements rows for every placement of the
  // given branch, whatever theme they belong to.
  public static final String DELETE_THEME_PLACEMENTS_FOR_BRANCH =
      "ThemeEntity.deleteThemePlacementsForBranch";
  public static final String UPDATE_THEMES_WITH_NEW_BRANCH =
      "ThemeEntity.updateThemesWithNewBranch";

  // Stored in the AgencyISIL column; NotNull is checked on validation, and nullable = false is a
  // schema constraint.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  @NotNull
  @Column(nullable = false)
  private LocalDate fromDate;

  // May be null; isActive then treats the window as open-ended and isToFromDateValid accepts it,
  // but isRecurrentDatesValid rejects a recurrent theme without it.
  @Column private LocalDate toDate;

  @Column(nullable = false)
  private boolean removeRelationOnCheckin;

  // Size with min = 1 rejects the empty string, which NotNull alone would accept.
  @NotNull
  @Column(nullable = false)
  @Size(min = 1, max = 255)
  private String responsible;

  @Column @Size(max = 2000)
  private String description;

  @NotNull
  @Column(nullable = false)
  @Size(min = 1, max = 255)
  private String name;

  // optional = false and NotNull both make the branch mandatory; UPDATE_THEMES_WITH_NEW_BRANCH
  // moves themes to another branch in bulk.
  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "BranchId", nullable = false)
  private BranchEntity responsibleBranch;

  // Starts as an empty list, so getActivePlacementForBranch can stream a new theme before any
  // placement is set; setPlacements replaces the reference, and a null there makes that method
  // throw NullPointerException.
  @ManyToMany
  @JoinTable(
      name = "ThemePlacements",
      joinColumns = @JoinColumn(name = "ThemeId", nullable = false, updatable = false),
      inverseJoinColumns = @JoinColumn(name = "PlacementId", nullable = false, updatable = false))
  private List<PlacementEntity> placements = new ArrayList<>();

  // Nullable; COUNT_THEMES_WITH_MATERIALGROUP_ID counts the agency's themes carrying a given
  // value.
  @Column private Long materialGroupId;

  @Column private Long floatGroupId;

  // Read by isRecurrentDatesValid and used as the filter of the bulk recurrent-date update.
  @Column(nullable = false)
  private boolean recurrent;

  /** @return the agencyId */
  public AgencyId getAgencyId() {
    return agencyId;
  }

  /** @param agencyId the agencyId to set */
  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  /** @return the fromDate */
  public LocalDate getFromDate() {
    return fromDate;
  }

  /** @param fromDate the fromDate to set */
  public void setFromDate(LocalDate fromDate) {
    this.fromDate = fromDate;
  }

  /** @return the toDate */
  public LocalDate getToDate() {
    return toDate;
  }

  /** @param toDate the toDate to set */
  public void setToDate(LocalDate toDate) {
    this.toDate = toDate;
  }

  /** @return whether the relation between material and theme/placement gets removed on checkin */
  public boolean isRemoveRelationOnCheckin() {
    return removeRelationOnCheckin;
  }

  /**
   * @param removeRelationOnCheckin determines whether the relation between material and
   *     theme/placement gets removed on checkin
   */
  public void setRemoveRelationOnCheckin(boolean removeRelationOnCheckin) {
    this.removeRelationOnCheckin = removeRelationOnCheckin;
  }

  /** @return the responsible for this theme */
  public String getResponsible() {
    return responsible;
  }

  /** @param responsible sets the responsible for this theme */
  public void setResponsible(String responsible) {
    this.responsible = responsible;
  }

  /** @return the description */
  public String getDescription() {
    return description;
  }

  /** @param description the description to set */
  public void setDescription(String description) {
    this.description = description;
  }

  /** @return the name */
  public String getName() {
    return name;
  }

  /** @param name the name to set */
  public void setName(String name) {
    this.name = name;
  }

  /** @return the responsibleBranch */
  public BranchEntity getResponsibleBranch() {
    return responsibleBranch;
  }

  /** @param responsibleBranch the responsibleBranch to set */
  public void setResponsibleBranch(BranchEntity responsibleBranch) {
    this.responsibleBranch = responsibleBranch;
  }

  /** @return the placements */
  public List<PlacementEntity> getPlacements() {
    return placements;
  }

  /** @param placements the placements to set */
  public void setPlacements(List<PlacementEntity> placements) {
    this.placements = placements;
  }

  public Long getMaterialGroupId() {
    return materialGroupId;
  }

  public void setMaterialGroupId(Long materialGroupId) {
    this.materialGroupId = materialGroupId;
  }

  public Long getFloatGroupId() {
    return floatGroupId;
  }

  public void setFloatGroupId(Long floatGroupId) {
    this.floatGroupId = floatGroupId;
  }

  public boolean isActive() {
    // Today's date comes from CiceroDateTime; fromDate must be set, as NotNull requires, or
    // isBefore throws NullPointerException.
    LocalDate now = CiceroDateTime.today();
    // Both bounds are inclusive: with fromDate on day D and toDate on day D+9, the theme is active
    // on D and on D+9 and inactive on D+10; a null toDate leaves it active from D on.
    return !now.isBefore(fromDate) && (toDate == null || !now.isAfter(toDate));
  }

  public boolean isRecurrent() {
    return recurrent;
  }

  public void setRecurrent(boolean recurrent) {
    this.recurrent = recurrent;
  }

  @AssertTrue(message = "{com.lorrovik.dl.validation.tofromdate.message}")
  public boolean isToFromDateValid() {
    // With either date missing this check passes and leaves a null fromDate to NotNull.
    if (fromDate == null || toDate == null) {
      return true;
    } else {
      // Equal dates pass, so a one-day theme whose fromDate equals its toDate is valid.
      return fromDate.isBefore(toDate) || fromDate.equals(toDate);
    }
  }

  @AssertTrue(message = "{com.lorrovik.dl.validation.theme.recurrent.message}")
  public boolean isRecurrentDatesValid() {
    // Non-recurrent themes always pass. A recurrent theme needs a toDate fewer than 365 days after
    // fromDate: 364 days apart passes, 365 fails. A reversed window gives a negative day count
    // that passes here and is rejected by isToFromDateValid instead.
    return !recurrent || (toDate != null && ChronoUnit.DAYS.between(fromDate, toDate) < 365L);
  }

  public PlacementEntity getActivePlacementForBranch(BranchEntity branchEntity) {
    // Returns the first placement, in list order, whose branch equals the given one, or null when
    // none matches; with two placements on that branch only the earlier is returned. branchEntity
    // must not be null, since equals is called on it.
    return placements.stream()
        .filter(placementEntity -> branchEntity.equals(placementEntity.getBranch()))
        .findFirst()
        .orElse(null);
  }

  /** Named queries for {@link ThemeEntity}. */
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    /**
     * Fetches all themes for an agency.
     *
     * <p>Expected parameters: agencyId
     */
    FETCH_ALL_FOR_AGENCY(ThemeEntity.FETCH_ALL_FOR_AGENCY),

    /** Fetches (for a given agency) the themes with a given name. */
    FETCH_ALL_FOR_AGENCY_BY_NAME(ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAME),

    /**
     * Expects agencyId and a collection named themeNames for the IN clause.
     */
    FETCH_ALL_FOR_AGENCY_BY_NAMES(ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAMES),

    /**
     * Fetches ids of all themes for an agency.
     *
     * <p>Expected parameters: agencyId
     */
    FETCH_ALL_IDS_FOR_AGENCY(ThemeEntity.FETCH_ALL_IDS_FOR_AGENCY),

    /**
     * Expects agencyId and floatGroupId.
     */
    FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID(ThemeEntity.FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID),

    /** Counts all themes that has the given materialGroupId. */
    COUNT_THEMES_WITH_MATERIALGROUP_ID(ThemeEntity.COUNT_THEMES_WITH_MATERIALGROUP_ID),

    /** Moves the dates of expired recurrent themes one year ahead. */
    UPDATE_RECURRENT_THEMES(ThemeEntity.UPDATE_RECURRENT_THEMES),

    /** Deletes all placementtheme relations for the given branch id. */
    DELETE_THEME_PLACEMENTS_FOR_BRANCH(ThemeEntity.DELETE_THEME_PLACEMENTS_FOR_BRANCH),

    /** Updates themes with new branch. */
    UPDATE_THEMES_WITH_NEW_BRANCH(ThemeEntity.UPDATE_THEMES_WITH_NEW_BRANCH);

    /**
     * The name under which the query is registered through the annotations above; getQueryName
     * hands it to callers so they can resolve the query.
     */
    private String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }
  }
}
