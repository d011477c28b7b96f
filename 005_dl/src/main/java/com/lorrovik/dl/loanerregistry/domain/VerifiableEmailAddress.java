/*
 * An embeddable value holding an email address, a verified flag and a verificationEmailSentAt
 * timestamp; its columns are mapped into the owning entity's table. It has no setters, so changing
 * it means building a new instance, either from values or by copying another. The protected no-arg
 * constructor exists for JPA.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

@Embeddable
public class VerifiableEmailAddress extends POJO {

    public static final String ADDRESS_PROPERTY_NAME = "address";

    @Column
    @Email
    @Size(min = 5, max = 255)
    private String address;

    @NotNull
    @Column(nullable = false)
    private boolean verified;

    @Column
    private LocalDateTime verificationEmailSentAt;

    protected VerifiableEmailAddress() {
        // JPA
    }

    /**
     * Copies all three fields. Sharing the timestamp is harmless because LocalDateTime is
     * immutable, and a null argument throws a NullPointerException.
     */
    public VerifiableEmailAddress(VerifiableEmailAddress other) {
        address = other.address;
        verified = other.verified;
        verificationEmailSentAt = other.verificationEmailSentAt;
    }

    public VerifiableEmailAddress(String address, boolean verified, LocalDateTime verificationEmailSentAt) {
        this.address = address;
        this.verified = verified;
        this.verificationEmailSentAt = verificationEmailSentAt;
    }

    public String getAddress() {
        return address;
    }

    public boolean isVerified() {
        return verified;
    }

    public LocalDateTime getVerificationEmailSentAt() {
        return verificationEmailSentAt;
    }

}
