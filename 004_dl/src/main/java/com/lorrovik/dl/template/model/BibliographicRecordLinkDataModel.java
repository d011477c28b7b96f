/*
 * Carries the values available to the link template configured under bibliographic.record.link:
 * record identifiers (FAUST number, title, ISBN) and access values for netpunkt and Syndetics. All
 * values are fixed at construction and returned unchanged by the getters.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.template.model.DocTemplate.Chapter;
import com.lorrovik.dl.template.model.DocTemplate.ConfigurationKey;

@DocTemplate(chapter = Chapter.OTHER,
        title = "Links i bibliografisk post",
        description = "Links som bliver vist på bibliografisk post. Antallet af links er begrænset til to.",
        configurationKeys = @ConfigurationKey(key = "bibliographic.record.link", description = "Links som bliver vist på bibliografisk post. Antallet af links er begrænset til ni."))
public class BibliographicRecordLinkDataModel implements TemplateDataModel {

    /**
     * The faust number
     */
    private final String faustNumber;

    /**
     * The title
     */
    private final String titel;

    /**
     * Netpunkt user
     */
    private final String netpunktUser;

    /**
     * Netpunkt group
     */
    private final String netpunktGroup;

    /**
     * ISBN number
     */
    private final String isbn;

    /**
     * Syndetics client-id
     */
    private final String syndeticsClientId;

    /**
     * Creates data model for bibliographic record links
     *
     * @param faustNumber      The faust number
     * @param titel            The title
     * @param netpunktGroup    Netpunkt group
     * @param netpunktUser     Netpunkt user
     * @param isbn             ISBN number
     * @param syndeticsClientId Syndetics client id
     */
    public BibliographicRecordLinkDataModel(String faustNumber, String titel, String netpunktGroup, String netpunktUser, String isbn, String syndeticsClientId) {
        // The constructor takes netpunktGroup before netpunktUser. Since both are Strings, swapped
        // arguments at a call site still compile and silently exchange the two values.
        this.faustNumber = faustNumber;
        this.titel = titel;
        this.netpunktGroup = netpunktGroup;
        this.netpunktUser = netpunktUser;
        this.isbn = isbn;
        this.syndeticsClientId = syndeticsClientId;
    }

    /**
     * Returned as given; no value is computed or defaulted.
     */
    @DocTemplateDataModel(description = "Brugernavn til netpunkt", example = "netpunkt")
    public String getNetpunktUser() {
        return this.netpunktUser;
    }

    @DocTemplateDataModel(description = "Gruppenavn til netpunkt", example = "761500")
    public String getNetpunktGroup() {
        return this.netpunktGroup;
    }

    @DocTemplateDataModel(description = "Postens FAUST-nummer", example = "21133345")
    public String getFaustNumber() {
        return faustNumber;
    }

    @DocTemplateDataModel(description = "Postens titel", example = "Zappa")
    public String getTitel() {
        return titel;
    }

    @DocTemplateDataModel(description = "isbn", example = "1644737213")
    public String getIsbn() {
        return isbn;
    }

    @DocTemplateDataModel(description = "Syndetics kunde-id", example = "myclientid")
    public String getSyndeticsClientId() {
        return syndeticsClientId;
    }
}
