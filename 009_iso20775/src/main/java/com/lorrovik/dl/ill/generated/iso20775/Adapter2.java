/*
 * Lets JAXB bind integer text to Integer, for reservationQueue and both level attributes, by
 * passing each direction straight to IntegerAdapter.
 */
package com.lorrovik.dl.ill.generated.iso20775;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2
    extends XmlAdapter<String, Integer>
{


    @Override
    public Integer unmarshal(String value) {
        return (com.lorrovik.dl.auto.xml.adapter.IntegerAdapter.parseInteger(value));
    }

    @Override
    public String marshal(Integer value) {
        return (com.lorrovik.dl.auto.xml.adapter.IntegerAdapter.printInteger(value));
    }

}
