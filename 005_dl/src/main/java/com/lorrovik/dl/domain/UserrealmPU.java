/*
 * Holds one shared string constant so code can refer to this name.
 */
package com.lorrovik.dl.domain;

public final class UserrealmPU {

  public static final String NAME = "userrealmPU";

}
