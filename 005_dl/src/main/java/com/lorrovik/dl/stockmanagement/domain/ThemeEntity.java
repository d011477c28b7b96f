package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * An entity that represents a set of placements for a certain remitterns context.
 *
 */
@NamedQueries({
    // Themes are always filtered by agency; none of the fetch queries here excludes soft-deleted
    // themes.
    @jakarta.persistence.NamedQuery(
                name = ThemeEntity.FETCH_ALL_FOR_AGENCY,
                query = "select t from ThemeEntity t where t.agencyId = :agencyId"
    ),
    @jakarta.persistence.NamedQuery(
                name = ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAME,
                query = "select t from ThemeEntity t where t.agencyId = :agencyId and t.name = :themeName"
    ),
    @jakarta.persistence.NamedQuery(
            name = ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAMES,
            query = "select t from ThemeEntity t where t.agencyId = :agencyId and t.name IN :themeNames"
    ),
    @jakarta.persistence.NamedQuery(name = ThemeEntity.FETCH_ALL_IDS_FOR_AGENCY,
            query = "select t.id from ThemeEntity t where t.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
                name = ThemeEntity.FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID,
                query = "SELECT t FROM ThemeEntity t WHERE t.agencyId = :agencyId AND t.floatGroupId = :floatGroupId"
    ),
    @jakarta.persistence.NamedQuery(
                name = ThemeEntity.COUNT_THEMES_WITH_MATERIALGROUP_ID,
                query = "SELECT COUNT(t) FROM ThemeEntity t WHERE t.agencyId = :agencyId AND t.materialGroupId = :materialGroupId"
    ),
    @jakarta.persistence.NamedQuery(
            name = ThemeEntity.UPDATE_RECURRENT_THEMES,
            query = "UPDATE ThemeEntity SET " +
                    "fromDate = DATEADD(year, 1, fromDate), " +
                    "toDate = DATEADD(year, 1, toDate), " +
                    "version = version + 1, " +
                    "auditTrail.modifiedTime= :modifiedTime, " +
                    "auditTrail.modifiedBy = :modifiedBy" +
                    " WHERE agencyId = :agencyId" +
                    " AND recurrent = true" +
                    " AND toDate < :currentDate"
    ),
    @jakarta.persistence.NamedQuery(
            name = ThemeEntity.UPDATE_THEMES_WITH_NEW_BRANCH,
            query = "UPDATE ThemeEntity SET " +
                    "responsibleBranch.id = :newBranchId,  " +
                    "version = version + 1, " +
                    "auditTrail.modifiedTime = :modifiedTime, " +
                    "auditTrail.modifiedBy = :modifiedBy " +
                    "WHERE responsibleBranch.id = :oldBranchId " +
                    "AND deleted = false"
    )

})
@NamedNativeQuery(
                name = ThemeEntity.DELETE_THEME_PLACEMENTS_FOR_BRANCH,
                query = "DELETE FROM ThemePlacements WHERE PlacementId IN "+
                        "(SELECT p.Id from Placement p WHERE p.BranchId = :oldBranchId)"
)
@Entity
@Table(name= "Theme")
@EntityListeners(AgencyIdVerifier.class)
public class ThemeEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    /**
     * Names of all named queries of this entity.
     *
     */
    public static final String FETCH_ALL_FOR_AGENCY = "ThemeEntity.fetchAllForAgency";
    public static final String FETCH_ALL_FOR_AGENCY_BY_NAME = "ThemeEntity.fetchAllForAgencyByName";
    public static final String FETCH_ALL_FOR_AGENCY_BY_NAMES = "ThemeEntity.fetchAllForAgencyByNames";
    public static final String FETCH_ALL_IDS_FOR_AGENCY = "ThemeEntity.fetchAllIdsForAgency";
    public static final String FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID = "ThemeEntity.fetchByAgencyAndFloatGroupId";
    public static final String COUNT_THEMES_WITH_MATERIALGROUP_ID = "ThemeEntity.countThemesWithMaterialgroupId";
    // The name says fetch although the query is an update; only the string value needs to match
    // the annotation.
    public static final String UPDATE_RECURRENT_THEMES = "ThemeEntity.fetchRecurrentThemes";
    public static final String DELETE_THEME_PLACEMENTS_FOR_BRANCH = "ThemeEntity.deleteThemePlacementsForBranch";
    public static final String UPDATE_THEMES_WITH_NEW_BRANCH = "ThemeEntity.updateThemesWithNewBranch";

    /**
     * Agency ID of the agency to which this theme belongs
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;
    /**
     * Start of the theme's validity period.
     */
    @NotNull
    @Column(nullable = false)
    private LocalDate fromDate;
    /**
     * End of the theme's validity period. The theme is valid until this day (inclusive).
     * <p>
     * If this property is set to null, the theme is valid (starting from the {@link ThemeEntity#fromDate fromDate}
     * of the theme) until the end of time.
     */
    @Column
    private LocalDate toDate;
    /**
     * Should the relation between this theme and the returned material positions be removed on check in,
     * or not ?
     */
    @Column(nullable = false)
    private boolean removeRelationOnCheckin;
    /**
     * The responsible name of the theme.
     */
    @NotNull
    @Column(nullable = false)
    @Size(min = 1, max = 255)
    private String responsible;
    /**
     * The description of the theme.
     */
    @Column
    @Size(max = 2000)
    private String description;
    /**
     * The name of the theme.
     */
    @NotNull
    @Column(nullable = false)
    @Size(min = 1, max = 255)
    private String name;

    /**
     * The responsible branch for the theme.
     */
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "BranchId", nullable = false)
    private BranchEntity responsibleBranch;

    /**
     * The placements that belong to this theme.
     */
    @ManyToMany
    @JoinTable(
               name = "ThemePlacements",
               joinColumns = {@JoinColumn(name = "ThemeId", nullable = false)},
               inverseJoinColumns = {@JoinColumn(name = "PlacementId", nullable = false)}
    )
    private List<PlacementEntity> placements = new ArrayList<>();

    /**
     * The id of the selected material group.
     */
    @Column
    private Long materialGroupId;

    /**
     * The ID of the ThemeFloatGroup entity to which this theme is assigned to.
     */
    @Column
    private Long floatGroupId;
    // A recurrent theme is rolled forward one year by UPDATE_RECURRENT_THEMES once it has ended.
    @Column(nullable = false)
    private boolean recurrent;

    /**
     * Gets the ID of the agency to which this theme belongs.
     *
     * @return an ID of the agency to which this theme belongs to.
     */
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * Sets the ID of the agency to which this theme belongs.
     *
     * @param agencyId the ID of the agency to which this theme belongs to.
     */
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * Gets the start of the theme's validity period.
     *
     * @return the start of the theme's validity period.
     */
    public LocalDate getFromDate() {
        return fromDate;
    }

    /**
     * Sets the start of the theme's validity period.
     *
     * @param fromDate the start of the theme's validity period.
     */
    public void setFromDate(LocalDate fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Gets the end of the theme's validity period. The theme is valid until this day (inclusive).
     * <p>
     * Gets null, if the theme is valid (starting from the {@link ThemeEntity#fromDate fromDate}
     * of the theme) until the end of time.
     *
     * @return the end of the theme's validity period
     *         or {@code null}, if the theme is valid from
     *         the {@link ThemeEntity#fromDate fromDate} of the theme until the end of time.
     */
    public LocalDate getToDate() {
        return toDate;
    }

    /**
     * Sets the end of the theme's validity period.
     * <p>
     * Set to null, if the theme is valid (starting from the {@link ThemeEntity#fromDate fromDate}
     * of the theme) until the end of time.
     *
     * @param toDate the end of the theme's validity period.
     */
    public void setToDate(LocalDate toDate) {
        this.toDate = toDate;
    }

    /**
     * Should the relation between this theme and the returned material positions be removed on check in,
     * or not?
     *
     * @return {@code true} if the relation should be removed, otherwise {@code false}
     */
    public boolean isRemoveRelationOnCheckin() {
        return removeRelationOnCheckin;
    }

    /**
    * Sets the flag which determines, should the relation between this theme and the returned material positions be removed on check in,
    * or not?
    */
    public void setRemoveRelationOnCheckin(boolean removeRelationOnCheckin) {
        this.removeRelationOnCheckin = removeRelationOnCheckin;
    }

    /**
     * Gets the responsible name of the theme.
     *
     * @return the responsible name of the theme.
     */
    public String getResponsible() {
        return responsible;
    }

    /**
     * Sets the responsible name of the theme.
     *
     * @param responsible the responsible name of the theme.
     */
    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    /**
     * Gets the description of the theme.
     *
     * @return the description of the theme.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the theme.
     *
     * @param description the description of the theme.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the name of the theme.
     *
     * @return the name of the theme.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the theme.
     *
     * @param name the name of the theme.
     */
    public void setName(String name) {
        this.name = name;
    }

     /**
     * Gets the responsible branch for the theme.
     *
     * @return the responsible branch for the theme.
     */
    public BranchEntity getResponsibleBranch() {
        return responsibleBranch;
    }

    /**
     * Sets the responsible branch of the theme.
     *
     * @param responsibleBranch the responsible branch for the theme.
     */
    public void setResponsibleBranch(BranchEntity responsibleBranch) {
        this.responsibleBranch = responsibleBranch;
    }
    /**
     * Gets the placements that belong to this theme.
     *
     * @return the placements that belong to this theme.
     */
    public List<PlacementEntity> getPlacements() {
        return placements;
    }

    /**
     * Sets the placements that belong to this theme.
     *
     * @param placements the placements that belong to this theme.
     */
    public void setPlacements(List<PlacementEntity> placements) {
        this.placements = placements;
    }

    /**
     * Gets the id of the selected material group.
     * @return the id of the selected material group.
     */
    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    /**
     * Sets the id of the selected material group.
     * @param materialGroupId the id of the selected material group.
     */
    public void setMaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    /**
     * Gets the id of the selected float group.
     *
     * @return the id of the selected float group.
     */
    public Long getFloatGroupId() {
        return floatGroupId;
    }

    /**
     * Sets the id of the selected float group.
     *
     * @param floatGroupId the id of the selected float group.
     */
    public void setFloatGroupId(Long floatGroupId) {
        this.floatGroupId = floatGroupId;
    }

    /**
     * Returns true if this theme is currently active, which is defined by its {@link #fromDate} and {@link #toDate}.
     * <p>
     * Note that the {@code toDate} may be {@code null} and therefore the {@link java.time.LocalDate#compareTo(LocalDate)}
     * is not sufficient to determine if the this theme is active. Instead, this method is invoked to see if a theme is
     * currently active or not.
     *
     * @return {@code true} if the theme is currently active or {@code false} otherwise.
     */
    public boolean isActive() {
        // Determine the current date.
        LocalDate now = CiceroDateTime.today();
    
        // A theme that is valid from a day in the future is not active.
        if (now.isBefore(fromDate))
            return false;
    
        // A theme that does not have an end is currently active.
        if (toDate == null)
            return true;
    
        // A theme that ended in the past is not active.
        return !now.isAfter(toDate);
    }

    public boolean isRecurrent() {
        return recurrent;
    }

    public void setRecurrent(boolean recurrent) {
        this.recurrent = recurrent;
    }

    // Equal dates are allowed, giving a one-day theme; with toDate null the check always passes.
    @AssertTrue(message = "{com.lorrovik.dl.validation.tofromdate.message}")
    public boolean isToFromDateValid() {
        //fromDate is mandatory, toDate is optional
        if (fromDate != null && toDate != null) {
            return fromDate.isBefore(toDate) || fromDate.equals(toDate);
        }
        return true;
    }

    // Requires toDate and a span under 365 days, so for example 1 Jan to 30 Dec (363 days) passes
    // and 1 Jan to 1 Jan of the next year (365) fails; this keeps the yearly shift from
    // overlapping the next period. If recurrent is set and fromDate is null, ChronoUnit.between
    // throws NullPointerException.
    @AssertTrue(message = "{com.lorrovik.dl.validation.theme.recurrent.message}")
    public boolean isRecurrentDatesValid() {
        // A recurrent theme needs an end date less than a year after its start
        return !recurrent || (toDate != null && ChronoUnit.DAYS.between(fromDate, toDate) < 365);
    }

    /**
     * Returns the first placement of this theme that belongs to the given branch.
     *
     * @param branchEntity The branch entity that is taken into account.
     * @return the active placement or null if no such placement is found
     */
    public PlacementEntity getActivePlacementForBranch(BranchEntity branchEntity) {
        // Returns the first matching placement in list order, not necessarily an active one;
        // branchEntity must not be null.
        return placements.stream().filter(p -> branchEntity.equals(p.getBranch())).findFirst().orElse(null);
    }

    // Gives callers a type-safe handle on the query names; each constant must map to a name
    // declared in the annotations above.
    public enum NamedQuery implements AbstractEntity.NamedQuery{

        FETCH_ALL_FOR_AGENCY(ThemeEntity.FETCH_ALL_FOR_AGENCY),
        FETCH_ALL_FOR_AGENCY_BY_NAME(ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAME),
        FETCH_ALL_FOR_AGENCY_BY_NAMES(ThemeEntity.FETCH_ALL_FOR_AGENCY_BY_NAMES),
        FETCH_ALL_IDS_FOR_AGENCY(ThemeEntity.FETCH_ALL_IDS_FOR_AGENCY),
        FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID(ThemeEntity.FETCH_BY_AGENCY_AND_FLOAT_GROUP_ID),
        COUNT_THEMES_WITH_MATERIALGROUP_ID(ThemeEntity.COUNT_THEMES_WITH_MATERIALGROUP_ID),
        UPDATE_RECURRENT_THEMES(ThemeEntity.UPDATE_RECURRENT_THEMES),
        DELETE_THEME_PLACEMENTS_FOR_BRANCH(ThemeEntity.DELETE_THEME_PLACEMENTS_FOR_BRANCH),
        UPDATE_THEMES_WITH_NEW_BRANCH(ThemeEntity.UPDATE_THEMES_WITH_NEW_BRANCH);

        private String queryName;
        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }


}
