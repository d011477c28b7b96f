/*
 * Writes a MonthDay as a JSON object with a single monthAndDay string field, which
 * MonthDayDeserializer reads back.
 */
package com.lorrovik.dl.domain;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.MonthDay;

/**
 * JSON serializer for {@link MonthDay} properties.
 */
public class MonthDaySerializer extends StdSerializer<MonthDay> {
	public static final MonthDaySerializer INSTANCE = new MonthDaySerializer();

	public MonthDaySerializer() {
		this(null);
	}

	public MonthDaySerializer(Class<MonthDay> t) {
		super(t);
	}

	@Override
	public void serialize(MonthDay monthDay, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
		jsonGenerator.writeStartObject();
		// Unlike the database form, this output has no zero padding: March 7 is written as "3-7",
		// which the deserializer's integer parsing accepts.
		jsonGenerator.writeStringField("monthAndDay", monthDay.getMonthValue() + "-" + monthDay.getDayOfMonth());
		jsonGenerator.writeEndObject();
	}
}
