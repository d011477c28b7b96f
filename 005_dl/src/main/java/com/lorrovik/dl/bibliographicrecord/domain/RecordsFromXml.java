/*
 * Carries record strings read from XML plus a parse-error flag that starts false.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import java.util.Collections;
import java.util.List;

public class RecordsFromXml {

    private final List<String> records;
    private boolean withParseErrors;

    public RecordsFromXml(List<String> records) {
        this.records = records;
    }

    public boolean isWithParseErrors() {
        return withParseErrors;
    }

    public void setWithParseErrors(boolean withParseErrors) {
        this.withParseErrors = withParseErrors;
    }

    /**
     * A read-only view over the stored list, not a copy, so later changes to the list given to the
     * constructor show through.
     */
    public List<String> getRecords() {
        return Collections.unmodifiableList(records);
    }
}
