/*
 * Carries the filter values for a homebound-delivery loaner search as plain mutable fields. The
 * has* methods tell a caller whether a filter was supplied: strings use blank checks, collections
 * use null-or-empty checks, and dates and ids use null checks. equals and hashCode rely on the
 * same eleven fields, and equals goes through them with null-safe private helpers. Two parameter
 * sets that differ only in the other five fields count as the same.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public final class HomeboundDeliveryLoanerSearchParametersDTO extends POJO {

	private String entityId;
	private String name;
	private String responsibleName;
	private Long responsibleId;
	private Long routeId;
	private Set<Long> loanerGroupIds;
	private String address;
	private String telephoneNumber;
	private String email;
	private String blockReasonKey;
	private LocalDate latestActivityTime;
	private LocalDate createdFromTime;
	private LocalDate createdToTime;
	private LocalDate activeFromTime;
	private LocalDate activeToTime;
	private List<BranchId> branchIds;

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

	/**
	 * A date filter counts as supplied whenever it is non-null, whatever its value.
	 */
	public boolean hasActiveToTime() {
		return activeToTime != null;
	}

	public boolean hasActiveFromTime() {
		return activeFromTime != null;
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

	/**
	 * String filters use StringUtils.isBlank, so null, "" and whitespace-only text such as "  "
	 * all report false; only text with a non-whitespace character counts as supplied.
	 */
	public boolean hasEntityId() {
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

	/**
	 * Null and an empty set both report false, so a caller sees no group filter in either case.
	 */
	public boolean hasLoanerGroupIds() {
		return loanerGroupIds != null && !loanerGroupIds.isEmpty();
	}

	/**
	 * Any non-null id counts as supplied, including 0 or a negative value.
	 */
	public boolean hasResponsibleId() {
		return responsibleId != null;
	}

	/**
	 * Blank-checked like the other string filters, and tested apart from responsibleId, so both
	 * can be supplied at once.
	 */
	public boolean hasResponsibleName() {
		return !StringUtils.isBlank(responsibleName);
	}

	/**
	 * As with group ids, null and an empty list both mean no branch filter.
	 */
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

	/**
	 * Unlike the other string checks this uses isEmpty rather than isBlank, so a key of " "
	 * reports true while a name of " " would report false.
	 */
	public boolean hasBlockReason() {
		return blockReasonKey != null && !blockReasonKey.isEmpty();
	}

	public void setLatestActivityTime(LocalDate latestActivityTime) {
		this.latestActivityTime = latestActivityTime;
	}

	public LocalDate getLatestActivityTime() {
		return latestActivityTime;
	}

	public boolean hasLatestActivityTime() {
		return this.latestActivityTime != null;
	}

	public boolean hasCreatedFromTime() {
		return this.createdFromTime != null;
	}

	public boolean hasCreatedToTime() {
		return this.createdToTime != null;
	}

	/**
	 * responsibleName, responsibleId and routeId do not appear in the output. Every value is
	 * wrapped in single quotes, including null, collections and dates, e.g. email='null'.
	 */
	@Override public String toString() {
		return "HomeboundDeliveryLoanerSearchParametersDTO{" +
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

	/**
	 * Hashes exactly the fields that equals compares, so equal instances hash alike; a field added
	 * here must also be compared in equals, or equal instances could hash differently.
	 */
	@Override public int hashCode() {
		return Objects.hash(entityId, name, address, telephoneNumber, email, loanerGroupIds, blockReasonKey, latestActivityTime,
				createdFromTime, createdToTime, branchIds);
	}

	/**
	 * Returns false at the first differing field. responsibleName, responsibleId, routeId,
	 * activeFromTime and activeToTime are never compared, so two searches that differ only there
	 * are equal.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) return true;

		// The exact-class check rejects null and any other type before the cast below.
		if (o == null || getClass() != o.getClass()) return false;

		HomeboundDeliveryLoanerSearchParametersDTO that = (HomeboundDeliveryLoanerSearchParametersDTO) o;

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

		// Objects.equals is null-safe like the helpers above, and Set equality ignores order, so
		// {1, 2} equals {2, 1}.
		return Objects.equals(loanerGroupIds, ((HomeboundDeliveryLoanerSearchParametersDTO) o).getLoanerGroupIds());
	}

	/**
	 * Each notEquals helper treats two nulls as equal and a null against a value as different. For
	 * example, null branchIds against an empty list reports a difference, although hasBranchIds is
	 * false for both. List equality is order-sensitive, so [a, b] differs from [b, a].
	 */
	private boolean notEqualsBranchIds(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return branchIds != null ? !branchIds.equals(that.branchIds) : that.branchIds != null;
	}

	private boolean notEqualsLatestActivityTime(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return latestActivityTime != null ? !latestActivityTime.equals(that.latestActivityTime) : that.latestActivityTime != null;
	}

	private boolean notEqualsCreatedFromTime(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return createdFromTime != null ? !createdFromTime.equals(that.createdFromTime) : that.createdFromTime != null;
	}

	private boolean notEqualsCreatedToTime(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return createdToTime != null ? !createdToTime.equals(that.createdToTime) : that.createdToTime != null;
	}

	private boolean notEqualsBlockReasonKey(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return blockReasonKey != null ? !blockReasonKey.equals(that.blockReasonKey) : that.blockReasonKey != null;
	}

	private boolean notEqualsEmail(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return email != null ? !email.equals(that.email) : that.email != null;
	}

	private boolean notEqualsTelephoneNumber(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return telephoneNumber != null ? !telephoneNumber.equals(that.telephoneNumber) : that.telephoneNumber != null;
	}

	private boolean notEqualsName(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return name != null ? !name.equals(that.name) : that.name != null;
	}

	private boolean notEqualsEntityId(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return entityId != null ? !entityId.equals(that.entityId) : that.entityId != null;
	}

	private boolean notEqualsAddress(HomeboundDeliveryLoanerSearchParametersDTO that) {
		return address != null ? !address.equals(that.address) : that.address != null;
	}

	/**
	 * routeId has no has* companion, so its presence can only be seen by checking this getter for
	 * null.
	 */
	public Long getRouteId() {
		return routeId;
	}

	public void setRouteId(Long routeId) {
		this.routeId = routeId;
	}

	public Long getResponsibleId() {
		return responsibleId;
	}

	public void setResponsibleId(Long responsibleId) {
		this.responsibleId = responsibleId;
	}

	public String getResponsibleName() {
		return responsibleName;
	}

	public void setResponsibleName(String responsibleName) {
		this.responsibleName = responsibleName;
	}
}
