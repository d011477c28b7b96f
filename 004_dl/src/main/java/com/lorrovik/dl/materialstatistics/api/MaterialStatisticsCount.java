/*
 * Pairs a hit count with the identifier it was counted for, which is either a faust number or a
 * numeric record id.
 */
package com.lorrovik.dl.materialstatistics.api;

public class MaterialStatisticsCount {

    private String faustNumber;
    private Long recordId;
    private long count;

    /**
     * Each constructor fills one identifier and leaves the other null, so a reader has to check
     * which of the two getters is set.
     */
    public MaterialStatisticsCount(String faustNumber, long count) {
        this.faustNumber = faustNumber;
        this.count = count;
    }

    public MaterialStatisticsCount(Long recordId, long count) {
        this.recordId = recordId;
        this.count = count;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
