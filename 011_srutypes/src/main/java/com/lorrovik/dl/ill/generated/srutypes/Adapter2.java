/*
 * Converts between the text of integer XML elements and Integer fields by handing both directions
 * to IntegerAdapter; RecordType and SearchRetrieveResponseType use it for counts and positions.
 */
package com.lorrovik.dl.ill.generated.srutypes;

import com.lorrovik.dl.auto.xml.adapter.IntegerAdapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2
    extends XmlAdapter<String, Integer>
{


    @Override
    public Integer unmarshal(String value) {
        return (IntegerAdapter.parseInteger(value));
    }

    @Override
    public String marshal(Integer value) {
        return (IntegerAdapter.printInteger(value));
    }

}
