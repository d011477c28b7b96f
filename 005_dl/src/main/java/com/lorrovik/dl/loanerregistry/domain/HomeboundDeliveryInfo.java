/*
 * Embeddable value holding a loaner's homebound delivery settings, mapped to columns of the owning
 * entity's table. It has two boolean flags, two nullable free-text fields of up to 4000
 * characters, a nullable responsible id and a nullable participation end date. The flags are
 * primitive fields but are exposed through boxed Boolean accessors.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;

@Embeddable
public class HomeboundDeliveryInfo extends POJO {

  /**
   * A primitive boolean, so it reads false until set and is never null.
   */
  @NotNull
  @Column
  private boolean homeboundDeliveryActive;

  @Size(min = 0, max = 4000)
  @Column(nullable = true)
  private String homeboundDeliveryPreferences;

  @Size(min = 0, max = 4000)
  @Column(nullable = true)
  private String homeboundDeliveryNote;

  /**
   * Digits(19) matches the digit count of a Java long.
   */
  @Column(nullable = true)
  @Digits(integer = 19, fraction = 0)
  private Long homeboundDeliveryResponsibleId;

  @NotNull
  @Column
  private boolean homeboundDeliveryAutomaticNotification;

  @Column(nullable = true)
  private LocalDate homeboundParticipationEndDate;

  /**
   * The getter boxes the primitive, so it never returns null.
   */
  public Boolean getHomeboundDeliveryActive() {
    return homeboundDeliveryActive;
  }

  /**
   * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
   * The same applies to the automatic-notification setter.
   */
  public void setHomeboundDeliveryActive(Boolean homeboundDeliveryActive) {
    this.homeboundDeliveryActive = homeboundDeliveryActive;
  }

  public String getHomeboundDeliveryPreferences() {
    return homeboundDeliveryPreferences;
  }

  public void setHomeboundDeliveryPreferences(String homeboundDeliveryPreferences) {
    this.homeboundDeliveryPreferences = homeboundDeliveryPreferences;
  }

  public String getHomeboundDeliveryNote() {
    return homeboundDeliveryNote;
  }

  public void setHomeboundDeliveryNote(String homeboundDeliveryNote) {
    this.homeboundDeliveryNote = homeboundDeliveryNote;
  }

  public Long getHomeboundDeliveryResponsibleId() {
    return homeboundDeliveryResponsibleId;
  }

  public void setHomeboundDeliveryResponsibleId(Long homeboundDeliveryResponsibleId) {
    this.homeboundDeliveryResponsibleId = homeboundDeliveryResponsibleId;
  }

  /**
   * Like the active flag, this boxes a primitive and never returns null.
   */
  public Boolean getHomeboundDeliveryAutomaticNotification() {
    return homeboundDeliveryAutomaticNotification;
  }

  public void setHomeboundDeliveryAutomaticNotification(
      Boolean homeboundDeliveryAutomaticNotification) {
    this.homeboundDeliveryAutomaticNotification = homeboundDeliveryAutomaticNotification;
  }

  public LocalDate getHomeboundParticipationEndDate() {
    return homeboundParticipationEndDate;
  }

  public void setHomeboundParticipationEndDate(LocalDate homeboundParticipationEndDate) {
    this.homeboundParticipationEndDate = homeboundParticipationEndDate;
  }
}
