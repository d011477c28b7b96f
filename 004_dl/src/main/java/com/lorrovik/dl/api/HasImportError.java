/*
 * Accumulates import error text: addError stores the first message and appends each later one
 * after a comma and space.
 */
package com.lorrovik.dl.api;

public interface HasImportError {
    public String getError();

    public void setError(String s);

    default void addError(String s){
        if (getError() == null || getError().isEmpty()) {
            setError(s);
        } else {
            setError(getError() + ", " + s);
        }
    }
}
