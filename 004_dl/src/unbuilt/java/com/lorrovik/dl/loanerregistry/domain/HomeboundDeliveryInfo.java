/*
 * Groups the homebound delivery settings of a loaner into an embeddable value whose fields map to
 * columns of the owning entity. It holds two flags, free-text preferences and a note, an optional
 * responsible id and an optional participation end date, each with a plain getter and setter.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Embeddable
public class HomeboundDeliveryInfo extends POJO {

    @NotNull
    @Column
    private boolean homeboundDeliveryActive;

    /**
     * May be null or empty and holds at most 4000 characters; the note below follows the same
     * rule.
     */
    @Size(min = 0, max = 4000)
    @Column(nullable = true)
    private String homeboundDeliveryPreferences;

    @Size(min = 0, max = 4000)
    @Column(nullable = true)
    private String homeboundDeliveryNote;

    /**
     * Up to 19 whole digits, which covers the full long range; null means no responsible id is
     * set.
     */
    @Column(nullable = true)
    @Digits(integer = 19, fraction = 0)
    private Long homeboundDeliveryResponsibleId;

    @NotNull
    @Column
    private boolean homeboundDeliveryAutomaticNotification;

    /**
     * Null when no end date is recorded.
     */
    @Column(nullable = true)
    private LocalDate homeboundParticipationEndDate;

    /**
     * Auto-boxes the primitive, so the result is never null.
     */
    public Boolean getHomeboundDeliveryActive() {
        return homeboundDeliveryActive;
    }

    /**
     * Auto-unboxes its argument, so passing null throws NullPointerException.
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

    public Boolean getHomeboundDeliveryAutomaticNotification() {
        return homeboundDeliveryAutomaticNotification;
    }

    /**
     * Same unboxing rule as the active-flag setter: a null argument throws NullPointerException.
     */
    public void setHomeboundDeliveryAutomaticNotification(Boolean homeboundDeliveryAutomaticNotification) {
        this.homeboundDeliveryAutomaticNotification = homeboundDeliveryAutomaticNotification;
    }

    public LocalDate getHomeboundParticipationEndDate() {
        return homeboundParticipationEndDate;
    }

    public void setHomeboundParticipationEndDate(LocalDate homeboundParticipationEndDate) {
        this.homeboundParticipationEndDate = homeboundParticipationEndDate;
    }
}
