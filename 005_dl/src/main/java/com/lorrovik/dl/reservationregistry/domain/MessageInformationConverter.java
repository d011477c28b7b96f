/*
 * Converts an interlibrary loan history message to a JSON string for a database column and back,
 * using one mapper held per converter. Both directions pass null through unchanged. Both also turn
 * an IOException from the mapper into a null result instead of throwing it.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.injectable.JsonObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

@Converter
public class MessageInformationConverter implements AttributeConverter<InterlibraryLoanHistoryEntity.MessageInformation, String> {

    /**
     * Created once per converter instance and reused for every conversion in both directions.
     */
    private JsonObjectMapper objectMapper = new JsonObjectMapperImpl();

    public MessageInformationConverter() {
    }

    @Override
    public String convertToDatabaseColumn(final InterlibraryLoanHistoryEntity.MessageInformation message) {
        if (message == null) {
            return null;
        }
        final StringWriter writer = new StringWriter();
        try {
            // Serializes into the in-memory writer, whose text becomes the column value only if
            // this call completes.
            objectMapper.writeValue(writer, message);
        } catch (final IOException io) {
            return null;
        }
        return writer.toString();
    }

    @Override
    public InterlibraryLoanHistoryEntity.MessageInformation convertToEntityAttribute(final String message) {
        if (message == null) {
            return null;
        }
        final StringReader reader = new StringReader(message);
        try {
            return objectMapper.readValue(reader, InterlibraryLoanHistoryEntity.MessageInformation.class);
        } catch (final IOException io) {
            return null;
        }
    }
}
