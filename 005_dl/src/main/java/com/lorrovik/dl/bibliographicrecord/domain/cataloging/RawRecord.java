/*
 * Carries one raw bibliographic record: its MARCXchange text plus producer id, FAUST number,
 * bibliographic type, parent FAUST number and title. Each of these fields is tied to a
 * BibliographicRecordField through @Extract. Accessors are plain, except that getTitle replaces a
 * null title with a stored sentinel.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasMarcXchange;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.BibType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

public class RawRecord extends BibliographicInformationPOJO implements HasMarcXchange
{
    /**
     * A fixed serialVersionUID keeps serialized forms compatible when the class changes in ways
     * that leave its fields intact.
     */
    private static final long serialVersionUID = 9020338693788284339L;

    @Extract(BibliographicRecordField.PRODUCER_ID)
    private String producerId;
    /**
     * Filled from the RAW_DATA field and exposed through the HasMarcXchange accessors.
     */
    @Extract(BibliographicRecordField.RAW_DATA)
    private String marcXchange;
    @Extract(BibliographicRecordField.FAUST)
    private String faust;
    @Extract(BibliographicRecordField.BIB_TYPE)
    private BibType bibType;
    /**
     * Holds the FAUST number of the parent record, taken from PARENT_ID.
     */
    @Extract(BibliographicRecordField.PARENT_ID)
    private String parentFaustNumber;
    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Override
    public String getMarcXchange()
    {
        return marcXchange;
    }

    @Override
    public void setMarcXchange( String marcXchange )
    {
        this.marcXchange = marcXchange;
    }

    public String getProducerId()
    {
        return producerId;
    }

    public void setProducerId( String producerId )
    {
        this.producerId = producerId;
    }

    public String getFaust()
    {
        return faust;
    }

    public void setFaust( String faust )
    {
        this.faust = faust;
    }

    public BibType getBibType()
    {
        return bibType;
    }

    public void setBibType( BibType bibType )
    {
        this.bibType = bibType;
    }

    public String getParentFaustNumber()
    {
        return parentFaustNumber;
    }

    public void setParentFaustNumber( String parentFaustNumber )
    {
        this.parentFaustNumber = parentFaustNumber;
    }

    /**
     * Stores Title.NULL_TITLE when the field is null. From then on the title is never null, even
     * if a title was never set.
     */
    public Title getTitle() {
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    public void setTitle( Title title) {
        this.title = title;
    }
}
