/*
 * JPA entity, audited by Envers, for one email address of a loaner in the EmailAddress table. It
 * carries a type, a preferred flag and an embedded VerifiableEmailAddress. Changes to the address
 * or its verification replace the embedded value through VerifiableEmailAddressHandler. Address
 * updates are compared against a transient snapshot, originalEmail, which is taken in each
 * constructor and again after load by EmailAddressEntityListener. The named queries fetch an
 * address by id within an agency, delete by id, and find preferred, not-deleted addresses
 * (optionally also verified) for a given address string in an agency.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.HandlesVerifiableEmailAddress;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

import org.hibernate.envers.Audited;

/**
 * The agency filter always goes through the joined loaner's agencyId, because the address row
 * itself stores no agency. The preferred-verified and preferred-only queries differ only in the
 * verified condition.
 */
@NamedQueries({
    @NamedQuery(
        name = EmailAddressEntity.FETCH_EMAIL_BY_ID_AND_AGENCY,
        query = "SELECT eae FROM EmailAddressEntity eae"
            + " JOIN eae.loaner l"
            + " WHERE eae.id = :emailId"
            + " AND l.agencyId = :agencyId "),
    @NamedQuery(
        name = EmailAddressEntity.DELETE_EMAIL_BY_ID,
        query = "DELETE FROM EmailAddressEntity eae"
            + " WHERE eae.id = :id"),
    @NamedQuery(
        name = EmailAddressEntity.FETCH_PREFERRED_VERIFIED_EMAIL_BY_EMAILADDRESS_AND_AGENCY,
        query = "SELECT eae FROM EmailAddressEntity eae"
            + " JOIN eae.loaner l"
            + " WHERE eae.email.address = :emailAddress"
            + " AND eae.email.verified = true"
            + " AND eae.deleted = false"
            + " AND  eae.preferred = true"
            + " AND l.agencyId = :agencyId "),
    @NamedQuery(
        name = EmailAddressEntity.FETCH_PREFERRED_EMAIL_BY_EMAILADDRESS_AND_AGENCY,
        query = "SELECT eae FROM EmailAddressEntity eae"
            + " JOIN eae.loaner l"
            + " WHERE eae.email.address = :emailAddress"
            + " AND eae.deleted = false"
            + " AND  eae.preferred = true"
            + " AND l.agencyId = :agencyId ")
})
@NamedNativeQuery(
    name = EmailAddressEntity.VERIFY_EMAIL_FOR_LOANERS,
    query = "UPDATE EmailAddress SET Verified = 1,"
        + "    Version = Version + 1,"
        + "    ModifiedBy = :modifiedBy,"
        + "    ModifiedTime = :modifiedTime,"
        + "    CorrelationId = :correlationId"
        + " FROM EmailAddress ea"
        + " JOIN Loaner_LoanerGroup llgr ON ea.LoanerId = llgr.LoanerId"
        + " WHERE llgr.LoanerGroupId IN :loanerGroupIds"
        + " AND ea.Verified = 0"
        + " AND ea.Deleted = 0 ")
@Entity
@Table(name = "EmailAddress")
@EntityListeners({EmailAddressEntityListener.class})
@Audited
public class EmailAddressEntity extends AbstractGenIdtEntity implements HandlesVerifiableEmailAddress {

    // The strings must match the query names in the annotations, because callers look queries up
    // by these names.
    public static final String FETCH_EMAIL_BY_ID_AND_AGENCY = "EmailAddressEntity.fetchEmailByIdAndAgency";

    public static final String DELETE_EMAIL_BY_ID = "EmailAddressEntity.deleteEmailById";

    public static final String FETCH_PREFERRED_VERIFIED_EMAIL_BY_EMAILADDRESS_AND_AGENCY = "EmailAddressEntity.fetchPreferredVerifiedEmailByEmailaddressAndAgency";
    
    public static final String FETCH_PREFERRED_EMAIL_BY_EMAILADDRESS_AND_AGENCY = "EmailAddressEntity.fetchPreferredEmailByEmailaddressAndAgency";

