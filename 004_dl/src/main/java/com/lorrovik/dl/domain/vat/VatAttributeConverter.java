/*
 * JPA converter applied automatically to Vat attributes. It stores vat.value() as an Integer
 * column, writes NULL for a null Vat, and reads values back through Vat.ofNullable.
 */
package com.lorrovik.dl.domain.vat;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply = true)
public class VatAttributeConverter implements AttributeConverter<Vat, Integer> {

    @Override
    public Integer convertToDatabaseColumn(Vat vat) {
        return vat != null ? vat.value() : null;
    }

    @Override
    public Vat convertToEntityAttribute(Integer value) {
        return Vat.ofNullable(value);
    }
}
