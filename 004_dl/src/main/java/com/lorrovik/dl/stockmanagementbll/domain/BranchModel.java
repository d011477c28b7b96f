/*
 * Editable view of one branch, wrapping its BranchEntity together with closing dates, a
 * reservation rule and opening hours keyed by day of week. Closing dates are tracked in four
 * lists: the branch's own dates, dates to add to every branch, dates to remove from all branches,
 * and newly added dates. containsClosingDate and addToAllBranchesListContainsClosingDate check for
 * duplicates by date. rollbackClosingDays throws away pending edits. equals and hashCode cover
 * every field, including mutable ones, so an instance changes identity as it is edited. The
 * name-based getters and toString read through branchEntity and need it to be set.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.InstitutionNumberEntity;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;
import com.lorrovik.dl.stockmanagement.domain.ReservationRuleEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BranchModel implements Serializable {
    private BranchEntity branchEntity;
    private BranchDeletionEntity branchDeletionEntity;
    /**
     * Holds only a branch name, not the replacement branch entity, so it can be shown without
     * loading that branch.
     */
    private String branchDeletionReplacementBranchName;
    /**
     * The branch's own closing dates, including entries marked deleted; getNotDeletedClosingDates
     * and the contains checks skip those entries.
     */
    private List<ClosingDateEntity> closingDateEntityList = new ArrayList<>();
    private List<ClosingDateEntity> addToAllBranchesClosingDateList = new ArrayList<>();
    private List<ClosingDateEntity> removeFromAllClosingDateEntityList = new ArrayList<>();
    private List<ClosingDateEntity> addedClosingDateEntityList = new ArrayList<>();
    /**
     * Flag for applying closing-date edits to all branches. rollbackClosingDays leaves it
     * unchanged.
     */
    private boolean addToAll;
    private ReservationRuleEntity reservationRuleEntity;
    /**
     * Final and created empty, so callers change opening hours through the map returned by the
     * getter; there is no setter. A day with no entry has no key in the map.
     */
    private final Map<DayOfWeek, OpeningHoursEntity> openingHoursEntityMap = new HashMap<>();
    private boolean openingHoursAddToAll;

    public BranchModel(BranchEntity branchEntity) {
        this.branchEntity = branchEntity;
    }
    /**
     * Leaves branchEntity null. toString, getName, getLicenseNumber and getShortName then fail
     * with a NullPointerException until setBranchEntity is called.
     */
    public BranchModel(){}

    /**
     * Like the other list getters, this returns the stored list itself, so callers adding to it
     * change this model directly.
     */
    public List<ClosingDateEntity> getAddedClosingDateEntityList() {
        return addedClosingDateEntityList;
    }

    public void setAddedClosingDateEntityList(List<ClosingDateEntity> addedClosingDateEntityList) {
        this.addedClosingDateEntityList = addedClosingDateEntityList;
    }

    public List<ClosingDateEntity> getRemoveFromAllClosingDateEntityList() {
        return removeFromAllClosingDateEntityList;
    }

    public void setRemoveFromAllClosingDateEntityList(List<ClosingDateEntity> removeFromAllClosingDateEntityList) {
        this.removeFromAllClosingDateEntityList = removeFromAllClosingDateEntityList;
    }

    public List<ClosingDateEntity> getAddToAllBranchesClosingDateList() {
        return addToAllBranchesClosingDateList;
    }

    public void setAddToAllBranchesClosingDateList(List<ClosingDateEntity> addToAllBranchesClosingDateList) {
        this.addToAllBranchesClosingDateList = addToAllBranchesClosingDateList;
    }

    public boolean isAddToAll() {
        return addToAll;
    }

    public void setAddToAll(boolean addToAll) {
        this.addToAll = addToAll;
    }

    public List<ClosingDateEntity> getClosingDateEntityList() {
        return closingDateEntityList;
    }

    /**
     * Builds a new list each call. For example, three stored dates with one marked deleted give a
     * two-element list, and changes to that list do not reach the model.
     */
    public List<ClosingDateEntity> getNotDeletedClosingDates() {
        return closingDateEntityList
                .stream()
                .filter(closingDateEntity -> !closingDateEntity.isDeleted())
                .collect(Collectors.toList());
    }

    /**
     * Matches on the date value alone, ignoring deleted entries. A deleted entry for the same day
     * does not count, so the date can be added again.
     */
    public boolean containsClosingDate(ClosingDateEntity closingDateEntity) {
        return closingDateEntityList
                .stream()
                .anyMatch(item ->
                        !item.isDeleted() && item.getClosingDate().equals(closingDateEntity.getClosingDate()));
    }

    /**
     * Same date-only, deleted-skipping match as containsClosingDate, but against the list of dates
     * meant for all branches.
     */
    public boolean addToAllBranchesListContainsClosingDate(ClosingDateEntity closingDateEntity) {
        return addToAllBranchesClosingDateList
                .stream()
                .anyMatch(item ->
                        !item.isDeleted() && item.getClosingDate().equals(closingDateEntity.getClosingDate()));
    }

    public void setClosingDateEntityList(List<ClosingDateEntity> closingDateEntityList) {
        this.closingDateEntityList = closingDateEntityList;
    }

    public BranchEntity getBranchEntity() {
        return branchEntity;
    }

    public void setBranchEntity(BranchEntity branchEntity) {
        this.branchEntity = branchEntity;
    }

    public ReservationRuleEntity getReservationRuleEntity() {
        return reservationRuleEntity;
    }

    public void setReservationRuleEntity(ReservationRuleEntity reservationRuleEntity) {
        this.reservationRuleEntity = reservationRuleEntity;
    }

    public Map<DayOfWeek, OpeningHoursEntity> getOpeningHoursEntityMap() {
        return openingHoursEntityMap;
    }

    public boolean isOpeningHoursAddToAll() {
        return openingHoursAddToAll;
    }

    public void setOpeningHoursAddToAll(boolean openingHoursAddToAll) {
        this.openingHoursAddToAll = openingHoursAddToAll;
    }

    /**
     * Shows the branch name followed by its institution numbers in parentheses, with no space
     * between them.
     */
    @Override
    public String toString() {
        // A null list returns just the name. An empty list is not null, so it still gets the
        // parentheses and yields, for example, "Main()".
        if(branchEntity.getInstitutionNumbers() == null) {
            return branchEntity.getName();
        }
        // Joins the numbers with ", " inside "(" and ")". For example, numbers 101 and 102 on
        // branch "Main" give "(101, 102)", so the result is "Main(101, 102)".
        String institutionNumbers =  branchEntity
                .getInstitutionNumbers()
                .stream()
                .map(InstitutionNumberEntity::getInstitutionNumber)
                .collect(Collectors.joining(", ", "(", ")"));
        return (branchEntity.getName()+institutionNumbers);
    }

    public BranchDeletionEntity getBranchDeletionEntity() {
        return branchDeletionEntity;
    }

    public void setBranchDeletionEntity(BranchDeletionEntity branchDeletionEntity) {
        this.branchDeletionEntity = branchDeletionEntity;
    }

    public String getBranchDeletionReplacementBranchName() {
        return branchDeletionReplacementBranchName;
    }

    public void setBranchDeletionReplacementBranchName(String branchDeletionReplacementBranchName) {
        this.branchDeletionReplacementBranchName = branchDeletionReplacementBranchName;
    }

    @JsonIgnore
    public String getName(){
        return branchEntity.getName();
    }

    @JsonIgnore
    public Integer getLicenseNumber(){
        return branchEntity.getLicenseNumber();
    }

    @JsonIgnore
    public String getShortName(){
        return branchEntity.getShortName();
    }

    /**
     * Compares all fields, including the mutable ones.
     *
     * @see BranchEntity
     * @see ReservationRuleEntity
     *
     * @param o
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BranchModel that = (BranchModel) o;

        // The two booleans are compared first, before the costlier entity and list comparisons.
        if (isAddToAll() != that.isAddToAll()) return false;
        if (isOpeningHoursAddToAll() != that.isOpeningHoursAddToAll()) return false;
        // Each reference field uses the same null-safe pattern: equal when both are null, or when
        // the first is non-null and equals the second. List equality depends on element order and
        // on ClosingDateEntity.equals.
        if (getBranchEntity() != null ? !getBranchEntity().equals(that.getBranchEntity()) : that.getBranchEntity() != null)
            return false;
        if (getBranchDeletionEntity() != null ? !getBranchDeletionEntity().equals(that.getBranchDeletionEntity()) : that.getBranchDeletionEntity() != null)
            return false;
        if (getBranchDeletionReplacementBranchName() != null ? !getBranchDeletionReplacementBranchName().equals(that.getBranchDeletionReplacementBranchName()) : that.getBranchDeletionReplacementBranchName() != null)
            return false;
        if (getClosingDateEntityList() != null ? !getClosingDateEntityList().equals(that.getClosingDateEntityList()) : that.getClosingDateEntityList() != null)
            return false;
        if (getAddToAllBranchesClosingDateList() != null ? !getAddToAllBranchesClosingDateList().equals(that.getAddToAllBranchesClosingDateList()) : that.getAddToAllBranchesClosingDateList() != null)
            return false;
        if (getRemoveFromAllClosingDateEntityList() != null ? !getRemoveFromAllClosingDateEntityList().equals(that.getRemoveFromAllClosingDateEntityList()) : that.getRemoveFromAllClosingDateEntityList() != null)
            return false;
        if (getAddedClosingDateEntityList() != null ? !getAddedClosingDateEntityList().equals(that.getAddedClosingDateEntityList()) : that.getAddedClosingDateEntityList() != null)
            return false;
        if (getReservationRuleEntity() != null ? !getReservationRuleEntity().equals(that.getReservationRuleEntity()) : that.getReservationRuleEntity() != null)
            return false;
        // The opening-hours map is final and set at construction, so only the equals branch is
        // reached here.
        return getOpeningHoursEntityMap() != null ? getOpeningHoursEntityMap().equals(that.getOpeningHoursEntityMap()) : that.getOpeningHoursEntityMap() == null;
    }

    @Override
    public int hashCode() {
        // Folds each field in with the usual multiply-by-31 scheme, over the same fields that
        // equals compares, so equal models give equal hashes. Because the hash covers mutable
        // lists, a model edited after being put in a HashSet or used as a HashMap key can no
        // longer be found there.
        int result = getBranchEntity() != null ? getBranchEntity().hashCode() : 0;
        result = 31 * result + (getBranchDeletionEntity() != null ? getBranchDeletionEntity().hashCode() : 0);
        result = 31 * result + (getBranchDeletionReplacementBranchName() != null ? getBranchDeletionReplacementBranchName().hashCode() : 0);
        result = 31 * result + (getClosingDateEntityList() != null ? getClosingDateEntityList().hashCode() : 0);
        result = 31 * result + (getAddToAllBranchesClosingDateList() != null ? getAddToAllBranchesClosingDateList().hashCode() : 0);
        result = 31 * result + (getRemoveFromAllClosingDateEntityList() != null ? getRemoveFromAllClosingDateEntityList().hashCode() : 0);
        result = 31 * result + (getAddedClosingDateEntityList() != null ? getAddedClosingDateEntityList().hashCode() : 0);
        result = 31 * result + (isAddToAll() ? 1 : 0);
        result = 31 * result + (getReservationRuleEntity() != null ? getReservationRuleEntity().hashCode() : 0);
        result = 31 * result + (getOpeningHoursEntityMap() != null ? getOpeningHoursEntityMap().hashCode() : 0);
        result = 31 * result + (isOpeningHoursAddToAll() ? 1 : 0);
        return result;
    }

    /**
     * Puts the given list back as the branch's closing dates, storing the reference as passed, and
     * empties the three pending-change lists. Reservation rule, opening hours and both add-to-all
     * flags are left as they are.
     */
    public void rollbackClosingDays(List<ClosingDateEntity> originalClosingDateEntityList) {
        setClosingDateEntityList(originalClosingDateEntityList);
        // Assigns fresh lists instead of calling clear(), so a list already handed out by a getter
        // keeps its contents and stops being linked to this model.
        addToAllBranchesClosingDateList = new ArrayList<>();
        removeFromAllClosingDateEntityList = new ArrayList<>();
        addedClosingDateEntityList = new ArrayList<>();
    }
}
