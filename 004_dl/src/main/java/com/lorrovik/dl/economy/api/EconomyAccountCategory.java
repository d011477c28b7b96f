package com.lorrovik.dl.economy.api;

/**
 * Represents the finance categories of accounts.
 */
public enum EconomyAccountCategory {


    /**
     * Each account has one of these categories; the constants are matched by name, so renaming one
     * changes what is stored or looked up.
     */
    MATERIAL,           // konto for materialebudget
    INVOICE_REMINDER,   // konto for rykkergebyr
    FEE,                // konto for brugergebyr
    OTHER,              // konto til øvrige formål
    PREPARATION,        // konto til forberedelse
    COMPENSATION,       // konto til erstatning
    MEMBERSHIP,         // konto til kontingent

}
