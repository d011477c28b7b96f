/*
 * JPA entity for one branch's hours on one day of the week, holding start and end times for
 * opening hours and for service hours. Its named queries load these rows, list their ids, delete
 * them in bulk and compute checksums per branch. Bean Validation runs the @AssertTrue methods:
 * four of them check raw time strings set through the transient setters, and two check that each
 * start and end pair is complete and in order. The LocalTime columns and the transient strings are
 * set separately, and nothing in this class parses one into the other. Equality and hash code
 * extend the superclass versions with the branch, the day and the four times.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.cachereloader.checksums.BranchChecksum;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

/**
 * Allows at most one row per branch and day; the database constraint refuses a second row for the
 * same pair.
 */
@Table(name = "OpeningHours", uniqueConstraints = {
        @UniqueConstraint(name = "UK_OpeningHours", columnNames = {"BranchId", "DayOfWeek"})})
@NamedQueries({
        // The find and fetch-by-branch queries have the same text: they match the branch's
        // branchId and skip soft-deleted branches and rows. The ids query and the delete query
        // match the branch's id and ignore the deleted flags, and the delete runs as a single bulk
        // statement.
        @javax.persistence.NamedQuery(name = OpeningHoursEntity.FIND_OPENING_HOURS_BY_BRANCH,
                query = "SELECT oh FROM OpeningHours oh WHERE oh.ownerBranch.branchId=:branchId " +
                        "  AND oh.ownerBranch.deleted = false " +
                        "  AND oh.deleted = false"),
        @javax.persistence.NamedQuery(name = OpeningHoursEntity.FETCH_OPENING_HOURS_IDS_FOR_BRANCHES,
                query = "SELECT oh.id FROM OpeningHours oh WHERE oh.ownerBranch.id IN (:branchIds)"),
        @javax.persistence.NamedQuery(name = OpeningHoursEntity.DELETE_OPENING_HOURS_FOR_BRANCH,
                query = "DELETE FROM OpeningHours WHERE ownerBranch.id = :branchId"),
        @javax.persistence.NamedQuery(name = OpeningHoursEntity.FETCH_OPENING_HOURS_BY_BRANCH,
                query = "SELECT oh FROM OpeningHours oh WHERE oh.ownerBranch.branchId = :branchId " +
                        "  AND oh.ownerBranch.deleted = false " +
                        "  AND oh.deleted = false"),
        @javax.persistence.NamedQuery(name = OpeningHoursEntity.FETCH_ALL_OPENING_HOURS,
                query = "SELECT oh FROM OpeningHours oh WHERE oh.ownerBranch.deleted = false " +
                        "  AND oh.deleted = false")
})
@NamedNativeQuery(
        name = OpeningHoursEntity.FETCH_CHECKSUMS_BY_BRANCH,
        query = "SELECT b.BranchISIL, CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(oh.Id, oh.ModifiedTime)),0) AS NVARCHAR) "
                + "+ N',' + CAST(COUNT(oh.Id) AS NVARCHAR) "
                + "AS Checksum "
                + "FROM OpeningHours oh INNER JOIN Branch b ON b.Id = oh.BranchId "
                + "GROUP BY b.BranchISIL",
        resultClass = BranchChecksum.class,
        resultSetMapping = "OpeningHoursEntity.BranchChecksum"
        )
@SqlResultSetMapping(
        name = "OpeningHoursEntity.BranchChecksum",
        classes = @ConstructorResult(
                targetClass = BranchChecksum.class,
                columns = {@ColumnResult(name = "BranchISIL"),
                        @ColumnResult(name = "Checksum")}))
@Entity(name = "OpeningHours")
public class OpeningHoursEntity extends AbstractGenIdtEntity {
    // These are constants so that the annotations above, which need compile-time strings, and the
    // enum below use the same names.
    public static final String FIND_OPENING_HOURS_BY_BRANCH = "OpeningHoursEntity.findOpeningHoursByBranch";
    public static final String DELETE_OPENING_HOURS_FOR_BRANCH = "OpeningHoursEntity.deleteOpeningHoursForBranch";
    public static final String FETCH_OPENING_HOURS_IDS_FOR_BRANCHES = "OpeningHoursEntity.fetchOpeningHoursIdsForBranches";
    public static final String FETCH_OPENING_HOURS_BY_BRANCH = "OpeningHoursEntity.fetchOpeningHoursByBranch";
    public static final String FETCH_ALL_OPENING_HOURS = "OpeningHoursEntity.fetchAllOpeningHours";
    // The native checksum query groups all rows, deleted ones included, by BranchISIL. For each
    // group it builds a string of CHECKSUM_AGG over CHECKSUM(Id, ModifiedTime), using 0 when that
    // is null, followed by a comma and the row count, such as "<agg>,3" for three rows. The result
    // mapping passes BranchISIL and this string to the BranchChecksum constructor.
    public static final String FETCH_CHECKSUMS_BY_BRANCH = "OpeningHoursEntity.fetchChecksumsByBranch";

