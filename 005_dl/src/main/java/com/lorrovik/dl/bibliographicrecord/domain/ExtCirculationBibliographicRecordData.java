package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;

/**
 * Record data shown for circulation in another branch or library (pick-up lists): the basic record
 * fields plus the shelving information.
 */
public interface ExtCirculationBibliographicRecordData extends BasicBibliographicRecordModelData {

    /**
     * The only addition to the basic record fields.
     */
    ShelvingInformation getShelvingInformation();
}
