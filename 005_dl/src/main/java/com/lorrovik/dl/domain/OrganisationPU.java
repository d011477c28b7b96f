/*
 * Holds the persistence unit name as a single shared string constant.
 */
package com.lorrovik.dl.domain;

public final class OrganisationPU {
  public static final String NAME = "organisationPU";
}
