/*
 * JPA entity holding one loaning profile for a material group within an agency: renewal limits,
 * either a loan period in days or a fixed yearly check-in day, a priority, flags, and loaner group
 * ids kept in a separate collection table. The named queries fetch a profile by agency and id, the
 * ids for an agency, or the profiles for a set of material group ids. A validation assertion
 * requires exactly one of the loan period or the check-in day, and getReturnDate relies on that
 * rule to compute a due date from today.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * This class is used to save 'profiles' for loaning material to members. A
 * profile contains all the information for a material group
 */
@Entity(name = "LoaningProfile")
@NamedQueries({
	@NamedQuery(name = LoaningProfileEntity.FETCH_LOANING_PROFILE_BY_ID, query = "SELECT m FROM LoaningProfile m WHERE m.agencyId = :agencyId AND m.id = :loaningProfileId"),
	@NamedQuery(name = LoaningProfileEntity.FETCH_LOANING_PROFILE_IDS_BY_AGENCY, query = "SELECT m.id FROM LoaningProfile m WHERE m.agencyId = :agencyId"),
	@NamedQuery(name = LoaningProfileEntity.FETCH_LOANING_PROFILES_BY_MATERIALGROUPIDS, query = "SELECT lp FROM LoaningProfile lp WHERE lp.materialGroup.id in :materialGroupIds"),
})
@EntityListeners(AgencyIdVerifier.class)
public class LoaningProfileEntity extends AbstractGenIdtEntity implements IsAgencyResource {

	private static final long serialVersionUID = 6918642591566808230L;

	public static final String FETCH_LOANING_PROFILE_BY_ID = "fetchLoaningProfileById";
	public static final String FETCH_LOANING_PROFILE_IDS_BY_AGENCY = "fetchLoaningProfileIdsByAgency";
	public static final String FETCH_LOANING_PROFILES_BY_MATERIALGROUPIDS = "fetchLoaningProfilesByMaterialGroupIds";

	// AGENCY_ID_PARAM and MATERIAL_GROUP_IDS_PARAM match the :agencyId and :materialGroupIds
	// placeholders in the named queries above.
	public static final String LOANER_GROUP_ID_PARAM = "loanerGroupId";
	public static final String AGENCY_ID_PARAM = "agencyId";
	public static final String MATERIAL_GROUP_IDS_PARAM = "materialGroupIds";

	@NotBlank
	@Column(nullable = false)
	@Size(max = 50)
	private String name;

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	@Column
	private String description;

	// Both maxRenewals and renewPeriod are required and non-null, unlike loanPeriod.
	@NotNull
	@Column(nullable = false)
	private Integer maxRenewals;

	// Number of days added to today in getReturnDate. It must be null exactly when
	// checkinMonthAndDay is set.
	@Column
	private Integer loanPeriod;

	// A fixed month and day of the year on which loans fall due, stored in a five-character
	// column. It excludes loanPeriod under the assertion below.
	@Column(columnDefinition = "char(5)")
	private MonthDay checkinMonthAndDay;

	@NotNull
	@Column(nullable = false)
	private Integer renewPeriod;

	// priority is a primitive, as are the three flags below, so a new instance starts with
	// priority 0 and every flag false.
	@Column(nullable = false)
	private int priority;

	@Column(name = "IsLoanable", nullable = false)
	private boolean loanable;

	@Column(name = "IsReservable", nullable = false)
	private boolean reservable;

	@Column(name = "IsRemoteLoanable", nullable = false)
	private boolean remoteLoanable;

	// A shortened loan period in days. It is used only when the caller reports that the
	// reservation threshold is met and the value is positive; null or 0 falls back to loanPeriod.
	@Column
	private Integer reservationsPerMaterialLoanPeriod;

	/**
	 * Should never be null
	 */
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(name = "MaterialGroupId")
	private MaterialGroupEntity materialGroup;

