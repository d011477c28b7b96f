package com.lorrovik.dl.client.administrationclient.cataloging;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jakarta.inject.Qualifier;

/**
 * Implementations are chosen per active provider; inject this interface and the producer returns
 * the matching one.
 */
public interface CatalogingController {

    /**
     * Lets the user create a bibliographic record.
     */
    void createBibliographicRecord();

    /**
     * Lets the user edit a bibliographic record.
     *
     * @param recordId The id of the record to edit
     * @param agencyId The id of the agency
     * @param title The current title of the record
     * @param marc21 The marc21 record as a String
     */
    void editBibliographicRecord(RecordId recordId, AgencyId agencyId, String title, String marc21);

    /**
     * Qualifier that marks which backend provider a controller implementation serves; the producer
     * selects on its value.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD})
    public @interface Handles {
        Provider value();
    }

}
