/*
 * Three display modes for a bibliographic record.
 */
package com.lorrovik.dl.bibliographicrecord.api;

public enum BibliographicRecordDisplay {
    STANDARD, CONFIGURABLE, DANMARC2
}
