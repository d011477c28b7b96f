/*
 * Contract for an object that holds an email address, a flag saying whether it is verified, and
 * when a verification email was sent.
 */
package com.lorrovik.dl.domain;

import java.time.LocalDateTime;

public interface HandlesVerifiableEmailAddress
{
   void verifyEmailAddress(boolean emailAddressVerified);

   void verifyEmailAddress();

   boolean isEmailAddressVerified();

   void setVerificationEmailSentAt(LocalDateTime verificationEmailSentAt);

   LocalDateTime getVerificationEmailSentAt();

   String getEmailAddress();

   void setEmailAddress(String emailAddress);
}
