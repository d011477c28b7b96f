/*
 * Holds one constant, the persistence unit name "membershipPU".
 */
package com.lorrovik.dl.domain;

public final class MembershipPU {
  public static final String NAME = "membershipPU";
}
