/*
 * Turns each of three template kinds into one list-row type tagged with its kind, so rows from
 * different template tables can sit in one list. Each public constructor reads id, name,
 * description and enabled flag from its template and hands them with the kind to the private
 * constructor. Only the reservation kind carries a priority. Identity is the pair of id and kind,
 * so a CQL template and a booking template that share an id stay separate rows.
 */
package com.lorrovik.dl.materialordering.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;

import java.util.Objects;

/**
 * A row of the material selection list template lists, for any of the three kinds of template
 * (CQL, reservation, booking). Two rows are equal when they show the same template (same kind
 * and id), so a template re-fetched or announced by a topic replaces its row.
 */
public class MaterialSelectionListTemplateDTO extends POJO {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String description;
    private boolean enabled;
    private MaterialSelectionListTemplateType type;
    private Integer priority;

    /**
     * Leaves id and type null, so a row built this way is equal only to itself.
     */
    public MaterialSelectionListTemplateDTO() {
    }

    /**
     * A null template throws NullPointerException on the first getter call; priority stays null
     * for this kind.
     */
    public MaterialSelectionListTemplateDTO(MaterialSelectionListTemplate template) {
        this(template.getId(), template.getName(), template.getDescription(), template.isEnabled(),
                MaterialSelectionListTemplateType.CQL_GENERATED, null);
    }

    public MaterialSelectionListTemplateDTO(MaterialReservationsSelectionListTemplate template) {
        this(template.getId(), template.getName(), template.getDescription(), template.isEnabled(),
                MaterialSelectionListTemplateType.RESERVATION, template.getPriority());
    }

    public MaterialSelectionListTemplateDTO(MaterialBookingsSelectionListTemplate template) {
        this(template.getId(), template.getName(), template.getDescription(), template.isEnabled(),
                MaterialSelectionListTemplateType.BOOKING, null);
    }

    private MaterialSelectionListTemplateDTO(Long id, String name, String description, boolean enabled,
                                             MaterialSelectionListTemplateType type, Integer priority) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.enabled = enabled;
        this.type = type;
        this.priority = priority;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MaterialSelectionListTemplateType getType() {
        return type;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Priority is not part of equals or hashCode, so changing it keeps a row's place in sets and
     * maps.
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialSelectionListTemplateDTO that = (MaterialSelectionListTemplateDTO) o;
        // Needs a non-null id: two rows with null ids are unequal unless they are the same object.
        // Example: id 7 as RESERVATION and id 7 as BOOKING are unequal.
        return id != null && id.equals(that.id) && type == that.type;
    }

    @Override
    public int hashCode() {
        // Matches equals: rows with an id hash on id and kind, and rows without one fall back to
        // the inherited hash, since they equal only themselves.
        return id != null ? Objects.hash(id, type) : super.hashCode();
    }
}