    // Lets callers name these queries through AbstractEntity.NamedQuery; each constant wraps the
    // string constant of the same name, which the annotations also use.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_OPENING_HOURS_BY_BRANCH(OpeningHoursEntity.FIND_OPENING_HOURS_BY_BRANCH),
        DELETE_OPENING_HOURS_FOR_BRANCH(OpeningHoursEntity.DELETE_OPENING_HOURS_FOR_BRANCH),
        FETCH_OPENING_HOURS_IDS_FOR_BRANCHES(OpeningHoursEntity.FETCH_OPENING_HOURS_IDS_FOR_BRANCHES),
        FETCH_CHECKSUMS_BY_BRANCH(OpeningHoursEntity.FETCH_CHECKSUMS_BY_BRANCH),
        FETCH_OPENING_HOURS_BY_BRANCH(OpeningHoursEntity.FETCH_OPENING_HOURS_BY_BRANCH),
        FETCH_ALL_OPENING_HOURS(OpeningHoursEntity.FETCH_ALL_OPENING_HOURS);

        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

    // A strict two-digit pattern: "09:30" parses and "9:30" does not.
    private static final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");

    // Required link to the owning branch through the BranchId column.
    @NotNull
    @ManyToOne
    @JoinColumn(name = "BranchId", referencedColumnName = "Id")
    BranchEntity ownerBranch;
    @NotNull
    @Column(name = "DayOfWeek", nullable = false)
    DayOfWeek day;
    @Column(name = "OpenHoursStartTime")
    LocalTime openHoursStartTime;
    // Transient raw input for the opening start time. It is not stored, has no getter and is read
    // only by the format checks, and the other three string fields work the same way.
    @Transient
    String openHoursStartTimeString;
    @Column(name = "OpenHoursEndTime")
    LocalTime openHoursEndTime;
    @Transient
    String openHoursEndTimeString;
    @Column(name = "ServiceHoursStartTime")
    LocalTime serviceHoursStartTime;
    @Transient
    String serviceHoursStartTimeString;
    @Column(name = "ServiceHoursEndTime")
    LocalTime serviceHoursEndTime;
    @Transient
    String serviceHoursEndTimeString;

    public OpeningHoursEntity() {
    }

    // Copies only the branch, the day and the four times; the transient strings stay null, so the
    // four format checks pass on the copy.
    public OpeningHoursEntity(OpeningHoursEntity openingHoursEntity) {
        this.ownerBranch = openingHoursEntity.getOwnerBranch();
        this.day = openingHoursEntity.day;
        this.openHoursStartTime = openingHoursEntity.openHoursStartTime;
        this.openHoursEndTime = openingHoursEntity.openHoursEndTime;
        this.serviceHoursStartTime = openingHoursEntity.serviceHoursStartTime;
        this.serviceHoursEndTime = openingHoursEntity.serviceHoursEndTime;
    }

    // Fails validation when the raw start string is neither blank nor a valid time; the message
    // text is looked up by the key in braces.
    @AssertTrue(message = "{com.lorrovik.dl.validation.hours.notValidFormat.message}")
    public boolean isStartOpenHoursValid() {
        return isValidTimeOrEmpty(openHoursStartTimeString);
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.hours.notValidFormat.message}")
    public boolean isEndOpenHoursValid() {
        return isValidTimeOrEmpty(openHoursEndTimeString);
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.hours.notValidFormat.message}")
    public boolean isStartServiceHoursValid() {
        return isValidTimeOrEmpty(serviceHoursStartTimeString);
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.hours.notValidFormat.message}")
    public boolean isEndServiceHoursValid() {
        return isValidTimeOrEmpty(serviceHoursEndTimeString);
    }

    // When both times are set they must be in order, with equal times allowed, so 08:00 to 08:00
    // passes and 10:00 to 09:00 fails; both null passes, and exactly one null fails.
    @AssertTrue(message = "{com.lorrovik.dl.validation.hours.fromToNotValid.message}")
    public boolean isStartEndOpenHoursValid() {
        if (openHoursStartTime != null && openHoursEndTime != null) {
            return openHoursStartTime.isBefore(openHoursEndTime) || openHoursStartTime.equals(openHoursEndTime);
        } else {
            return openHoursStartTime == null && openHoursEndTime == null;
        }
    }

    // Applies the same rule as for opening hours to the service times.
    @AssertTrue(message = "{com.lorrovik.dl.validation.hours.fromToNotValid.message}")
    public boolean isStartEndServiceHoursValid() {
        if (serviceHoursStartTime != null && serviceHoursEndTime != null) {
            return serviceHoursStartTime.isBefore(serviceHoursEndTime) || serviceHoursStartTime.equals(serviceHoursEndTime);
        } else {
            return serviceHoursStartTime == null && serviceHoursEndTime == null;
        }
    }

