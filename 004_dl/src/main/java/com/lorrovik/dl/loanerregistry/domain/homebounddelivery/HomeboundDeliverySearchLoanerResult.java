/*
 * Builds a flat, read-only result row for a homebound delivery loaner search from a LoanerEntity
 * and a pickup branch name. build copies identity and address fields, picks one phone number, one
 * email and its verified flag (the preferred entry wins over the first listed one), and keeps only
 * the numbers of active loaner identifiers. Getters return the stored values, with collections
 * wrapped in unmodifiable views. Equality compares most copied fields, while hashing uses loanerId
 * alone.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.HomeboundDeliveryInfo;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * Filled either by the two-argument constructor or by calling build on a no-argument instance;
 * until build runs, every reference field is null and loanerId is 0.
 */
public class HomeboundDeliverySearchLoanerResult extends POJO implements HasLongId, HasLoanerData {
    private VersionedIdDTO versionedId;
    private long loanerId;
    private AgencyId agencyId;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;

    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;

    @LoanerDataField
    private String loanerAddress;

    @LoanerDataField
    private String loanerPostalCode;

    @LoanerDataField
    private String zipCode;

    @LoanerDataField
    private String city;

    @LoanerDataField
    private String loanerPhoneNumber;

    @LoanerDataField
    private String loanerEmail;

    @LoanerDataField
    private boolean loanerEmailVerified;

    @LoanerDataField
    private List<String> libraryCardEntities;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId pickupBranchId;

    @LoanerDataField
    private String pickupBranchName;
    
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private HomeboundDeliveryInfo homeboundDeliveryInfo;

    @LoanerDataField
    private Set<LoanerGroupEntity> loanerGroups;

    @LoanerDataField
    private List<String> loanerClassGroupNames;
    
    @LoanerDataField
    private LocalDate absenceFromDate;
    
    @LoanerDataField
    private LocalDate absenceToDate;

    /**
     * Leaves every field unset, so getId and the collection getters throw NullPointerException
     * until build has been called.
     */
    public HomeboundDeliverySearchLoanerResult() {
    }

    public HomeboundDeliverySearchLoanerResult(LoanerEntity loanerEntity, String pickupBranchName) {
        build(loanerEntity, pickupBranchName);
    }

    /**
     * Final because the constructor calls it, so no subclass override can run before the subclass
     * is initialised. Each call overwrites every field except loanerId, which keeps its earlier
     * value when the entity has no id.
     */
    public final void build(LoanerEntity loanerEntity, String pickupBranchName) {
        versionedId = loanerEntity.getVersionedIdDTO();
        agencyId = loanerEntity.getAgencyId();

        // Unboxing a null id would throw, so loanerId stays 0 on a fresh object for an unsaved
        // entity.
        if (loanerEntity.getId() != null) {
            this.loanerId = loanerEntity.getId();
        }

        this.loanerNumber = loanerEntity.getLoanerNumber();
        this.loanerName = loanerEntity.getName();
        this.loanerAddress = loanerEntity.getAddressStreet();
        // Joins zip code and city with one space and drops blank parts: "1234" and "Northtown"
        // give "1234 Northtown", a blank zip gives "Northtown", and two blanks give "".
        this.loanerPostalCode = Stream.of(loanerEntity.getZipCode(), loanerEntity.getAddressCity())
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining(" "));
        // Raw values, unlike loanerPostalCode; these may be null or blank.
        this.zipCode = loanerEntity.getZipCode();
        this.city = loanerEntity.getAddressCity();

        // Takes the first number in the collection's iteration order; no numbers becomes "".
        String loanerPhoneNumber = getFirstElementProperty(loanerEntity.getTelephoneNumbers(), TelephoneNumberEntity::getNumber);
        this.loanerPhoneNumber = StringUtils.defaultString(loanerPhoneNumber);
        // A preferred number replaces the first-listed one as returned, without the "" default.
        TelephoneNumberEntity preferredTelephoneNumber = loanerEntity.getPreferredTelephoneNumber();
        if (preferredTelephoneNumber != null) {
            this.loanerPhoneNumber = preferredTelephoneNumber.getNumber();
        }

        // Same first-then-preferred choice as the phone number, but here both branches default a
        // null address to "".
        String loanerEmail = getFirstElementProperty(loanerEntity.getEmailAddresses(), EmailAddressEntity::getEmailAddress);
        this.loanerEmail = StringUtils.defaultString(loanerEmail);
        if (loanerEntity.getPreferredEmailAddress() != null) {
            this.loanerEmail = StringUtils.defaultString(loanerEntity.getPreferredEmailAddress().getEmailAddress());
        }
        // A loaner with no email addresses, or a null flag, counts as verified (true), and the
        // preferred address's flag overrides the first one's in the same way.
        Boolean loanerEmailVerified = getFirstElementProperty(loanerEntity.getEmailAddresses(), EmailAddressEntity::isEmailAddressVerified);
        this.loanerEmailVerified = BooleanUtils.toBooleanDefaultIfNull(loanerEmailVerified, true);
        if (loanerEntity.getPreferredEmailAddress() != null) {
            this.loanerEmailVerified = BooleanUtils.toBooleanDefaultIfNull(loanerEntity.getPreferredEmailAddress().isEmailAddressVerified(), true);
        }

        // Keeps only identifiers whose status is ACTIVE and stores their numbers in stream order;
        // the entity's identifier collection must not be null.
        this.libraryCardEntities = loanerEntity.getLoanerIdentifiers()
                .stream()
                .filter(li -> li.getStatus() == LoanerIdentifierStatus.ACTIVE)
                .map(LoanerIdentifierEntity::getNumber)
                .collect(Collectors.toList());

