/*
 * Holds one shared string constant, NAME, with the value searchesPU.
 */
package com.lorrovik.dl.domain;

public final class SearchesPU {
  public static final String NAME = "searchesPU";
}
