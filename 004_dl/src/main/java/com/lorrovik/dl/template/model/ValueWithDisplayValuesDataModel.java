/*
 * Pairs a raw value with display values keyed by string, and turns that map into a list of
 * DisplayValueDataModel entries for templates.
 */
package com.lorrovik.dl.template.model;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ValueWithDisplayValuesDataModel implements TemplateDataModel {

    private final String value;
    private final Map<String, String> displayValues;

    public ValueWithDisplayValuesDataModel(String value, Map<String, String> displayValues) {
        this.value = value;
        this.displayValues = displayValues;
    }

    @DocTemplateDataModel(
            description = "Værdi",
            example = "http://data.deichman.no/binding#heftet",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getValue() {
        return value;
    }

    @DocTemplateDataModel(
            description = "Visningsværdier"
    )
    public List<DisplayValueDataModel> getDisplayValues() {
        // Builds a new list on each call, with one entry per map entry in the map's iteration
        // order. An empty map gives an empty list, and a null map throws.
        return displayValues.entrySet()
                .stream()
                .map(e -> new DisplayValueDataModel(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
    }
}
