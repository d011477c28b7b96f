/*
 * Wraps precomputed bibliographic values and a cover image URL as one model for printing a
 * bibliographic record. Its @DocTemplate metadata ties it to the configuration key
 * bibliographic.record.printable.template.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.template.model.DocTemplate.Chapter;
import com.lorrovik.dl.template.model.DocTemplate.ConfigurationKey;

import java.net.URL;

@DocTemplate(chapter = Chapter.OTHER,
        title = "Bibliografisk post",
        description = "Udskrift af bibliografisk post.",
        configurationKeys = @ConfigurationKey(key = "bibliographic.record.printable.template", description = "Opsætning af skabelon for udskrift af bibliografisk post."))
public class BibliographicRecordDataModel implements TemplateDataModel {

    private final PrecalculatedBibliographicRecordDataModel precalculatedValues;

    private final URL coverImageURL;

    /**
     * Both references are stored as given, without checks, so either getter returns null if the
     * caller passed null.
     */
    public BibliographicRecordDataModel(PrecalculatedBibliographicRecordDataModel precalculatedBibliographicRecordData, URL coverImageURL) {
        this.precalculatedValues = precalculatedBibliographicRecordData;
        this.coverImageURL = coverImageURL;
    }

    @DocTemplateDataModel(description = "Forudberegnede værdier")
    public PrecalculatedBibliographicRecordDataModel getPrecalculatedValues() {
        return precalculatedValues;
    }
    
    @DocTemplateDataModel(description = "URL til forsidebillede", example = "https://moreinfo.addi.dk/2.9/more_info_get.php?lokalid=.....")
    public URL getCoverImageURL() {
        return coverImageURL;
    }

}
