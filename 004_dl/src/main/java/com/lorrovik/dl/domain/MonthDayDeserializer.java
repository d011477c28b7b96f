/*
 * Reads a MonthDay from a JSON object whose monthAndDay field holds the month and the day joined
 * by a hyphen, the shape that MonthDaySerializer writes.
 */
package com.lorrovik.dl.domain;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.MonthDay;

/**
 * JSON deserializer for {@link MonthDay} properties.
 */
public class MonthDayDeserializer extends StdDeserializer<MonthDay> {
	public static final MonthDayDeserializer INSTANCE = new MonthDayDeserializer();

	public MonthDayDeserializer() {
		this(null);
	}

	public MonthDayDeserializer(Class<?> vc) {
		super(vc);
	}

	@Override
	public MonthDay deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
		JsonNode node = jsonParser.getCodec().readTree(jsonParser);
		// Splitting "3-7" gives "3" and "7"; "03-07" parses the same way, and MonthDay.of rejects
		// impossible dates such as 2-30.
		String[] monthday = node.get("monthAndDay").asText().split("-");

		return MonthDay.of(Integer.parseInt(monthday[0]), Integer.parseInt(monthday[1]));
	}
}
