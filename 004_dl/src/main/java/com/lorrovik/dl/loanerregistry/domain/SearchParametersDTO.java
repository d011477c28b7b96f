/*
 * Carries the optional filter values for a loaner search, and each field stays null or empty when
 * its filter is not used. Callers set only the fields they need. A consumer then asks the matching
 * has method before using a value, because those methods decide what counts as present: non-blank
 * text, a non-empty collection or a non-null date. Equality and hashing cover only a subset of the
 * fields, and toString prints most but not all of them.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains all the search terms that are passed to the search repository to filter on.
 */
public final class SearchParametersDTO extends POJO {

    private String entityId;
    private String name;
    private String address;
    private String telephoneNumber;
    private String email;
    /**
     * Holding a null set and holding an empty set both make hasLoanerGroupIds return false, but
     * equals still tells the two apart, because Objects.equals(null, emptySet) is false.
     */
    private Set<Long> loanerGroupIds;
    private String blockReasonKey;
    /**
     * Each date bound is tested alone by its own has method, so a range such as createdFromTime to
     * createdToTime may be left open at either end.
     */
    private LocalDate latestActivityTime;
    private LocalDate createdFromTime;
    private LocalDate createdToTime;
    private LocalDate activeFromTime;
    private LocalDate activeToTime;
    private LocalDate absentFromDate;
    private LocalDate absentToDate;
    private LocalDate birthDate;
    /**
     * A List keeps duplicates and order, and List.equals is order-sensitive, so branch ids [A, B]
     * and [B, A] make two instances unequal.
     */
    private List<BranchId> branchIds;

    public LocalDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(LocalDate birthDate) {
        this.birthDate = birthDate;
    }

    public boolean hasBirthDate() {
        return birthDate != null;
    }

    public LocalDate getCreatedFromTime() {
        return createdFromTime;
    }

    public void setCreatedFromTime(LocalDate createdFromTime) {
        this.createdFromTime = createdFromTime;
    }

    public LocalDate getCreatedToTime() {
        return createdToTime;
    }

    public void setCreatedToTime(LocalDate createdToTime) {
        this.createdToTime = createdToTime;
    }

    public LocalDate getActiveFromTime() {
        return activeFromTime;
    }

    public void setActiveFromTime(LocalDate activeFromTime) {
        this.activeFromTime = activeFromTime;
    }

    public LocalDate getActiveToTime() {
        return activeToTime;
    }

    public void setActiveToTime(LocalDate activeToTime) {
        this.activeToTime = activeToTime;
    }

    public boolean hasActiveToTime() {
        return activeToTime != null;
    }

    public boolean hasActiveFromTime() {
        return activeFromTime != null;
    }

    public LocalDate getAbsentFromDate() {
        return absentFromDate;
    }

    public void setAbsentFromDate(LocalDate absentFromDate) {
        this.absentFromDate = absentFromDate;
    }

    public boolean hasAbsentFromDate() {
        return absentFromDate != null;
    }

    public LocalDate getAbsentToDate() {
        return absentToDate;
    }

    public void setAbsentToDate(LocalDate absentToDate) {
        this.absentToDate = absentToDate;
    }

    public boolean hasAbsentToDate() {
        return absentToDate != null;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean hasEntityId() {
        // StringUtils.isBlank treats null, "" and whitespace-only text such as "   " as absent, so
        // a value of only spaces reports no entity id; the other text checks below follow the same
        // rule.
        return !StringUtils.isBlank(entityId);
    }

    public boolean hasName() {
        return !StringUtils.isBlank(name);
    }

    public boolean hasAddress() {
        return !StringUtils.isBlank(address);
    }

    public boolean hasTelephoneNumber() {
        return !StringUtils.isBlank(telephoneNumber);
    }

    public boolean hasEmail() {
        return !StringUtils.isBlank(email);
    }

    public boolean hasLoanerGroupIds() {
        // Returns false for both null and an empty set, so setting an empty set reports the same
        // as leaving the field unset.
        return loanerGroupIds != null && !loanerGroupIds.isEmpty();
    }

    public boolean hasBranchIds() {
        return branchIds != null && !branchIds.isEmpty();
    }

    public void setLoanerGroupIds(Set<Long> loanerGroupIds) {
        this.loanerGroupIds = loanerGroupIds;
    }

    public Set<Long> getLoanerGroupIds() {
        return loanerGroupIds;
    }

    public String getBlockReasonKey() {
        return blockReasonKey;
    }

    public void setBlockReasonKey(String blockReasonKey) {
        this.blockReasonKey = blockReasonKey;
    }

    public List<BranchId> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<BranchId> branchIds) {
        this.branchIds = branchIds;
    }

    public boolean hasBlockReason() {
        // Unlike the text checks above, this tests only for null and empty, so a key of "  "
        // counts as present.
        return blockReasonKey != null && !blockReasonKey.isEmpty();
    }

