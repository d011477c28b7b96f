/*
 * Holds the page-size limits used by CQL searches as shared static constants.
 */
package com.lorrovik.dl.ccl.search;

public class CQLSearchConstants {

    public static final int DBC_FBI_MAX_PAGE_SIZE = 100;
    
    public static final int MAX_PAGE_SIZE = 200;
}
