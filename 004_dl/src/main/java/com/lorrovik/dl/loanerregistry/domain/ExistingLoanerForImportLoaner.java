/*
 * Holds a partial snapshot of an existing loaner record together with a set of typed identifiers.
 * The scalar fields are fixed at construction, while identifiers are added afterwards through
 * addIdentifier, which folds UNI_C logins that differ only in letter case into one entry.
 * getLoanerNumber derives the loaner number from those identifiers and caches it, so identifiers
 * should be added before it is first called. Equality and hashing use loanerId alone.
 */
package com.lorrovik.dl.loanerregistry.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This encapsulates an existing loaner record (partially).
 */
public final class ExistingLoanerForImportLoaner implements Serializable {

    private final Long loanerId;
    private final String externalIdentifier;
    private final String cpr;
    private final String name;
    private final String addressStreet;
    private final String addressCity;
    private final Country addressCountry;
    private final String zipCode;
    private final boolean isPersonLoaner;
    /**
     * Starts empty and is filled through addIdentifier, or by callers changing the set returned by
     * getLoanerIdentifiers, which hands out this field itself.
     */
    private final Set<Identifier> loanerIdentifiers;
    /**
     * Cache for getLoanerNumber, filled on first successful lookup; the only non-final field.
     */
    private String loanerNumber;

    // CHECKSTYLE:OFF
    public ExistingLoanerForImportLoaner(Long loanerId,
                                         String externalIdentifier,
                                         String cpr,
                                         String name,
                                         String addressStreet,
                                         String addressCity,
                                         String zipCode,
                                         Country addressCountry, boolean isPersonLoaner) {
        // CHECKSTYLE:ON

        this.loanerId = loanerId;
        this.externalIdentifier = externalIdentifier;
        this.cpr = cpr;
        this.name = name;
        this.addressStreet = addressStreet;
        this.addressCity = addressCity;
        this.zipCode = zipCode;
        this.addressCountry = addressCountry;
        this.isPersonLoaner = isPersonLoaner;
        // Each instance owns a fresh HashSet, so identifiers are deduplicated by
        // Identifier.equals, that is by type and exact number.
        this.loanerIdentifiers = new HashSet<>();
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public String getCpr() {
        return cpr;
    }

    public String getName() {
        return name;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public Country getAddressCountry() {
        return addressCountry;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isPersonLoaner() {
        return isPersonLoaner;
    }

    /**
     * Returns the internal set itself; adding to it skips the UNI_C case folding in addIdentifier
     * and does not update an already cached loaner number.
     */
    public Set<Identifier> getLoanerIdentifiers() {
        return loanerIdentifiers;
    }

    public void addIdentifier(LoanerIdentifierType type, String number) {
        // A UNI_C login is dropped when one equal to it ignoring case is already present: adding
        // "abc" after "ABC" leaves one entry, where plain set equality would keep both. Other
        // types rely on the set alone.
        if (type == LoanerIdentifierType.UNI_C_TYPE && matchesUnicLogin(number)) {
            return;
        }
        this.loanerIdentifiers.add(new Identifier(type, number));
    }

    /**
     * Picks the first identifier of the type in HashSet iteration order, which is unspecified when
     * several share a type; null when none match.
     */
    public String getIdentifierValue(LoanerIdentifierType type) {
        return
                loanerIdentifiers.stream()
                                 .filter(id -> id.getType() == type)
                                 .map(Identifier::getNumber)
                                 .findFirst()
                                 .orElse(null);
    }

    /**
     * Compares case-insensitively against UNI_C identifiers only; userId must be non-null once
     * such an identifier exists, because equalsIgnoreCase is called on it. With no UNI_C entries
     * the stream is empty and the result is false.
     */
    public boolean matchesUnicLogin(String userId) {
        return loanerIdentifiers.stream()
                                .filter(id -> id.getType() == LoanerIdentifierType.UNI_C_TYPE)
                                .anyMatch(id -> userId.equalsIgnoreCase(id.getNumber()));
    }

    public String getLoanerNumber() {

        // Once cached, the number is returned as is, so loaner number identifiers added later do
        // not change the result.
        if (loanerNumber != null) {
            return loanerNumber;
        }

        if (loanerIdentifiers != null) {
            Optional<Identifier> first = loanerIdentifiers.stream()
                                                          .filter(li -> li.getType() == LoanerIdentifierType.LOANER_NUMBER_TYPE)
                                                          .findFirst();
            if (first.isPresent()) {
                loanerNumber = first.get().getNumber();
                return loanerNumber;
            }
        }

        // The empty string is not cached, so a later call can still pick up a loaner number added
        // in between.
        return "";
    }

    @Override
    public String toString() {

        return new ToStringBuilder(this)
                .append("loanerId", loanerId)
                .append("externalIdentifier", externalIdentifier)
                .append("cpr", cpr)
                .append("name", name)
                .append("addressStreet", addressStreet)
                .append("addressCity", addressCity)
                .append("addressCountry", addressCountry)
                .append("zipCode", zipCode)
                .append("loanerIdentifiers", loanerIdentifiers)
                .toString();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExistingLoanerForImportLoaner that = (ExistingLoanerForImportLoaner) o;
        // Only loanerId counts: two snapshots with the same id but different names are equal, and
        // so are two with null ids.
        return Objects.equals(loanerId, that.loanerId);
    }

    @Override
    public int hashCode() {

        return Objects.hash(loanerId);
    }

    /**
     * Pairs an identifier type with its value; immutable, so it can be kept in a HashSet.
     */
    public static class Identifier implements Serializable {

        private final LoanerIdentifierType type;
        private final String number;

        public Identifier(LoanerIdentifierType type, String number) {
            this.type = type;
            this.number = number;
        }

        public LoanerIdentifierType getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }

        @Override
        public String toString() {

            return new ToStringBuilder(this)
                    .append("type", type)
                    .append("number", number)
                    .toString();
        }

        @Override
        public boolean equals(Object obj) {

            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            Identifier that = (Identifier) obj;

            // Enum types compare by identity; numbers compare null-safely and case-sensitively.
            return type == that.type && (number != null ?
                                         number.equals(that.number) :
                                         that.number == null);
        }

        @Override
        public int hashCode() {

            // Mirrors equals: a null type or number contributes 0, and the two parts are combined
            // with the factor 31.
            int result = type != null ? type.hashCode() : 0;
            result = 31 * result + (number != null ? number.hashCode() : 0);
            return result;
        }
    }
}
