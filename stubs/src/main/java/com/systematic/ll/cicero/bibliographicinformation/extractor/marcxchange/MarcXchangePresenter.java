// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.extractor.marcxchange;

/**
 * Presents MarcXchange text values. A '¤' in a value marks where its sorting (alphabetized) part
 * starts, as in "Den ¤lille prins".
 */
public final class MarcXchangePresenter {

    private static final String ALPHABETIZATION_MARK = "¤";

    private MarcXchangePresenter() {
    }

    /** The value as shown: the marks removed. */
    public static String getDisplayValue(String value) {
        return value == null ? null : value.replace(ALPHABETIZATION_MARK, "");
    }

    /** The part of the value that sorts: from the first mark on, or the whole value without one. */
    public static String alphabetizeStringFromMarcXchange(String value) {
        if (value == null) {
            return null;
        }
        int mark = value.indexOf(ALPHABETIZATION_MARK);
        return getDisplayValue(mark < 0 ? value : value.substring(mark + 1));
    }
}
