/*
 * Builds its map while TemplateDataModelTraverser walks a model class. Entering a nested model or
 * a model collection pushes the property name onto a path stack, and leaving it pops the name
 * again. Each leaf visit stores a converter under that stack joined with dots, followed by the
 * leaf name. prepareVisit must run first because it seeds the stack with the root name, and
 * getResult then returns the map of the finished walk.
 */
package com.lorrovik.dl.template.preview;

import jakarta.enterprise.context.Dependent;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Collects, for every leaf of a model class, the function that turns the text of a preview line
 * into a value of the leaf's type. Keys are leaf paths without list indexes ("data.rows.values"),
 * as {@link DotFormatToMapConverter} looks them up. For a collection leaf the function converts
 * one element. Text that cannot be converted is kept as text, so the template still renders.
 */
@Dependent
public class LeafConverterVisitorImpl implements TemplateDataModelTraverser.HierarchicalVisitor<Map<String, Function<String, Object>>> {

    /**
     * Holds the names from the root down to the model being walked; collection properties push
     * only their bare name, so list indexes never enter a key.
     */
    private final Deque<String> path = new ArrayDeque<>();
    private Map<String, Function<String, Object>> converters = new HashMap<>();

    @Override
    public void prepareVisit() {
        path.clear();
        path.addLast("data");
        // A fresh map instead of clear(), so a map returned by an earlier getResult keeps its
        // contents when a new walk starts.
        converters = new HashMap<>();
    }

    @Override
    public void preVisitTemplateModelProperty(PropertyDescriptor propertyDescriptor) {
        path.addLast(propertyDescriptor.getName());
    }

    @Override
    public void postVisitTemplateModelProperty(PropertyDescriptor propertyDescriptor) {
        path.removeLast();
    }

    @Override
    public void preVisitTemplateModelCollectionProperty(PropertyDescriptor propertyDescriptor) {
        path.addLast(propertyDescriptor.getName());
    }

    @Override
    public void postVisitTemplateModelCollectionProperty(PropertyDescriptor propertyDescriptor) {
        path.removeLast();
    }

    @Override
    public void visitLeafProperty(PropertyDescriptor propertyDescriptor) {
        converters.put(leafPath(propertyDescriptor), converterFor(propertyDescriptor.getPropertyType()));
    }

    @Override
    public void visitLeafCollectionProperty(PropertyDescriptor propertyDescriptor) {
        converters.put(leafPath(propertyDescriptor), converterFor(TemplateDataModelTraverser.elementType(propertyDescriptor)));
    }

    @Override
    public Map<String, Function<String, Object>> getResult() {
        return converters;
    }

    private String leafPath(PropertyDescriptor propertyDescriptor) {
        // With data and rows on the stack and a leaf named values, this gives data.rows.values.
        return String.join(".", path) + "." + propertyDescriptor.getName();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Function<String, Object> converterFor(Class<?> type) {
        Function<String, Object> converter;
        // Primitive and boxed types share one converter, and the converted value always comes back
        // boxed.
        if (type == Integer.class || type == int.class) {
            converter = Integer::valueOf;
        } else if (type == Long.class || type == long.class) {
            converter = Long::valueOf;
        } else if (type == Double.class || type == double.class) {
            converter = Double::valueOf;
        } else if (type == Boolean.class || type == boolean.class) {
            // Boolean.valueOf never throws: any text other than true (in any case) gives false, so
            // yes becomes false rather than staying text.
            converter = Boolean::valueOf;
        } else if (type == BigDecimal.class) {
            converter = BigDecimal::new;
        } else if (type == LocalDate.class) {
            converter = LocalDate::parse;
        } else if (type == LocalDateTime.class) {
            converter = LocalDateTime::parse;
        } else if (type == LocalTime.class) {
            converter = LocalTime::parse;
        } else if (type.isEnum()) {
            // The raw cast satisfies the bound of Enum.valueOf; the text must match a constant
            // name exactly, case included.
            converter = text -> Enum.valueOf((Class) type, text);
        } else {
            // Returned without the fallback wrapper, since the identity function cannot fail.
            return text -> text;
        }
        // Catches parse failures such as NumberFormatException, DateTimeParseException or the
        // IllegalArgumentException for an unknown enum name, so abc for an int leaf comes back as
        // the String abc.
        return text -> {
            try {
                return converter.apply(text);
            } catch (RuntimeException e) {
                return text;
            }
        };
    }
}
