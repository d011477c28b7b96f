/*
 * Reads JSON whose "@type" is dbcFbiStandardPrice through the mapper of JsonObjectMapperImpl,
 * asking only for the base StandardPriceDTO. It then checks that the type tag alone makes the
 * mapper build the DBCFBIStandardPriceDTO subtype.
 */
package com.lorrovik.dl.balancebll.domain;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import org.junit.jupiter.api.Test;

class StandardPriceDTOTest {

    @Test
    void readsAStandardPriceOfTheDbcFbiProvider() throws Exception {
        // the mapper of the client's REST calls (ClientJacksonConfig)
        StandardPriceDTO price = new JsonObjectMapperImpl().getObjectMapper()
                .readValue("{\"@type\": \"dbcFbiStandardPrice\", \"standardPriceEntity\": {\"priority\": 1}}", StandardPriceDTO.class);
        assertInstanceOf(DBCFBIStandardPriceDTO.class, price);
    }
}
