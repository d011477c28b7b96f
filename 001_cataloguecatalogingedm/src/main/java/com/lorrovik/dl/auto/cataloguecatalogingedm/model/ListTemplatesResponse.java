/*
 * Wraps a list of TemplateResponse objects in a Jackson-mapped bean with add and remove helpers,
 * list-based equality and a labelled debug string.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All templates of one entity type.
 */
@JsonTypeName("ListTemplatesResponse")
public class ListTemplatesResponse {

    /**
     * Empty list by default; the setters store the caller's list itself and may set it to null.
     */
    private List<TemplateResponse> templates = new ArrayList<>();

    public ListTemplatesResponse() {

    }

    public ListTemplatesResponse templates(List<TemplateResponse> templates) {
        this.templates = templates;
        return this;
    }

    @JsonProperty(required = true, value = "templates")
    public List<TemplateResponse> getTemplates() {
        return this.templates;
    }

    @JsonProperty(required = true, value = "templates")
    public void setTemplates(List<TemplateResponse> templates) {
        this.templates = templates;
    }

    /**
     * Recreates the list when null, then appends; the same template may be added twice.
     */
    public ListTemplatesResponse addTemplatesItem(TemplateResponse templatesItem) {
        if (this.templates == null) {
            this.templates = new ArrayList<>();
        }
        this.templates.add(templatesItem);
        return this;
    }

    /**
     * Does nothing for a null item or null list, and otherwise removes the first entry equal to
     * the item by TemplateResponse's equals.
     */
    public ListTemplatesResponse removeTemplatesItem(TemplateResponse templatesItem) {
        if (templatesItem != null && this.templates != null) {
            this.templates.remove(templatesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListTemplatesResponse listTemplatesResponse = (ListTemplatesResponse) o;
        // Compares the lists element by element in order.
        return Objects.equals(this.templates, listTemplatesResponse.templates);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.templates);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListTemplatesResponse {\n");
        sb.append("    templates: ").append(toIndentedString(this.templates)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Each nested template's multi-line toString gets four extra spaces per line so it stays under
     * the templates label.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
