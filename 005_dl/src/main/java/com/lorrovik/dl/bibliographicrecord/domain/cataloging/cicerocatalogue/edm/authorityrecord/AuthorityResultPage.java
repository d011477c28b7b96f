/*
 * Holds one page of authority search results: a mixed list of authority presentations plus a
 * cursor, page size, offset and total size, all stored as given without checks. The record list is
 * copied on entry and on every read, so neither the caller's list nor a returned list can change
 * the page.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.ArrayList;
import java.util.List;

public class AuthorityResultPage {
    private final List<AuthorityPresentation> authorityRecords;
    private final String cursor;
    private final int pageSize;
    private final int offset;
    private final int totalSize;

    public AuthorityResultPage(List<AuthorityPresentation> authorityRecords, String cursor, int pageSize, int offset, int totalSize) {
        // A null list throws NullPointerException here. The copy is shallow, so the presentation
        // objects themselves are shared.
        this.authorityRecords = new ArrayList<>(authorityRecords);
        this.cursor = cursor;
        this.pageSize = pageSize;
        this.offset = offset;
        this.totalSize = totalSize;
    }

    public List<AuthorityPresentation> getAuthorityRecords() {
        return new ArrayList<>(authorityRecords);
    }

    public String getCursor() {
        return cursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
