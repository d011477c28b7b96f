package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

/**
 * How often a value of a value set is referred to by entities, so it is known whether it may be
 * deleted.
 */
public class UsageOfValue {
    private String valueSetId;
    private String valueId;
    private long usageCount;

    public String getValueSetId() {
        return valueSetId;
    }

    public void setValueSetId(String valueSetId) {
        this.valueSetId = valueSetId;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public long getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(long usageCount) {
        this.usageCount = usageCount;
    }

    public boolean isInUse() {
        return usageCount > 0;
    }
}
