/*
 * Holds a record id, a material id and a loan count as primitive longs, so none can be null, and
 * all are fixed at construction.
 */
package com.lorrovik.dl.materialloan.domain;

public class LoanedRecordIdAndMaterialId {

    private final long recordId;
    private final long materialId;
    private final long amountOfLoans;

    public LoanedRecordIdAndMaterialId(final long recordId, final long materialId, final long amountOfLoans) {
        this.recordId = recordId;
        this.materialId = materialId;
        this.amountOfLoans = amountOfLoans;
    }

    public long getRecordId() {
        return recordId;
    }

    public long getMaterialId() {
        return materialId;
    }

    public long getAmountOfLoans() {
        return amountOfLoans;
    }
}
