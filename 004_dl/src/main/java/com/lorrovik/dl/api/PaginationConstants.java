/*
 * Defaults that the PaginationQuery and PaginationResult constructors fill in when a caller omits
 * the page size, offset, total count or flags.
 */
package com.lorrovik.dl.api;

public class PaginationConstants {

    public static final int DEFAULT_PAGE_SIZE = 30;

    public static final int DEFAULT_PAGE_OFFSET = 0;

    public static final int DEFAULT_TOTAL_COUNT = -1;

    public static final boolean DEFAULT_IS_ACCURATE = true;

    public static final boolean DEFAULT_IS_CQL_MATERIAL_SEARCH = false;

    private PaginationConstants() {
    }
}
