/*
 * Supplies one application-wide Jackson ObjectMapper, configured once in the constructor and
 * shared by every caller of writeValue, readValue and getObjectMapper. The mapper writes compact
 * JSON and tolerates unknown fields and empty objects. It accepts polymorphic type ids only for
 * JsonTypeInfo hierarchies and registers explicit java.time and MonthDay codecs. getObjectMapper
 * hands out this same instance, so changes made through it reach every other user.
 */
package com.lorrovik.dl.injectable;

import com.lorrovik.dl.domain.MonthDayDeserializer;
import com.lorrovik.dl.domain.MonthDaySerializer;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalTimeSerializer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class JsonObjectMapperImpl implements JsonObjectMapper {

    protected final ObjectMapper objectMapper
            = new ObjectMapper();

    public JsonObjectMapperImpl() {
        objectMapper.configure(SerializationFeature.INDENT_OUTPUT, false);
        // java.time values are written as ISO-8601 text rather than as numeric arrays.
        objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        // Objects with no serializable properties are written as {} instead of failing.
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // JSON fields that the target class lacks are ignored.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Polymorphic type ids are resolved only when the declared base type, or one of its
        // superclasses, carries JsonTypeInfo.
        objectMapper.setPolymorphicTypeValidator(BasicPolymorphicTypeValidator.builder()
                .allowIfBaseType(isAnnotatedWithJsonTypeInfo())
                .build());

        // Codecs are registered one by one, so only these four types get them; MonthDay uses the
        // project's own serializer and deserializer.
        final SimpleModule module = new SimpleModule();
        module.addSerializer(LocalDate.class, LocalDateSerializer.INSTANCE);
        module.addSerializer(LocalDateTime.class, LocalDateTimeSerializer.INSTANCE);
        module.addSerializer(LocalTime.class, LocalTimeSerializer.INSTANCE);
        module.addSerializer(MonthDay.class, MonthDaySerializer.INSTANCE);

        module.addDeserializer(LocalDate.class, LocalDateDeserializer.INSTANCE);
        module.addDeserializer(LocalDateTime.class, LocalDateTimeDeserializer.INSTANCE);
        module.addDeserializer(MonthDay.class, MonthDayDeserializer.INSTANCE);
        module.addDeserializer(LocalTime.class, LocalTimeDeserializer.INSTANCE);


        objectMapper.registerModule(module);
        // With failOnUnknownId off, a class whose JsonFilter id has no registered filter is
        // written with all its properties instead of throwing.
        FilterProvider filters = new SimpleFilterProvider().setFailOnUnknownId(false);
        objectMapper.setFilterProvider(filters);
    }

    private BasicPolymorphicTypeValidator.TypeMatcher isAnnotatedWithJsonTypeInfo() {
        return new BasicPolymorphicTypeValidator.TypeMatcher() {
            @Override
            public boolean match(MapperConfig<?> config, Class<?> clazz) {
                // Walks up the superclass chain until it finds the annotation or passes Object;
                // interfaces are not checked. If A carries JsonTypeInfo and B extends A, then B
                // matches.
                return null != clazz && (clazz.isAnnotationPresent(JsonTypeInfo.class) || match(config, clazz.getSuperclass()));
            }
        };
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    @Override
    public <T> void writeValue(Writer writer, T messageObject) throws IOException {
        objectMapper.writeValue(writer, messageObject);
    }

    @Override
    public <T> T readValue(Reader reader, Class<T> commandType) throws IOException {
        return objectMapper.readValue(reader, commandType);
    }

}
