/*
 * String codes for library order collection fields, held as constants in a class that cannot be
 * instantiated.
 */
package com.lorrovik.dl.libraryorder;

public class LibraryOrderCollectionCodes {

    private LibraryOrderCollectionCodes() {
    }

    /**
     * Codes are strings, not numbers, so compare values read from input with equals.
     */
    public static final String BRANCH = "10";
    public static final String DEPARTMENT = "20";
    public static final String LOCATION = "30";
    public static final String SUBLOCATION = "40";
    public static final String MATERIAL_GROUP = "50";
    /**
     * Periodical codes come in year, volume and number triples: 70–90 for current, 200–220 for
     * last and 300–320 for next.
     */
    public static final String PERIODICAL_CURRENT_YEAR = "70";
    public static final String PERIODICAL_CURRENT_VOLUME = "80";
    public static final String PERIODICAL_CURRENT_NUMBER = "90";
    public static final String CUSTOMER_NUMBER = "100";
    public static final String ACCOUNT_NUMBER = "110";
    public static final String FLOAT_GROUP = "120";
    public static final String PERIODICAL_LAST_YEAR = "200";
    public static final String PERIODICAL_LAST_VOLUME = "210";
    public static final String PERIODICAL_LAST_NUMBER = "220";
    public static final String PERIODICAL_NEXT_YEAR = "300";
    public static final String PERIODICAL_NEXT_VOLUME = "310";
    public static final String PERIODICAL_NEXT_NUMBER = "320";
    public static final String NEXT_EXPECTED_DELIVERY_DATE = "330";

}
