/*
 * Persists one email address of a loaner as a JPA entity audited by Hibernate Envers, with a
 * required type, a preferred flag and an embedded VerifiableEmailAddress holding the address and
 * its verification state. Every change to the address or its verification goes through
 * VerifiableEmailAddressHandler, whose returned value replaces email. A transient originalEmail
 * snapshot is taken at construction and again by EmailAddressEntityListener after each load, and
 * it is passed to the handler whenever the address is set. Named queries look up addresses within
 * one agency through the owning LoanerEntity.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.HandlesVerifiableEmailAddress;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@NamedQueries({
        // Agency scoping works by joining the owning loaner, so an email id belonging to another
        // agency yields no row.
        @NamedQuery(name = EmailAddressEntity.FETCH_EMAIL_BY_ID_AND_AGENCY, query = "SELECT eae FROM EmailAddressEntity eae, LoanerEntity l WHERE eae.loaner = l.id AND eae.id = :emailId AND l.agencyId = :agencyId "),
        @NamedQuery(name = EmailAddressEntity.DELETE_EMAIL_BY_ID, query = "DELETE FROM EmailAddressEntity eae WHERE eae.id = :id"),
        @NamedQuery(name = EmailAddressEntity.FETCH_PREFERRED_VERIFIED_EMAIL_BY_EMAILADDRESS_AND_AGENCY,
                    query = "SELECT eae FROM EmailAddressEntity eae, LoanerEntity l WHERE eae.email.address = :emailAddress AND eae.email.verified = true AND eae.deleted = false " +
                            "AND  eae.preferred = true AND eae.loaner = l.id AND l.agencyId = :agencyId "),
        @NamedQuery(name = EmailAddressEntity.FETCH_PREFERRED_EMAIL_BY_EMAILADDRESS_AND_AGENCY,
                query = "SELECT eae FROM EmailAddressEntity eae, LoanerEntity l WHERE eae.email.address = :emailAddress AND eae.deleted = false " +
                        "AND  eae.preferred = true AND eae.loaner = l.id AND l.agencyId = :agencyId ")
})
@NamedNativeQuery(name = EmailAddressEntity.VERIFY_EMAIL_FOR_LOANERS, query = "UPDATE EmailAddress " +
        "SET Verified = 1," +
        "    Version = Version + 1," +
        "    ModifiedBy = :modifiedBy," +
        "    ModifiedTime = :modifiedTime," +
        "    CorrelationId = :correlationId " +
        "FROM EmailAddress ea " +
        "JOIN Loaner_LoanerGroup llgr ON ea.LoanerId = llgr.LoanerId " +
        "WHERE llgr.LoanerGroupId IN :loanerGroupIds " +
        "AND ea.Verified = 0 " +
        "AND ea.Deleted = 0 ")
@Entity
@Table(name = "EmailAddress")
@EntityListeners(EmailAddressEntityListener.class)
@Audited
public class EmailAddressEntity extends AbstractGenIdtEntity implements HandlesVerifiableEmailAddress {

    public static final String FETCH_EMAIL_BY_ID_AND_AGENCY = "EmailAddressEntity.fetchEmailByIdAndAgency";
    public static final String DELETE_EMAIL_BY_ID = "EmailAddressEntity.deleteEmailById";
    public static final String FETCH_PREFERRED_VERIFIED_EMAIL_BY_EMAILADDRESS_AND_AGENCY = "EmailAddressEntity.fetchPreferredVerifiedEmailByEmailaddressAndAgency";
    public static final String FETCH_PREFERRED_EMAIL_BY_EMAILADDRESS_AND_AGENCY = "EmailAddressEntity.fetchPreferredEmailByEmailaddressAndAgency";
    // Names the native bulk update, which sets every unverified, non-deleted address of loaners in
    // the given groups to verified and increments Version itself, since it writes rows directly
    // rather than through entities.
    public static final String VERIFY_EMAIL_FOR_LOANERS = "EmailAddressEntity.verifyEmailForLoaners";

    // Required owner; the named queries reach the agency through this loaner.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    @Column(name = "Preferred", nullable = false)
    private boolean preferred;

    // Field initializers run before this body, so the snapshot is taken of a fresh, empty
    // VerifiableEmailAddress.
    public EmailAddressEntity() {
        // Remember the original one
        rememberOriginalEmail();
    }

    public EmailAddressEntity(LoanerEntity loaner, String address) {
        // Remember the original one
        rememberOriginalEmail();
        this.loaner = loaner;
        // Runs after rememberOriginalEmail, so the handler is given the empty original rather than
        // the new address.
        setEmailAddress(address);
    }

    public EmailAddressEntity(LoanerEntity loaner, String address, EmailAddressType emailAddressType) {
        // Remember the original one
        rememberOriginalEmail();
        this.loaner = loaner;
        // Replaces the HOME default; a null here is caught only by bean validation through
        // @NotNull.
        this.emailAddressType = emailAddressType;
        setEmailAddress(address);
    }

    public void setEmailAddressType(EmailAddressType emailAddressType) {
        this.emailAddressType = emailAddressType;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    /**
     * Compatability getter
     *
     * @return The email address
     */
    @Override
    @NotNull
    public String getEmailAddress() {
        return email.getAddress();
    }

    /**
     * @param emailAddress The email address
     */
    @Override
    final public void setEmailAddress(String emailAddress) {
        // Final, so the call from the constructors cannot dispatch to a subclass override. Every
        // set passes the snapshot from construction or the last load, not the current email, so
        // repeated sets in one session all receive the same original.
        this.email = VerifiableEmailAddressHandler.updatedEmailAddress(emailAddress, originalEmail);
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    @Override
    public void verifyEmailAddress(boolean isLoanerGroupExemptedFromEmailVerification) {
        // The exemption flag is forwarded unchanged and the returned value replaces email.
        email = VerifiableEmailAddressHandler.verifiedEmailAddress(email, isLoanerGroupExemptedFromEmailVerification);
    }

    @Override
    public void verifyEmailAddress() {
        // Same as the one-argument form with no exemption.
        email = VerifiableEmailAddressHandler.verifiedEmailAddress(email, false);
    }

    @Override
    public boolean isEmailAddressVerified() {
        return email.isVerified();
    }

    @Override
    public void setVerificationEmailSentAt(LocalDateTime emailSentAt) {
        email = VerifiableEmailAddressHandler.registeredVerificationEmailSentAt(email, emailSentAt);
    }

    @Override
    public LocalDateTime getVerificationEmailSentAt() {
        return email.getVerificationEmailSentAt();
    }

    public VerifiableEmailAddress getEmail() {
        return email;
    }

    final void rememberOriginalEmail() {
        // Package-private so the listener can call it, final so subclasses cannot change it; the
        // snapshot is built from whatever email holds at that moment.
        this.originalEmail = new VerifiableEmailAddress(email);
    }

    public EmailAddressType getEmailAddressType() {
        return emailAddressType;
    }

    /**
     * @return {@code null} if the determined {@link LoanerEmailSubscriptionEntity} could not be found.
     */
    public LoanerEmailSubscriptionEntity getLoanerEmailSubscription() {
        return loanerEmailSubscription;
    }

    public void setLoanerEmailSubscription(LoanerEmailSubscriptionEntity loanerEmailSubscription) {
        this.loanerEmailSubscription = loanerEmailSubscription;
    }

    // Declared after the constructors but initialized before their bodies run, so every new
    // instance starts as HOME.
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private EmailAddressType emailAddressType = EmailAddressType.HOME;

    // The subscription side owns the relation through mappedBy; removing this email cascades to
    // it, and it is left out of JSON output and audit history.
    @OneToOne(cascade = CascadeType.REMOVE, mappedBy = "emailAddress")
    @JsonIgnore
    @NotAudited
    private LoanerEmailSubscriptionEntity loanerEmailSubscription;

    // The embedded address column is overridden to be non-nullable, and the value is validated
    // together with the entity.
    @Valid
    @Embedded
    @AttributeOverride(name = "address", column = @Column(nullable = false))
    private VerifiableEmailAddress email = new VerifiableEmailAddress();

    // Kept in memory only and refreshed after each load by the listener.
    @Transient
    private VerifiableEmailAddress originalEmail = new VerifiableEmailAddress();

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // Adds only the address, not its verification state, to the superclass output.
        return super.toString(ts).append("address", email.getAddress());
    }
}
