/*
 * Base bibliographic POJO whose two identifiers both live in one lazily created RecordId: the
 * bibliographic record id is that RecordId's faust number and the external id is its external id
 * field. Jackson writes the concrete class name into the JSON and uses it to pick the subclass
 * when reading.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.systematic.ll.cicero.bibliographicrecord.adapter.domain.HasBibliographicRecordId;
import com.systematic.ll.cicero.bibliographicrecord.adapter.domain.HasExternalBibliographicRecordId;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY)
public class BibliographicInformationPOJO extends POJO implements HasBibliographicRecordId, HasExternalBibliographicRecordId {

    private static final long serialVersionUID = -2527635623732171408L;

    private RecordId recordId;

    /**
     * Creates an empty RecordId on first access, so this never returns null and the id setters
     * below can write through it even after setRecordId(null).
     */
    public RecordId getRecordId() {
        if (null == recordId) {
            recordId = new RecordId();
        }
        return recordId;
    }

    public void setRecordId(RecordId recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getBibliographicRecordId() {
        return getRecordId().getFaustNumber();
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        getRecordId().setFaustNumber(bibliographicRecordId);
    }

    @Override
    public String getExternalBibliographicRecordId() {
        return this.getRecordId().getExternalBibliographicRecordId();
    }

    public void setExternalBibliographicRecordId(String externalBibliographicRecordId) {
        this.getRecordId().setExternalBibliographicRecordId(externalBibliographicRecordId);
    }
}
