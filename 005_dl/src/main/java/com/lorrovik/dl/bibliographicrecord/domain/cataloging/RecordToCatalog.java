/*
 * Groups the raw records to catalog: an official record, an addendum record, an optional parent
 * entry of the same type, and an external flag. Parents can chain upward, and hasParent tests only
 * the immediate link.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging;

public class RecordToCatalog {

    private RawRecord officialRecord;
    private RawRecord addendumRecord;
    private RecordToCatalog parent;
    /**
     * Defaults to false until setExternal is called.
     */
    private boolean isExternal;

    public RawRecord getOfficialRecord() {
        return officialRecord;
    }

    public void setOfficialRecord(RawRecord officialRecord) {
        this.officialRecord = officialRecord;
    }

    public RawRecord getAddendumRecord() {
        return addendumRecord;
    }

    public void setAddendumRecord(RawRecord addendumRecord) {
        this.addendumRecord = addendumRecord;
    }

    public RecordToCatalog getParent() {
        return parent;
    }

    public void setParent(RecordToCatalog parent) {
        this.parent = parent;
    }

    /**
     * True only when a parent has been set. Passing null to setParent makes it false again.
     */
    public boolean hasParent() {
        return parent != null;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }
}
