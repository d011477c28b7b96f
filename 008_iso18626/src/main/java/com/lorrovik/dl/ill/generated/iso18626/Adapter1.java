package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.DatatypeConverter;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.Calendar;

/**
 * Bridges xs:dateTime text and Calendar. Unlike the LocalDateTime adapters of the sibling
 * packages this one keeps the offset, which DatatypeConverter reads into the Calendar's zone
 * and writes back out.
 */
public class Adapter1
    extends XmlAdapter<String, Calendar>
{


    @Override
    public Calendar unmarshal(String value) {
        // Throws IllegalArgumentException for text that is not a valid xs:dateTime.
        return (DatatypeConverter.parseDateTime(value));
    }

    @Override
    public String marshal(Calendar value) {
        // Null maps to null, so an absent value writes nothing.
        if (value == null) {
            return null;
        }
        return (DatatypeConverter.printDateTime(value));
    }

}
