package com.lorrovik.dl.domain;

import com.googlecode.gentyref.GenericTypeReflector;

import java.lang.reflect.TypeVariable;

import jakarta.persistence.AttributeConverter;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class to implement enums persistence in a generic way. It is mandatory for enumerations extending this abstract class to implement the {@link
 * EnumValue} interface.
 * 
 * @param <E>
 *            the enumeration extending the {@link EnumValue} interface
 */
public abstract class EnumValueAttributeConverter<E extends Enum<E> & EnumValue> implements AttributeConverter<E, String> {
	private final String emptyValue;

	/**
	 * Blank values are then written as null.
	 */
	public EnumValueAttributeConverter() {
		this(null);
	}

	/**
	 * Creates a converter persisting enum values that are empty or blank as the given value.
	 * 
	 * @param emptyValue
	 *            the database value for empty or blank enum values; maybe <b>null</b>
	 */
	public EnumValueAttributeConverter(String emptyValue) {
		this.emptyValue = emptyValue;
	}

	/**
	 * The first type parameter E, resolved against each concrete subclass at runtime.
	 */
	private static final TypeVariable<Class<EnumValueAttributeConverter>> TYPE = EnumValueAttributeConverter.class.getTypeParameters()[0];

	@Override
	public String convertToDatabaseColumn(E attribute) {
		if (attribute == null) {
			return null;
		} else {
			String value = ((EnumValue) attribute).value();
			// A value that is empty or only spaces, for example "  ", is stored as emptyValue.
			return StringUtils.indexOfAnyBut(value, ' ') == -1 ? emptyValue : value;
		}
	}

	@Override
	public E convertToEntityAttribute(String dbData) {
		if (emptyValue != null && emptyValue.equals(dbData)) {
			for (E constant : enumClass().getEnumConstants()) {
				if (StringUtils.indexOfAnyBut(constant.value(), ' ') == -1) {
					return constant;
				}
			}
		}
		return EnumValue.byValue(enumClass(), dbData);
	}

	/**
	 * Returns the enumeration class associated to the generic parameter provided in the sub-class definition.
	 * 
	 * @return the enumeration class associated to the generic parameter provided in the sub-class definition; not <b>null</b>
	 */
	@SuppressWarnings("unchecked")
	Class<E> enumClass() {
		// Works only when a subclass fixes E to a concrete enum; a raw or still-generic subclass
		// gives no usable class.
		return (Class<E>) GenericTypeReflector.getTypeParameter(this.getClass(), TYPE);
	}
}