    // The native UPDATE marks every unverified, not-deleted address of loaners in the given groups
    // as verified. It bypasses the entity, so it bumps Version and sets the modification columns
    // itself from parameters, and entity listeners and Envers never see the change. Entities
    // already loaded in the persistence context keep their old state.
    public static final String VERIFY_EMAIL_FOR_LOANERS = "EmailAddressEntity.verifyEmailForLoaners";

    // Required owning side of the link to LoanerEntity. JsonBackReference leaves this property out
    // of JSON output so serialisation does not loop back into the loaner.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    @JsonBackReference
    private LoanerEntity loaner;

    // A primitive, so a new entity is not preferred until set.
    @Column(name = "Preferred", nullable = false)
    private boolean preferred;

    // Field initialisers run before the constructor body, so this snapshot copies the empty
    // embedded email.
    public EmailAddressEntity() {
        rememberOriginalEmail();
    }

    // The loaner is set directly, and the address then goes through setEmailAddress, which
    // compares it against the empty snapshot just taken.
    public EmailAddressEntity(LoanerEntity loaner, String address){
        rememberOriginalEmail();
        this.loaner = loaner;
        setEmailAddress(address);
    }
    
    // Same as the two-argument constructor, but replaces the HOME default type before the address
    // is set.
    public EmailAddressEntity(LoanerEntity loaner, String address, EmailAddressType emailAddressType){
        rememberOriginalEmail();
        this.loaner = loaner;
        this.emailAddressType = emailAddressType;
        setEmailAddress(address);
    }

    // HOME unless a constructor or setter changes it. It is stored as the enum name.
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private EmailAddressType emailAddressType = EmailAddressType.HOME;

    public void setEmailAddressType(EmailAddressType emailAddressType) {
        this.emailAddressType = emailAddressType;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    // @Valid makes bean validation check the embedded value's own constraints. The override makes
    // its address column non-nullable.
    @Valid    @Embedded
    @AttributeOverride(name = "address", column = @Column(nullable = false))
    private VerifiableEmailAddress email = new VerifiableEmailAddress();


    @Override
    @NotNull
    @JsonIgnore
    public String getEmailAddress() {
        return this.email.getAddress();
    }

    /**
     * Will un-verify the email if set to a different value.
     *
     * @param emailAddress email address
     */
    @Override
    public final void setEmailAddress(String emailAddress) {
        // The handler builds a new embedded value from the new address and the original snapshot,
        // and the result replaces the field rather than mutating it. The method is final because
        // the constructors call it, so a subclass cannot override code that runs during
        // construction.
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
        // The exemption flag is passed on to the handler. The no-argument overload below passes
        // false.
        this.email = VerifiableEmailAddressHandler.verifiedEmailAddress(email, isLoanerGroupExemptedFromEmailVerification);
    }

    @Override
    public void verifyEmailAddress() {
        this.email = VerifiableEmailAddressHandler.verifiedEmailAddress(email, false);
    }

    @Override
    public boolean isEmailAddressVerified() {
        return email.isVerified();
    }

    @Override
    public void setVerificationEmailSentAt(LocalDateTime emailSentAt) {
        // Like the other email changes, this stores a new embedded value returned by the handler.
        this.email = VerifiableEmailAddressHandler.registeredVerificationEmailSentAt(email, emailSentAt);
    }

    @Override
    @JsonIgnore
    public LocalDateTime getVerificationEmailSentAt() {
        return this.email.getVerificationEmailSentAt();
    }

    public VerifiableEmailAddress getEmail() {
        return email;
    }

    // Transient, so it is neither persisted nor audited. Its initial value is replaced by
    // rememberOriginalEmail in every constructor and after each load.
    @Transient
    private VerifiableEmailAddress  originalEmail = new VerifiableEmailAddress();


    final void rememberOriginalEmail() {
        // A copy rather than the same reference, so the snapshot cannot change along with
        // this.email.
        originalEmail = new VerifiableEmailAddress(this.email);
    }

    public EmailAddressType getEmailAddressType(){
        return this.emailAddressType;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder b) {
        // Adds the address to the fields the superclass already renders.
        return super.toString(b).append("address", this.email.getAddress());
    }

}
