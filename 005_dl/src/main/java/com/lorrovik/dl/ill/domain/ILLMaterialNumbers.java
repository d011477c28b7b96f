/*
 * Pairs a current material number with the material number that was sent, and gives value equality
 * and a display string over both. Only the current number has a setter here; the sent number is
 * fixed by the constructor.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.api.POJO;

public class ILLMaterialNumbers extends POJO {
    String materialNumber;
    String sentMaterialNumber;

    public ILLMaterialNumbers() {
    }

    public ILLMaterialNumbers(String materialNumber, String sentMaterialNumber) {
        this.materialNumber = materialNumber;
        this.sentMaterialNumber = sentMaterialNumber;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(final String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getSentMaterialNumber() {
        return sentMaterialNumber;
    }

    @Override
    public String toString() {
        // Display cases: a null sent number gives the current number alone, which may itself be
        // null; a null current number with sent "B" gives "(B)"; "A" and "A" give "A"; "A" and "B"
        // give "A (B)".
        if (sentMaterialNumber == null) {
            return materialNumber;
        } else if (materialNumber ==null) {
            return "(" + sentMaterialNumber + ")";
        } else {
            return materialNumber.equals(sentMaterialNumber) ? materialNumber : materialNumber + " (" + sentMaterialNumber + ")";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ILLMaterialNumbers that)) return false;

        // Null-safe field comparison: two nulls match, but one null and one value do not.
        if (materialNumber != null ? !materialNumber.equals(that.materialNumber) : that.materialNumber != null)
            return false;
        return sentMaterialNumber != null ? sentMaterialNumber.equals(that.sentMaterialNumber) : that.sentMaterialNumber == null;
    }

    @Override
    public int hashCode() {
        int result = materialNumber != null ? materialNumber.hashCode() : 0;
        result = 31 * result + (sentMaterialNumber != null ? sentMaterialNumber.hashCode() : 0);
        return result;
    }
}
