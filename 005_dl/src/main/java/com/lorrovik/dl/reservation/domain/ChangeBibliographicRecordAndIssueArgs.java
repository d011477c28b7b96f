/*
 * Immutable arguments carrying the versioned ids of several reservations, together with
 * bibliographic record data and a periodical issue given as number, volume and year. Jackson
 * builds it through the annotated constructor, and the getters return the values as stored.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class ChangeBibliographicRecordAndIssueArgs extends POJO {

    private final List<VersionedIdDTO> versionedReservationIds;
    private final ChangeRecordBibliographicRecordData bibliographicRecordData;
    /**
     * The issue parts are kept as strings, so no numeric format or range is checked here.
     */
    private final String periodicalNumber;
    private final String periodicalVolume;
    private final String periodicalYear;

    /**
     * Each JSON property binds by name to its argument. Nothing is validated or copied, and absent
     * properties arrive as null by default.
     */
    @JsonCreator
    public ChangeBibliographicRecordAndIssueArgs(@JsonProperty("versionedReservationIds") List<VersionedIdDTO> versionedReservationIds, @JsonProperty("bibliographicRecordData") ChangeRecordBibliographicRecordData bibliographicRecordData,
        @JsonProperty("periodicalNumber") String periodicalNumber, @JsonProperty("periodicalVolume") String periodicalVolume, @JsonProperty("periodicalYear") String periodicalYear) {
        this.versionedReservationIds = versionedReservationIds;
        this.bibliographicRecordData = bibliographicRecordData;
        this.periodicalNumber = periodicalNumber;
        this.periodicalVolume = periodicalVolume;
        this.periodicalYear = periodicalYear;
    }

    /**
     * Wraps the stored list in a read-only view on each call, so callers cannot change it through
     * this getter. A null list makes this call throw NullPointerException.
     */
    public List<VersionedIdDTO> getVersionedReservationIds() {
        return Collections.unmodifiableList(versionedReservationIds);
    }

    public ChangeRecordBibliographicRecordData getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }
}
