/*
 * Final class holding only the string constant NAME for shared reference.
 */
package com.lorrovik.dl.domain;

public final class BibliographicRecordPU {

    public static final String NAME = "bibliographicRecordPU";

}
