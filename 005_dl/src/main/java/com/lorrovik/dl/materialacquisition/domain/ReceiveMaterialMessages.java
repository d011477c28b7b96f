/*
 * Holds the lookup outcome for one material being received: whether it was found, whether its set
 * is complete, whether it is reserved, and its state. ReceiveMaterialInfo.isReceivable reads the
 * found flag, the complete flag and the state.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;

public class ReceiveMaterialMessages extends POJO {

    /** Material er fundet */
    private boolean materialFound;
    /** Sættet er komplet */
    private boolean completeSet = true;
    /** Materialet er reserveret */
    private boolean reserved;

    /**
     * This is null until assigned, for example by ReceiveMaterialInfo.setMaterialInfo.
     */
    private MaterialState materialState;

    public boolean isMaterialFound() {
        return materialFound;
    }

    public void setMaterialFound(boolean materialFound) {
        this.materialFound = materialFound;
    }

    public boolean isCompleteSet() {
        return completeSet;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setCompleteSet(Boolean completeSet) {
        this.completeSet = completeSet;
    }

    public boolean isReserved() {
        return reserved;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public MaterialState getMaterialState() {
        return materialState;
    }

    public void setMaterialState(MaterialState materialState) {
        this.materialState = materialState;
    }
}
