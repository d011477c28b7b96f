/*
 * Reads a Manifestation from JSON through the client's mapper and checks that its
 * specificProperties, tagged with manifestationType FILM, come back as
 * Manifestation.FilmProperties with the duration text unchanged. assertInstanceOf both checks the
 * type and returns the cast object, so getDuration can be called on its result.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import org.junit.jupiter.api.Test;

class ManifestationTest {

    @Test
    void readsTheSpecificPropertiesOfTheManifestationType() throws Exception {
        Object properties = new JsonObjectMapperImpl().getObjectMapper()
                .readValue("{\"specificProperties\": {\"manifestationType\": \"FILM\", \"duration\": \"95 min\"}}", Manifestation.class)
                .getSpecificProperties();
        assertEquals("95 min", assertInstanceOf(Manifestation.FilmProperties.class, properties).getDuration());
    }
}
