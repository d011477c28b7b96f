/*
 * JPA AttributeConverter that stores a MessageInformation as a JSON string column and reads it
 * back with the same mapper. Null maps to null in both directions, and an IOException while
 * writing or reading also yields null rather than being thrown.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.injectable.JsonObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class MessageInformationConverter implements AttributeConverter<InterlibraryLoanHistoryEntity.MessageInformation, String> {

    /**
     * One mapper per converter instance, used for both directions.
     */
    private JsonObjectMapper objectMapper = new JsonObjectMapperImpl();

    @Override
    public String convertToDatabaseColumn(InterlibraryLoanHistoryEntity.MessageInformation attribute) {
        if (attribute == null) {
            return null;
        }

        StringWriter writer = new StringWriter();
        try {
            objectMapper.writeValue(writer, attribute);
            return writer.toString();
        } catch (IOException e) {
            // When serialization throws, the column is written as NULL.
            return null;
        }
    }

    @Override
    public InterlibraryLoanHistoryEntity.MessageInformation convertToEntityAttribute(String dbData) {
        if (dbData == null) {
            return null;
        }

        StringReader reader = new StringReader(dbData);
        try {
            return objectMapper.readValue(reader, InterlibraryLoanHistoryEntity.MessageInformation.class);
        } catch (IOException e) {
            // When stored text cannot be read as MessageInformation, the entity attribute is set
            // to null.
            return null;
        }
    }
}
