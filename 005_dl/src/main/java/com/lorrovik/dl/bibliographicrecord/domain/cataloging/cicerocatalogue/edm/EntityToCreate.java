package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

/**
 * A new EDM entity: its type and content; the id is given by the catalogue.
 */
public class EntityToCreate {
    private String entityType;
    private EdmEntityContent content;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public EdmEntityContent getContent() {
        return content;
    }

    public void setContent(EdmEntityContent content) {
        this.content = content;
    }
}
