/*
 * Lets an object produce a copy of itself as the given type.
 */
package com.lorrovik.dl.client.javafx.dialog;

@FunctionalInterface
public interface Duplicatable<T> {

    T duplicate();
}
