package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

/**
 * One EDM entity as found by an external id: its id, type and content.
 */
public class Entity {
    private String id;
    private String entityType;
    private EdmEntityContent content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
