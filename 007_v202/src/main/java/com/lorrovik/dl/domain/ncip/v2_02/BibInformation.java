/*
 * Binds one BibInformation element: an optional title identifier and description, a hold queue
 * length, and three repeatable groups for current requesters, holdings sets and problems. The
 * lists are created lazily by their getters and have no setters, and propOrder writes the problems
 * last. Unlike most types in this package, it has no Ext element.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * One title in a LookupItemSetResponse with its holdings, or the Problems found for that title.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bibliographicId",
    "bibliographicDescription",
    "titleHoldQueueLength",
    "currentRequesters",
    "holdingsSets",
    "problems"
})
@XmlRootElement(name = "BibInformation")
public class BibInformation {

    @XmlElement(name = "BibliographicId")
    protected BibliographicId bibliographicId;
    @XmlElement(name = "BibliographicDescription")
    protected BibliographicDescription bibliographicDescription;
    // The nonNegativeInteger type applies only to the schema, and the setter stores any BigInteger
    // as given.
    @XmlElement(name = "TitleHoldQueueLength")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger titleHoldQueueLength;
    @XmlElement(name = "CurrentRequester")
    protected List<CurrentRequester> currentRequesters;
    @XmlElement(name = "HoldingsSet")
    protected List<HoldingsSet> holdingsSets;
    // The class does not tie the Problem list to the other fields, so any mix of data and problems
    // can be set.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;

    public BibliographicId getBibliographicId() {
        return bibliographicId;
    }

    public void setBibliographicId(final BibliographicId value) {
        this.bibliographicId = value;
    }

    public BibliographicDescription getBibliographicDescription() {
        return bibliographicDescription;
    }

    public void setBibliographicDescription(final BibliographicDescription value) {
        this.bibliographicDescription = value;
    }

    public BigInteger getTitleHoldQueueLength() {
        return titleHoldQueueLength;
    }

    public void setTitleHoldQueueLength(final BigInteger value) {
        this.titleHoldQueueLength = value;
    }

    public List<CurrentRequester> getCurrentRequesters() {
        if (currentRequesters == null) {
            currentRequesters = new ArrayList<CurrentRequester>();
        }
        return this.currentRequesters;
    }

    // Each HoldingsSet added here becomes one HoldingsSet element, in list order.
    public List<HoldingsSet> getHoldingsSets() {
        if (holdingsSets == null) {
            holdingsSets = new ArrayList<HoldingsSet>();
        }
        return this.holdingsSets;
    }

    // Returns the live list, and an empty list writes no Problem elements.
    public List<Problem> getProblems() {
        if (problems == null) {
            problems = new ArrayList<Problem>();
        }
        return this.problems;
    }

}