    public void setLatestActivityTime(LocalDate latestActivityTime) {
        this.latestActivityTime = latestActivityTime;
    }

    public LocalDate getLatestActivityTime() {
        return latestActivityTime;
    }

    public boolean hasLatestActivityTime() {
        return latestActivityTime != null;
    }

    public boolean hasCreatedFromTime() {
        return createdFromTime != null;
    }

    public boolean hasCreatedToTime() {
        return createdToTime != null;
    }

    @Override
    public String toString() {
        // Prints thirteen of the sixteen fields; absentFromDate, absentToDate and birthDate are
        // left out. Every value is wrapped in single quotes, so a null shows as 'null'.
        return "SearchParametersDTO{" +
                "entityId='" + entityId + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", blockReasonKey='" + blockReasonKey + '\'' +
                ", telephoneNumber='" + telephoneNumber + '\'' +
                ", email='" + email + '\'' +
                ", loanerGroupIds='" + loanerGroupIds + '\'' +
                ", latestActivityTime='" + latestActivityTime + '\'' +
                ", createdFromTime='" + createdFromTime + '\'' +
                ", createdToTime='" + createdToTime + '\'' +
                ", branchIds='" + branchIds + '\'' +
                ", activeFromTime='" + activeFromTime + '\'' +
                ", activeToTime='" + activeToTime + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, which keeps equal objects on equal
        // hash codes. activeFromTime, activeToTime, absentFromDate, absentToDate and birthDate
        // take part in neither method, so a field added to one method must be added to the other.
        return Objects.hash(entityId, name, address, telephoneNumber, email, loanerGroupIds, blockReasonKey, latestActivityTime, createdFromTime, createdToTime, branchIds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this getClass test accepts exactly the instances that instanceof
        // would.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchParametersDTO that = (SearchParametersDTO) o;
        // Each helper returns true at the first field that differs. Two nulls count as equal, and
        // null against a value counts as different. The order of the checks changes only how soon
        // a mismatch is found, never the result.
        if (notEqualsAddress(that)) {
            return false;
        }
        if (notEqualsEntityId(that)) {
            return false;
        }
        if (notEqualsName(that)) {
            return false;
        }
        if (notEqualsTelephoneNumber(that)) {
            return false;
        }
        if (notEqualsEmail(that)) {
            return false;
        }
        if (notEqualsBlockReasonKey(that)) {
            return false;
        }
        if (notEqualsLatestActivityTime(that)) {
            return false;
        }
        if (notEqualsCreatedFromTime(that)) {
            return false;
        }
        if (notEqualsCreatedToTime(that)) {
            return false;
        }
        if (notEqualsBranchIds(that)) {
            return false;
        }

        // The last field is compared with Objects.equals, which follows the same null rules as the
        // helpers; Set.equals ignores element order.
        return Objects.equals(loanerGroupIds, ((SearchParametersDTO) o).getLoanerGroupIds());
    }

    private boolean notEqualsBranchIds(SearchParametersDTO that) {
        // All the notEquals helpers share this null-safe shape: when this side is null, the fields
        // differ only if the other side is non-null; otherwise the result comes from equals.
        return branchIds != null ? !branchIds.equals(that.branchIds) : that.branchIds != null;
    }

    private boolean notEqualsLatestActivityTime(SearchParametersDTO that) {
        return latestActivityTime != null ? !latestActivityTime.equals(that.latestActivityTime) : that.latestActivityTime != null;
    }

    private boolean notEqualsCreatedFromTime(SearchParametersDTO that) {
        return createdFromTime != null ? !createdFromTime.equals(that.createdFromTime) : that.createdFromTime != null;
    }

    private boolean notEqualsCreatedToTime(SearchParametersDTO that) {
        return createdToTime != null ? !createdToTime.equals(that.createdToTime) : that.createdToTime != null;
    }

    private boolean notEqualsBlockReasonKey(SearchParametersDTO that) {
        return blockReasonKey != null ? !blockReasonKey.equals(that.blockReasonKey) : that.blockReasonKey != null;
    }

    private boolean notEqualsEmail(SearchParametersDTO that) {
        return email != null ? !email.equals(that.email) : that.email != null;
    }

    private boolean notEqualsTelephoneNumber(SearchParametersDTO that) {
        return telephoneNumber != null ? !telephoneNumber.equals(that.telephoneNumber) : that.telephoneNumber != null;
    }

    private boolean notEqualsName(SearchParametersDTO that) {
        return name != null ? !name.equals(that.name) : that.name != null;
    }

    private boolean notEqualsEntityId(SearchParametersDTO that) {
        return entityId != null ? !entityId.equals(that.entityId) : that.entityId != null;
    }

    private boolean notEqualsAddress(SearchParametersDTO that) {
        return address != null ? !address.equals(that.address) : that.address != null;
    }
}
