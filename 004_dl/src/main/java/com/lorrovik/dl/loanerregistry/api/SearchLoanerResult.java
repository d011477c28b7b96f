/*
 * Flattened view of one loaner for search results, filled from a LoanerEntity by build. Contact
 * data is reduced to one value per field: a preferred phone or email overrides the first element
 * of its collection, and only ACTIVE identifiers become card numbers. LoanerDataField annotations
 * tell anonymization how to treat each field; loanerNumber and pickupBranchId are marked
 * DO_NOT_ANONYMIZE. Equality compares most fields, while hashing uses loanerId alone.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;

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

public final class SearchLoanerResult extends POJO implements HasLongId, HasLoanerData {

    /**
     * Source of getId and of the value printed by toString. It is null after the no-arg
     * constructor until build runs.
     */
    private VersionedIdDTO versionedId;
    /**
     * Primitive, so it stays 0 when build receives an entity whose id is null.
     */
    private long loanerId;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;

    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;

    @LoanerDataField
    private String loanerAddress;

    @LoanerDataField
    private String loanerPostalCode;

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

    private AgencyId agencyId;

    @LoanerDataField
    private Set<LoanerGroupEntity> loanerGroups;

    @LoanerDataField
    private List<String> loanerClassGroupNames;

    /**
     * Leaves every field unset. Call build before getId, toString or the collection getters, which
     * dereference these fields.
     */
    public SearchLoanerResult() {
        // Intentionally empty
    }

    public SearchLoanerResult(LoanerEntity loanerEntity, String pickupBranchName) {
        build(loanerEntity, pickupBranchName);
    }

    @SuppressWarnings("java:S2234")
    public void build(LoanerEntity l, String pickupBranchName) {
        this.versionedId = l.getVersionedIdDTO();
        this.agencyId = l.getAgencyId();

        // The entity id is a boxed Long, and unboxing null would throw, hence the guard.
        if (l.getId() != null) {
            this.loanerId = l.getId();
        }
        loanerNumber = l.getLoanerNumber();
        loanerName = l.getName();
        loanerAddress = l.getAddressStreet();
        // Joins zip and city with one space, skipping blank parts. Zip 0150 and city Oslo give
        // "0150 Oslo", a blank zip gives just "Oslo", and both blank give an empty string.
        loanerPostalCode = Stream.of(l.getZipCode(), l.getAddressCity()).filter(StringUtils::isNotBlank).collect(Collectors.joining(" "));
        // Starts from the first number in the collection's iteration order, or empty when there is
        // none. A preferred number then replaces it without defaulting, so a preferred entry with
        // a null number leaves the field null.
        loanerPhoneNumber = StringUtils.defaultString(getFirstElementProperty(l.getTelephoneNumbers(), TelephoneNumberEntity::getNumber));
        TelephoneNumberEntity preferredTelephoneNumber = l.getPreferredTelephoneNumber();
        if(preferredTelephoneNumber != null) {
            loanerPhoneNumber = preferredTelephoneNumber.getNumber();
        }

        // Same first-then-preferred order as the phone number, but here the preferred value is
        // also defaulted to an empty string.
        loanerEmail = StringUtils.defaultString(getFirstElementProperty(l.getEmailAddresses(), EmailAddressEntity::getEmailAddress));
        if(l.getPreferredEmailAddress() != null){
            loanerEmail = StringUtils.defaultString(l.getPreferredEmailAddress().getEmailAddress());
        }

        // A null or empty address collection, or a null flag, counts as verified. For a loaner
        // with no email addresses the result is true.
        loanerEmailVerified = BooleanUtils.toBooleanDefaultIfNull(getFirstElementProperty(l.getEmailAddresses(), EmailAddressEntity::isEmailAddressVerified), true);
        if(l.getPreferredEmailAddress() != null){
            loanerEmailVerified = BooleanUtils.toBooleanDefaultIfNull(l.getPreferredEmailAddress().isEmailAddressVerified(), true);
        }

        // Keeps only ACTIVE identifiers, in the order getLoanerIdentifiers yields them.
        libraryCardEntities = l.getLoanerIdentifiers().stream()
                                                      .filter(li -> li.getStatus() == LoanerIdentifierStatus.ACTIVE)
                                                      .map(LoanerIdentifierEntity::getNumber).collect(Collectors.toList());

        pickupBranchId = l.getPickupBranchId();
        loanerGroups = l.getLoanerGroups();
        this.pickupBranchName = pickupBranchName;
        this.loanerClassGroupNames = l.getLoanerClassGroupNames();
    }

    /**
     * Applies cb to the first element the iterator yields. Null or empty items give null without
     * calling cb, but a null cb is rejected even then.
     */
    public <T, S> S getFirstElementProperty(Collection<T> items, Function<T, S> cb) {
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
     * Read from versionedId rather than loanerId, so it throws until build has run.
     */
    @Override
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

    public String getLoanerPhoneNumber() {
        return loanerPhoneNumber;
    }

    /**
     * Returns a read-only view over the stored list, which is null before build.
     */
    public Collection<String> getLibraryCardEntities() {
        return Collections.unmodifiableList(libraryCardEntities);
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }

    /**
     * Returns the same value as getPickupBranchId.
     */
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

    @Override
    public String toString() {
        // Dereferences versionedId, so it fails before build. loanerClassGroupNames is not
        // printed.
        return "SearchLoanerResult{" +
               ", id=" + versionedId.getVersion() +
               ", agencyid= " + agencyId +
               ", loanerId=" + loanerId +
               ", loanerNumber='" + loanerNumber + '\'' +
               ", loanerName='" + loanerName + '\'' +
               ", loanerAddress='" + loanerAddress + '\'' +
               ", loanerPostalCode='" + loanerPostalCode + '\'' +
               ", loanerPhoneNumber='" + loanerPhoneNumber + '\'' +
               ", loanerEmail='" + loanerEmail + '\'' +
               ", loanerEmailVerified=" + loanerEmailVerified +
               ", libraryCardEntities=" + libraryCardEntities +
               ", pickupBranchId=" + pickupBranchId +
               ", pickupBranchName='" + pickupBranchName + '\'' +
               ", loanerGroups=" + loanerGroups +
               '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchLoanerResult that = (SearchLoanerResult) o;

        // The collection getters return unmodifiable wrappers whose equals delegates to the
        // wrapped list or set. versionedId, loanerEmailVerified and loanerClassGroupNames are not
        // compared.
        return new EqualsBuilder()
                .append(getLoanerId(), that.getLoanerId())
                .append(getLoanerNumber(), that.getLoanerNumber())
                .append(getLoanerName(), that.getLoanerName())
                .append(getLoanerAddress(), that.getLoanerAddress())
                .append(getLoanerPostalCode(), that.getLoanerPostalCode())
                .append(getLoanerPhoneNumber(), that.getLoanerPhoneNumber())
                .append(getLoanerEmail(), that.getLoanerEmail())
                .append(getLibraryCardEntities(), that.getLibraryCardEntities())
                .append(getPickupBranchId(), that.getPickupBranchId())
                .append(getPickupBranchName(), that.getPickupBranchName())
                .append(getAgencyId(), that.getAgencyId())
                .append(getLoanerGroups(), that.getLoanerGroups())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes loanerId alone. Equal results always share it, so the contract holds, and results
        // differing only in other fields share a bucket.
        return Objects.hash(getLoanerId());
    }

}
