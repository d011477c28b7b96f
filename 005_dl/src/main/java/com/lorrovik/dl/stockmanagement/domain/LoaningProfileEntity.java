/*
 * JPA entity holding the loan rules of one material group within an agency: renewals, whether
 * items can be loaned, reserved or loaned remotely, a priority, and the loaner groups it applies
 * to. A profile sets either a loan period in days or a yearly check-in month and day, and the
 * AssertTrue check demands exactly one of these. getReturnDate turns the chosen rule into a due
 * date counted from CiceroDateTime.today(). When the caller reports that the reservations
 * threshold is met, it may use a shorter period. Loaner group ids live in their own collection
 * table and are loaded eagerly.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.HashSet;
import java.util.Set;

@Entity(name = "LoaningProfile")
@NamedQueries({
    // FETCH_LOANING_PROFILE_BY_ID filters on both agencyId and loaningProfileId, so an id that
    // belongs to another agency returns no row. The material group query takes a collection bound
    // to MATERIAL_GROUP_IDS_PARAM.
    @NamedQuery(
        name = LoaningProfileEntity.FETCH_LOANING_PROFILE_BY_ID,
        query = "SELECT m FROM LoaningProfile m"
            + " WHERE m.agencyId = :" + LoaningProfileEntity.AGENCY_ID_PARAM
            + " AND m.id = :loaningProfileId"),
    @NamedQuery(
        name = LoaningProfileEntity.FETCH_LOANING_PROFILE_IDS_BY_AGENCY,
        query =  "SELECT m.id FROM LoaningProfile m " +
            "WHERE m.agencyId = :" + LoaningProfileEntity.AGENCY_ID_PARAM),
    @NamedQuery(
        name  = LoaningProfileEntity.FETCH_LOANING_PROFILES_BY_MATERIALGROUPIDS,
        query =  "SELECT lp FROM LoaningProfile lp " +
        "WHERE lp.materialGroup.id in :" + LoaningProfileEntity.MATERIAL_GROUP_IDS_PARAM),
    })
@EntityListeners({ AgencyIdVerifier.class })
public class LoaningProfileEntity extends AbstractGenIdtEntity implements IsAgencyResource
{
    private static final long serialVersionUID = 6918642591566808230L;

    // These are the query names used when creating the named queries; the annotations above
    // reference the same constants.
    public static final String FETCH_LOANING_PROFILE_BY_ID = "fetchLoaningProfileById";
    public static final String FETCH_LOANING_PROFILE_IDS_BY_AGENCY = "fetchLoaningProfileIdsByAgency";
    public static final String FETCH_LOANING_PROFILES_BY_MATERIALGROUPIDS = "fetchLoaningProfilesByMaterialGroupIds";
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

    @NotNull
    @Column(nullable = false)
    private Integer maxRenewals;

    // Loan length in days. Leave it null when checkinMonthAndDay is used.
    @Column
    private Integer loanPeriod;

    // Instead of a loan period, this gives a fixed month and day of return; getReturnDate picks
    // the year.
    @Column(columnDefinition = "char(5)")
    private MonthDay checkinMonthAndDay;

    @NotNull
    @Column(nullable=false)
    private Integer renewPeriod;

    // Primitive, so it is 0 until it is set.
    @Column(nullable = false)
    private int priority;

    @Column(name="IsLoanable", nullable = false)
    private boolean loanable;

    @Column(name="IsReservable", nullable = false)
    private boolean reservable;

    @Column(name="IsRemoteLoanable", nullable = false)
    private boolean remoteLoanable;

    // Shorter loan length in days, used only when the reservations threshold is met. Null, zero or
    // a negative value all mean there is no shorter period.
    @Column
    private Integer reservationsPerMaterialLoanPeriod;

    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "MaterialGroupId")
    private MaterialGroupEntity materialGroup;

    // Holds only the loaner group ids, each stored as a row in LoaningProfile_LoanerGroup.
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "LoaningProfile_LoanerGroup",
                     joinColumns=@JoinColumn(name="LoaningProfileId", referencedColumnName="id"))
    @Column(name="LoanerGroupId")
    private Set<Long> loanerGroupIds;

    @Override
    public AgencyId getAgencyId()
    {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId)
    {
        this.agencyId = agencyId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Integer getMaxRenewals()
    {
        return maxRenewals;
    }

    public void setMaxRenewals(Integer maxRenewals)
    {
        this.maxRenewals = maxRenewals;
    }

    public boolean isLoanable()
    {
        return loanable;
    }

    public void setLoanable(boolean loanable)
    {
        this.loanable = loanable;
    }

    public boolean isReservable()
    {
        return reservable;
    }

    public void setReservable(boolean reservable)
    {
        this.reservable = reservable;
    }

    public Integer getLoanPeriod()
    {
        return loanPeriod;
    }

    public void setLoanPeriod(Integer loanPeriod)
    {
        this.loanPeriod = loanPeriod;
    }

    public MonthDay getCheckinMonthAndDay()
    {
        return checkinMonthAndDay;
    }

    public void setCheckinMonthAndDay(MonthDay checkinDate)
    {
        this.checkinMonthAndDay = checkinDate;
    }

    public Integer getRenewPeriod()
    {
        return renewPeriod;
    }

    public void setRenewPeriod(Integer renewPeriod)
    {
        this.renewPeriod = renewPeriod;
    }

    public boolean isRemoteLoanable()
    {
        return remoteLoanable;
    }

    public void setRemoteLoanable(boolean remoteLoanable)
    {
        this.remoteLoanable = remoteLoanable;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    @JsonBackReference
    public MaterialGroupEntity getMaterialGroup()
    {
        return materialGroup;
    }

    public void setMaterialGroup(MaterialGroupEntity materialGroup)
    {
        this.materialGroup = materialGroup;
    }

    public void setLoanerGroupIds(Set<Long> loanerGroupIds)
    {
        this.loanerGroupIds = loanerGroupIds;
    }

    // Creates the empty set on first access and stores it in the field, so callers can add to the
    // result and the additions stay on the entity.
    public Set<Long> getLoanerGroupIds()
    {
        if (loanerGroupIds == null)
        {
            loanerGroupIds = new HashSet<>();
        }
        return loanerGroupIds;
    }

    public Integer getReservationsPerMaterialLoanPeriod()
    {
        return reservationsPerMaterialLoanPeriod;
    }

    public void setReservationsPerMaterialLoanPeriod(Integer reservationsPerMaterialLoanPeriod)
    {
        this.reservationsPerMaterialLoanPeriod = reservationsPerMaterialLoanPeriod;
    }

    // The XOR is true only when exactly one value is set. If both are set, or neither, validation
    // fails.
    @AssertTrue(message = "{jakarta.validation.constraints.NotNull.message}")
    public boolean isCheckinDateOrLoaningPeriodSelected()
    {
        // Checking that one, and only one, of the mutually exclusive checkin 'date' or loaningPeriod are set.
        return (checkinMonthAndDay != null) ^ (loanPeriod != null);
    }

    /**
     * Get the date when this loaning profile indicates the material should be returned.
     * @param isReservationsPerMaterialThresholdMet Tells if the 'reservations per material' threshold
     *                                              is met.
     * @return The resulting return date
     */
    public LocalDate getReturnDate(boolean isReservationsPerMaterialThresholdMet)
    {
        LocalDate localDate;
        LocalDate now = CiceroDateTime.today();
        // A period-based profile: the due date is today plus a number of days.
        if (checkinMonthAndDay == null)
        {
            // Example: today is 10 March, loanPeriod is 28 and the shorter period is 14. If the
            // threshold is met, the result is 24 March. If the shorter period is 0 or null, the
            // result is 7 April.
            if (isReservationsPerMaterialThresholdMet && shortenedLoanPeriodHasValue())
            {
                localDate = now.plusDays(reservationsPerMaterialLoanPeriod);
            }
            else
            {
                // loanPeriod must be non-null here, because unboxing null throws
                // NullPointerException. The validation rule guarantees this for valid profiles.
                localDate = now.plusDays(loanPeriod);
            }
        }
        else
        {
            // Uses MonthDay.atYear, which turns 29 February into 28 February in a year that is not
            // a leap year.
            LocalDate checkinDate = checkinMonthAndDay.atYear(now.getYear());
            // isAfter is strict, so a check-in date equal to today moves to next year. Example:
            // today is 1 June. A check-in of 15 June gives this year's 15 June, while 15 May gives
            // 15 May of next year.
            if (checkinDate.isAfter(now))
            {
                localDate = checkinDate;
            }
            else
            {
                localDate = checkinMonthAndDay.atYear(now.getYear() + 1);
            }
        }

        return localDate;
    }

    // Shall be possible to clear this field. Must handle null as empty value.
    private boolean shortenedLoanPeriodHasValue()
    {
        // A positive value is required, so zero also counts as cleared.
        return null != reservationsPerMaterialLoanPeriod && 0 < reservationsPerMaterialLoanPeriod;
    }
}