        this.pickupBranchId = loanerEntity.getPickupBranchId();
        this.loanerGroups = loanerEntity.getLoanerGroups();

        // Supplied by the caller, not read from the entity, so it can disagree with pickupBranchId
        // if the caller passes another branch's name.
        this.pickupBranchName = pickupBranchName;
        this.loanerClassGroupNames = loanerEntity.getLoanerClassGroupNames();
        this.homeboundDeliveryInfo = loanerEntity.getHomeboundDeliveryInfo();
        this.absenceFromDate = loanerEntity.getAbsenceFromDate();
        this.absenceToDate = loanerEntity.getAbsenceToDate();
    }

    /**
     * Applies cb to the first element by iteration order and returns its result; null or empty
     * items give null, and cb itself may also return null. For an unordered set the chosen element
     * depends on the set's implementation.
     */
    public <T, S> S getFirstElementProperty(Collection<T> items,
                                            Function<T, S> cb) {

        // Checked before items, so a null callback throws even when the collection is empty.
        if (cb == null) {
            throw new IllegalArgumentException("Invalid callback function (i.e. null)!");
        }

        S result = null;
        if (items != null && !items.isEmpty()) {
            T item = items.iterator().next();
            result = cb.apply(item);
        }
        return result;
    }

    /**
     * Reads from versionedId, which only build sets.
     */
    public Long getId() {
        return versionedId.getId();
    }

    public VersionedIdDTO getVersionedId() {
        return versionedId;
    }

    public long getLoanerId() {
        return loanerId;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public String getLoanerEmail() {
        return loanerEmail;
    }

    public boolean isLoanerEmailVerified() {
        return loanerEmailVerified;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public String getLoanerAddress() {
        return loanerAddress;
    }

    public String getLoanerPostalCode() {
        return loanerPostalCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getLoanerPhoneNumber() {
        return loanerPhoneNumber;
    }

    /**
     * Returns an unmodifiable view, so callers can't change the stored list through it.
     */
    public Collection<String> getLibraryCardEntities() {
        return Collections.unmodifiableList(libraryCardEntities);
    }

    public BranchId getLoanerPickupBranch() {
        return pickupBranchId;
    }

    public Set<LoanerGroupEntity> getLoanerGroups() {
        return Collections.unmodifiableSet(loanerGroups);
    }

    public String getPickupBranchName() {
        return pickupBranchName;
    }

    public List<String> getLoanerClassGroupNames() {
        return Collections.unmodifiableList(loanerClassGroupNames);
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }
    
    public HomeboundDeliveryInfo getHomeboundDeliveryInfo() {
        return homeboundDeliveryInfo;
    }
    
    public LocalDate getAbsenceFromDate() {
        return absenceFromDate;
    }
    
    public LocalDate getAbsenceToDate() {
        return absenceToDate;
    }

    /**
     * The output contains the loaner's name, address, phone number and email in plain text.
     */
    @Override
    public String toString() {
        return "HomeboundDeliverySearchLoanerResult{" +
                ", id=" + versionedId.getVersion() +
                ", agencyid= " + agencyId +
                ", loanerId=" + loanerId +
                ", loanerNumber='" + loanerNumber + '\'' +
                ", loanerName='" + loanerName + '\'' +
                ", loanerAddress='" + loanerAddress + '\'' +
                ", loanerPostalCode='" + loanerPostalCode + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", city='" + city + '\'' +
                ", loanerPhoneNumber='" + loanerPhoneNumber + '\'' +
                ", loanerEmail='" + loanerEmail + '\'' +
                ", loanerEmailVerified=" + loanerEmailVerified +
                ", libraryCardEntities=" + libraryCardEntities +
                ", pickupBranchId=" + pickupBranchId +
                ", pickupBranchName='" + pickupBranchName + '\'' +
                ", loanerGroups=" + loanerGroups +
                ", homeboundDeliveryInfo=" + homeboundDeliveryInfo +
                ", absenceFromDate=" + absenceFromDate +
                ", absenceToDate=" + absenceToDate +
                '}';
    }

    /**
     * Compares loanerId, number, name, address, postal code, phone, email, library cards, pickup
     * branch id and name, agency, groups, delivery info and absence dates; zipCode, city,
     * loanerEmailVerified, loanerClassGroupNames and versionedId take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeboundDeliverySearchLoanerResult that = (HomeboundDeliverySearchLoanerResult) o;
        return new EqualsBuilder()
                .append(getLoanerId(), that.getLoanerId())
                .append(getLoanerNumber(), that.getLoanerNumber())
                .append(getLoanerName(), that.getLoanerName())
                .append(getLoanerAddress(), that.getLoanerAddress())
                .append(getLoanerPostalCode(), that.getLoanerPostalCode())
                .append(getLoanerPhoneNumber(), that.getLoanerPhoneNumber())
                .append(getLoanerEmail(), that.getLoanerEmail())
                .append(getLibraryCardEntities(), that.getLibraryCardEntities())
                .append(getLoanerPickupBranch(), that.getLoanerPickupBranch())
                .append(getPickupBranchName(), that.getPickupBranchName())
                .append(getAgencyId(), that.getAgencyId())
                .append(getLoanerGroups(), that.getLoanerGroups())
                .append(getHomeboundDeliveryInfo(), that.getHomeboundDeliveryInfo())
                .append(getAbsenceFromDate(), that.getAbsenceFromDate())
                .append(getAbsenceToDate(), that.getAbsenceToDate())
                .isEquals();
    }

    /**
     * Uses only loanerId, which equals also compares, so any two equal results share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getLoanerId());
    }
}
