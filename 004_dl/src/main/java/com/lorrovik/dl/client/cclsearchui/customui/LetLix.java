package com.lorrovik.dl.client.cclsearchui.customui;

/**
 * The readability measure of the LET/LIX search field: LET (reading level 4-21) or LIX (readability index).
 */
public enum LetLix {
    /**
     * Which of the two scales the entered value is read in.
     */
    LET,
    LIX
}
