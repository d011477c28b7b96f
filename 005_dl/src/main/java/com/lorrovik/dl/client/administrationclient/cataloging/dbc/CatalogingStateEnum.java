package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

/**
 * The states of the cataloging view
 */
public enum CatalogingStateEnum {
    /**
     * Two create and two edit states.
     */
    CREATE_BIBLIOGRAPHIC_RECORD, CREATE_ADDENDUM_BIBLIOGRAPHIC_RECORD, EDIT_BIBLIOGRAPHIC_RECORD, EDIT_DRAFT_BIBLIOGRAPHIC_RECORD,
}
