/*
 * Carries the data for a route slip that goes with a book sent between libraries in Norway, and
 * hands it to a template through annotated getters. The constructor sets all six values and there
 * are no setters, so each getter returns what was passed in. The only exceptions are title and
 * author, which are unwrapped to plain strings. The DocTemplate annotation links the model to the
 * configuration key that names the template rendering it.
 */
package com.lorrovik.dl.template.model;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

/**
 * Used to display information about a book to be delivered to another library.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Køreseddel for fjernlån i Norge",
        description = "Model for skabelon til køresedler i Norge",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "template.nncip.routeplan", description = "Køreseddel til brug i Norge")
        }
)
public final class NorwegianRoutePlanTemplateDataModel implements TemplateDataModel {

    private Title bookTitle;
    private Author bookAuthor;
    private String receivingAgencyIsil;
    private String receivingAgencyName;
    private boolean onSupplyingAgency;
    private String sendingAgencyName;

    public NorwegianRoutePlanTemplateDataModel(Title bookTitle, Author bookAuthor, String receivingAgencyIsil, String receivingAgencyName, boolean onSupplyingAgency, String sendingAgencyName) {
        this.bookTitle = bookTitle;
        this.bookAuthor = bookAuthor;
        this.receivingAgencyIsil = receivingAgencyIsil;
        this.receivingAgencyName = receivingAgencyName;
        this.onSupplyingAgency = onSupplyingAgency;
        this.sendingAgencyName = sendingAgencyName;
    }

    @DocTemplateDataModel(description = "Bogens titel", example = "Harry Potter and the Philosopher's Stone")
    public String getBookTitle() {
        // The Title wrapper is unwrapped on every call, not in the constructor, so a null title is
        // accepted at construction and only fails here when the template reads it.
        return bookTitle.getValue();
    }

    @DocTemplateDataModel(description = "Bogens forfatter", example = "J.K. Rowling")
    public String getBookAuthor() {
        // The author is handled the same way: the wrapper's value is read only when the template
        // asks for it.
        return bookAuthor.getValue();
    }

    @DocTemplateDataModel(description = "Modtager biblioteks ISIL-nummer", example = "NO-2061500")
    public String getReceivingAgencyIsil() {
        return receivingAgencyIsil;
    }

    @DocTemplateDataModel(description = "Modtager biblioteks navn", example = "Flå folkebibliotek")
    public String getReceivingAgencyName() {
        return receivingAgencyName;
    }

    @DocTemplateDataModel(description = "Hvorvidt køresedlen er på långivende bibliotek eller låntagende bibliotek", example = "true")
    public boolean isOnSupplyingAgency() {
        return onSupplyingAgency;
    }

    @DocTemplateDataModel(description = "Afsender biblioteks navn", example = "Bjørvika folkebibliotek")
    public String getSendingAgencyName() {
        return sendingAgencyName;
    }
}
