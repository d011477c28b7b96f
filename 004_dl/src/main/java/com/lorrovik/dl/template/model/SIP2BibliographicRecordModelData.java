/*
 * Lists the five bibliographic fields that SIP2BibliographicRecordModel reads. Title and author
 * are typed objects; the other three are strings.
 */
package com.lorrovik.dl.template.model;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

public interface SIP2BibliographicRecordModelData {

    Title getTitle();

    String getDisplayClassification();

    String getType();

    String getSubType();

    Author getAuthor();
}
