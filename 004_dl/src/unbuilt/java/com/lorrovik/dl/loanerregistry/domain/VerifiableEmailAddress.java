/*
 * Embeddable value holding a loaner's email address, whether it is verified, and when a
 * verification mail was last sent. It exposes getters only; VerifiableEmailAddressHandler builds a
 * new instance for each change. The address may be null, and Bean Validation only requires a
 * present address to be well-formed and between 5 and 255 characters long.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.Email;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A representation of the verifiable email address status of a Loaner.
 */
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

    //Required by JPA
    protected VerifiableEmailAddress() {

    }

    //Required by VerifiableEmailAddressHandler
    public VerifiableEmailAddress(VerifiableEmailAddress other) {
        // Copies all three fields; LocalDateTime is immutable, so the two instances share no
        // changeable state.
        this.address = other.address;
        this.verified = other.verified;
        this.verificationEmailSentAt = other.verificationEmailSentAt;
    }

    //Required by VerifiableEmailAddressHandler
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
