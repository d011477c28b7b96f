/*
 * Lets JAXB bind xs:dateTime text to LocalDateTime, as on Status.dateTimeAvailable, by passing
 * each direction straight to LocalDateTimeConverter.
 */
package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDateTime;

public class Adapter1
    extends XmlAdapter<String, LocalDateTime>
{


    @Override
    public LocalDateTime unmarshal(String value) {
        // Parsing rules and failure handling come from the converter.
        return (com.lorrovik.dl.auto.xml.adapter.LocalDateTimeConverter.parseLocalDateTime(value));
    }

    @Override
    public String marshal(LocalDateTime value) {
        return (com.lorrovik.dl.auto.xml.adapter.LocalDateTimeConverter.printLocalDateTime(value));
    }

}
