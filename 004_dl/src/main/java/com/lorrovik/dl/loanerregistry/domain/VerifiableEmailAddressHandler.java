/*
 * Produces new VerifiableEmailAddress values for each step of email verification and never changes
 * the one passed in. The steps are recording that a verification mail was sent, marking the
 * address verified, and replacing the address. The state checks throw IllegalStateException, so a
 * caller must record a sent mail before verifying, unless the loaner group is exempt.
 */
package com.lorrovik.dl.loanerregistry.domain;

import java.time.LocalDateTime;

/**
 * Handles all business logic associated with {@link VerifiableEmailAddress} objects.
 */
class VerifiableEmailAddressHandler {

    private VerifiableEmailAddressHandler() {
    }

    static VerifiableEmailAddress verifiedEmailAddress(VerifiableEmailAddress email,
                                                       boolean isLoanerGroupExemptedFromEmailVerification) {
        // Exempt groups skip the sent-mail check, so an address with no sent time can still be
        // marked verified.
        if (!isLoanerGroupExemptedFromEmailVerification) {
            validateStateForVerifyEmailAddress(email);
        }
        return new VerifiableEmailAddress(email.getAddress(), true, email.getVerificationEmailSentAt());
    }

    static VerifiableEmailAddress updatedEmailAddress(String newEmailAddress, VerifiableEmailAddress email) {
        // The same address yields a copy that keeps its verified flag and sent time. Any other
        // value, null included, starts unverified with no sent time, so changing the address
        // resets verification.
        return (newEmailAddress != null && newEmailAddress.equals(email.getAddress()))
                ? new VerifiableEmailAddress(email)
                : new VerifiableEmailAddress(newEmailAddress, false, null);
    }

    static VerifiableEmailAddress registeredVerificationEmailSentAt(VerifiableEmailAddress email, LocalDateTime sentAt) {
        validateStateForVerificationEmailSentAt(email);
        // Validation has already rejected verified addresses, so false keeps the current flag. A
        // repeat call replaces the earlier sent time.
        return new VerifiableEmailAddress(email.getAddress(), false, sentAt);
    }

    private static void validateStateForVerificationEmailSentAt(VerifiableEmailAddress email) {
        if (email.getAddress() == null) {
            throw new IllegalStateException("setVerificationEmailSentAt() is not a valid operation on blank email addresses.");
        }
        if (email.isVerified()) {
            throw new IllegalStateException("setVerificationEmailSentAt() is not a valid operation on email addresses that are already verified.");
        }
    }

    private static void validateStateForVerifyEmailAddress(VerifiableEmailAddress email) {
        if (email.getVerificationEmailSentAt() == null) {
            throw new IllegalStateException("verifyEmailAddress() is not a valid operation when no verification emails have been sent.");
        }
    }
}
