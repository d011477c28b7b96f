/*
 * Holds a single string name as a compile-time constant, so annotation attributes can use it.
 */
package com.lorrovik.dl.domain;

public final class MaterialorderingPU {
    public static final String NAME = "materialorderingPU";
}
