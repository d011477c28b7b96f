/*
 * Two accounting modes, PRE and POST, with no data beyond the constant names.
 */
package com.lorrovik.dl.configuration.types;

public enum AccountingMode {
    PRE,
    POST
}
