/*
 * Holds the reservation revival settings as a bean checked with Jakarta Bean Validation: an on/off
 * flag, a day count and the material state to apply after revival. Unknown JSON properties are
 * ignored on deserialization.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReservationRevivalConfiguration extends POJO {

    @NotNull
    private Boolean enabled;

    @Min(1)
    private Integer daysBeforeReservationsAreRevived;

    @NotNull
    private MaterialStateAfterRevival materialStateAfterRevival;

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getDaysBeforeReservationsAreRevived() {
        return daysBeforeReservationsAreRevived;
    }

    public void setDaysBeforeReservationsAreRevived(Integer daysBeforeReservationsAreRevived) {
        this.daysBeforeReservationsAreRevived = daysBeforeReservationsAreRevived;
    }

    public MaterialStateAfterRevival getMaterialStateAfterRevival() {
        return materialStateAfterRevival;
    }

    public void setMaterialStateAfterRevival(MaterialStateAfterRevival materialStateAfterRevival) {
        this.materialStateAfterRevival = materialStateAfterRevival;
    }

    /**
     * Read as a bean property during validation; it fails for null or anything below 1, e.g. 0
     * fails and 1 passes, so the day count is in effect required.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.reservation.daysMinimumOne}")
    public boolean isDaysValid() {
        return Objects.nonNull(daysBeforeReservationsAreRevived) && 0 < daysBeforeReservationsAreRevived;
    }

}
