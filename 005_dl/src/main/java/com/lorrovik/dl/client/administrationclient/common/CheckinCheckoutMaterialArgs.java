/*
 * Immutable pair of a material number and a set-complete flag, compared by value.
 */
package com.lorrovik.dl.client.administrationclient.common;

import java.util.Objects;

public class CheckinCheckoutMaterialArgs {
    private final String materialNumber;
    private final boolean setComplete;

    public CheckinCheckoutMaterialArgs(String materialNumber, boolean setComplete) {
        this.materialNumber = materialNumber;
        this.setComplete = setComplete;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public boolean isSetComplete() {
        return setComplete;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two instances are equal only when both the flag and the material number match.
        // Objects.equals treats two null material numbers as equal, and a subclass instance never
        // equals a base instance because the classes are compared exactly.
        CheckinCheckoutMaterialArgs checkinCheckoutMaterialArgs = (CheckinCheckoutMaterialArgs) o;
        return this.setComplete == checkinCheckoutMaterialArgs.setComplete
                && Objects.equals(this.materialNumber, checkinCheckoutMaterialArgs.materialNumber);
    }
}