    public BranchEntity getOwnerBranch() {
        return ownerBranch;
    }

    public void setOwnerBranch(BranchEntity ownerBranch) {
        this.ownerBranch = ownerBranch;
    }

    public DayOfWeek getDay() {
        return day;
    }

    public void setDay(DayOfWeek day) {
        this.day = day;
    }

    public LocalTime getOpenHoursStartTime() {
        return openHoursStartTime;
    }

    public void setOpenHoursStartTime(LocalTime openHoursStartTime) {
        this.openHoursStartTime = openHoursStartTime;
    }

    public LocalTime getOpenHoursEndTime() {
        return openHoursEndTime;
    }

    public void setOpenHoursEndTime(LocalTime openHoursEndTime) {
        this.openHoursEndTime = openHoursEndTime;
    }

    public LocalTime getServiceHoursStartTime() {
        return serviceHoursStartTime;
    }

    public void setServiceHoursStartTime(LocalTime serviceHoursStartTime) {
        this.serviceHoursStartTime = serviceHoursStartTime;
    }

    public LocalTime getServiceHoursEndTime() {
        return serviceHoursEndTime;
    }

    public void setServiceHoursEndTime(LocalTime serviceHoursEndTime) {
        this.serviceHoursEndTime = serviceHoursEndTime;
    }

    // Null, empty or whitespace-only input counts as valid. Any other string must match the whole
    // regex and then also parse with the HH:mm formatter, because && binds tighter than ||. "8:30"
    // passes the regex but fails the parse, and "24:00" fails the regex.
    private boolean isValidTimeOrEmpty(String s) {
        return StringUtils.isEmpty(s) || StringUtils.isBlank(s)
                || s.matches("([01]?[0-9]?|2[0-3]?):?[0-5]?[0-9]?") && isValidTime(s);
    }

    // Parsing is the final check and only a DateTimeParseException becomes false; null never
    // reaches this method because the caller treats it as empty.
    private boolean isValidTime(CharSequence text) {
        try {
            LocalTime.parse(text, dtf);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    public void setOpenHoursStartTimeString(String openHoursStartTimeString) {
        this.openHoursStartTimeString = openHoursStartTimeString;
    }

    public void setOpenHoursEndTimeString(String openHoursEndTimeString) {
        this.openHoursEndTimeString = openHoursEndTimeString;
    }

    public void setServiceHoursStartTimeString(String serviceHoursStartTimeString) {
        this.serviceHoursStartTimeString = serviceHoursStartTimeString;
    }

    public void setServiceHoursEndTimeString(String serviceHoursEndTimeString) {
        this.serviceHoursEndTimeString = serviceHoursEndTimeString;
    }

    // Superclass equality is checked first. Then the branch and the four times are compared
    // null-safely, and the day is compared by identity, which is enough for an enum.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        OpeningHoursEntity that = (OpeningHoursEntity) o;

        if (null != getOwnerBranch() ? !getOwnerBranch().equals(that.getOwnerBranch()) : null != that.getOwnerBranch())
            return false;
        if (getDay() != that.getDay()) {
            return false;
        }
        if (null != getOpenHoursStartTime() ? !getOpenHoursStartTime().equals(that.getOpenHoursStartTime()) : null != that.getOpenHoursStartTime())
            return false;
        if (null != getOpenHoursEndTime() ? !getOpenHoursEndTime().equals(that.getOpenHoursEndTime()) : null != that.getOpenHoursEndTime())
            return false;
        if (null != getServiceHoursStartTime() ? !getServiceHoursStartTime().equals(that.getServiceHoursStartTime()) : null != that.getServiceHoursStartTime())
            return false;
        return null != getServiceHoursEndTime() ? getServiceHoursEndTime().equals(that.getServiceHoursEndTime()) : null == that.getServiceHoursEndTime();
    }

    // Starts from the superclass hash and folds in the six fields used by equals with the usual
    // factor 31, counting null as 0.
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (null != getOwnerBranch() ? getOwnerBranch().hashCode() : 0);
        result = 31 * result + (null != getDay() ? getDay().hashCode() : 0);
        result = 31 * result + (null != getOpenHoursStartTime() ? getOpenHoursStartTime().hashCode() : 0);
        result = 31 * result + (null != getOpenHoursEndTime() ? getOpenHoursEndTime().hashCode() : 0);
        result = 31 * result + (null != getServiceHoursStartTime() ? getServiceHoursStartTime().hashCode() : 0);
        result = 31 * result + (null != getServiceHoursEndTime() ? getServiceHoursEndTime().hashCode() : 0);
        return result;
    }
}
