/*
 * Holds the five text columns of a shelf export row, filled through setters, and names them to the
 * CSV writer in a fixed order through orderedFieldsForCSV.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

/**
 * One shelf as a CSV row.
 */
public class ShelfExportDto implements OrderedCSVResult {
    private String identifier;
    private String name;
    private String sortingValue;
    private String type;
    private String placement;

    /**
     * The strings must match the declared field names, since they are turned into the fields
     * above; the order given here is the column order, so adding a column means adding both a
     * field and its name here.
     */
    @Override
    public List<Field> orderedFieldsForCSV() {
        return orderedFields("identifier", "name", "sortingValue", "type", "placement");
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortingValue() {
        return sortingValue;
    }

    public void setSortingValue(String sortingValue) {
        this.sortingValue = sortingValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
