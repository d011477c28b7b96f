/*
 * Immutable value describing one email address awaiting verification: the agency and loaner, an
 * entity id, the verification type and the time the verification was sent. All six fields are
 * final and set once in the constructor. equals and hashCode both use all six fields, so two
 * events are equal only when every field matches, which keeps them consistent as set members or
 * map keys.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressVerificationType;

import java.time.LocalDateTime;
import java.util.Objects;

public class EmailToBeVerifiedEvent {
  private final AgencyId agencyId;
  private final Long loanerId;
  private final Long entityId;
  private final String emailToVerify;
  private final EmailAddressVerificationType emailAddressVerificationType;
  private final LocalDateTime verificationSentAt;

  public EmailToBeVerifiedEvent(AgencyId agencyId,
                                Long loanerId,
                                Long entityId,
                                String emailToVerify,
                                EmailAddressVerificationType emailAddressVerificationType,
                                LocalDateTime verificationSentAt) {
    this.agencyId = agencyId;
    this.loanerId = loanerId;
    this.entityId = entityId;
    this.emailToVerify = emailToVerify;
    this.emailAddressVerificationType = emailAddressVerificationType;
    this.verificationSentAt = verificationSentAt;
  }

  public String getEmailToVerify() {
    return emailToVerify;
  }

  public EmailAddressVerificationType getEmailAddressVerificationType() {
    return emailAddressVerificationType;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public LocalDateTime getVerificationSentAt() {
    return verificationSentAt;
  }

  public Long getEntityId() {
    return entityId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
    // equal. A null argument also returns false here, because null instanceof anything is false.
    if (!(o instanceof EmailToBeVerifiedEvent)) return false;
    EmailToBeVerifiedEvent that = (EmailToBeVerifiedEvent) o;
    // The enum is compared with ==, which is correct for enum constants and also holds when both
    // are null. The other fields go through Objects.equals, so null fields compare without
    // throwing.
    return emailAddressVerificationType == that.emailAddressVerificationType
      && Objects.equals(agencyId, that.agencyId)
      && Objects.equals(loanerId, that.loanerId)
      && Objects.equals(entityId, that.entityId)
      && Objects.equals(emailToVerify, that.emailToVerify)
      && Objects.equals(verificationSentAt, that.verificationSentAt);
  }

  @Override
  public String toString() {
    // Prints every field in a fixed order, including the email address itself.
    return "EmailToBeVerifiedEvent{" +
      "agencyId=" + agencyId +
      ", loanerId=" + loanerId +
      ", entityId=" + entityId +
      ", emailTosendVerificationTo='" + emailToVerify + '\'' +
      ", emailAddressVerificationType=" + emailAddressVerificationType +
      ", verificationSentAt=" + verificationSentAt +
      '}';
  }

  @Override
  public int hashCode() {
    return Objects.hash(agencyId, loanerId, entityId, emailToVerify, emailAddressVerificationType, verificationSentAt);
  }
}