	// Loaner group ids are loaded eagerly from LoaningProfile_LoanerGroup rows keyed by
	// LoaningProfileId.
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "LoaningProfile_LoanerGroup",
		joinColumns = @JoinColumn(name = "LoaningProfileId", referencedColumnName = "id"))
	@Column(name = "LoanerGroupId")
	private Set<Long> loanerGroupIds;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getMaxRenewals() {
		return maxRenewals;
	}

	public void setMaxRenewals(Integer maxRenewals) {
		this.maxRenewals = maxRenewals;
	}

	public boolean isLoanable() {
		return loanable;
	}

	public void setLoanable(boolean loanable) {
		this.loanable = loanable;
	}

	public boolean isReservable() {
		return reservable;
	}

	public void setReservable(boolean reservable) {
		this.reservable = reservable;
	}

	public Integer getLoanPeriod() {
		return this.loanPeriod;
	}

	public void setLoanPeriod(Integer loanPeriod) {
		this.loanPeriod = loanPeriod;
	}

	public MonthDay getCheckinMonthAndDay() {
		return checkinMonthAndDay;
	}

	public void setCheckinMonthAndDay(MonthDay checkinDate) {
		this.checkinMonthAndDay = checkinDate;
	}

	public Integer getRenewPeriod() {
		return renewPeriod;
	}

	public void setRenewPeriod(Integer renewPeriod) {
		this.renewPeriod = renewPeriod;
	}

	public boolean isRemoteLoanable() {
		return remoteLoanable;
	}

	public void setRemoteLoanable(boolean remoteLoanable) {
		this.remoteLoanable = remoteLoanable;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public MaterialGroupEntity getMaterialGroup() {
		return materialGroup;
	}

	public void setMaterialGroup(MaterialGroupEntity materialGroup) {
		this.materialGroup = materialGroup;
	}

	public void setLoanerGroupIds(Set<Long> loanerGroupIds) {
		this.loanerGroupIds = loanerGroupIds;
	}

	// Replaces a null set with an empty HashSet held in the field, so callers get a live set they
	// can add to without a null check.
	public Set<Long> getLoanerGroupIds() {
		if (loanerGroupIds == null) {
			loanerGroupIds = new HashSet<>();
		}
		return loanerGroupIds;
	}

	public Integer getReservationsPerMaterialLoanPeriod() {
		return reservationsPerMaterialLoanPeriod;
	}

	public void setReservationsPerMaterialLoanPeriod(Integer reservationsPerMaterialLoanPeriod) {
		this.reservationsPerMaterialLoanPeriod = reservationsPerMaterialLoanPeriod;
	}

	// XOR: true only when exactly one of the two is set. Both null or both set fails validation,
	// and the failure reuses the standard NotNull message key.
	@AssertTrue(message = "{javax.validation.constraints.NotNull.message}")
	public boolean isCheckinDateOrLoaningPeriodSelected() {
		return (checkinMonthAndDay != null) ^ (loanPeriod != null);
	}

	// Without a check-in day: today plus reservationsPerMaterialLoanPeriod if the threshold flag
	// is true and that value is positive, otherwise today plus loanPeriod. Example: loanPeriod 28,
	// shortened 7 and flag true gives today plus 7 days. With a check-in day: this year's
	// occurrence if it is strictly after today, otherwise next year's occurrence. A leap-day
	// check-in is adjusted by MonthDay.atYear in non-leap years.
	public LocalDate getReturnDate(boolean isReservationsPerMaterialThresholdMet) {
		final LocalDate now = CiceroDateTime.today();

		if (checkinMonthAndDay == null) {
			if (isReservationsPerMaterialThresholdMet) {
				if (shortenedLoanPeriodHasValue()) {
					return now.plusDays(reservationsPerMaterialLoanPeriod);
				}
			}
			// Unboxing throws NullPointerException if loanPeriod is null here; the XOR assertion
			// rules this out for validated entities.
			return now.plusDays(loanPeriod);
		}
		final LocalDate checkinDate = checkinMonthAndDay.atYear(now.getYear());

		return checkinDate.isAfter(now) ? checkinDate : checkinMonthAndDay.atYear(now.getYear() + 1);
	}

	// True only for a non-null value above zero, so 0 or a negative value never shortens the loan.
	private boolean shortenedLoanPeriodHasValue() {
		return null != reservationsPerMaterialLoanPeriod && 0 < reservationsPerMaterialLoanPeriod;
	}
}
