/*
 * String names for two library order identifier types, held as constants.
 */
package com.lorrovik.dl.libraryorder;

public class LibraryOrderIdTypeName {

    private LibraryOrderIdTypeName() {
    }

    public static final String FAUST_NUMBER = "faustnummer";
    public static final String SUPPLIER_SUBSCRIPTION_NUMBER = "abonnementsnummer";

}
