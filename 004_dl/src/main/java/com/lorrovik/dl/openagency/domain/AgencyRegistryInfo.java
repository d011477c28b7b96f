/*
 * Holds registry details of one agency as seven nullable strings, including a route number,
 * created only through the nested Builder. The class is final and has no setters, so values fixed
 * at build time stay unchanged; equals and hashCode cover all seven fields, making instances
 * usable as keys in hash-based collections.
 */
package com.lorrovik.dl.openagency.domain;

import java.util.Objects;

public final class AgencyRegistryInfo {
  private String agencyISIL;
  private String agencyName;
  private String branchName;
  private String junction;
  private String dropOffName;
  private String CVRNumber;
  private String routeNumber;

  // prevents instantiation from outside, this class is constructed by Builder.
  private AgencyRegistryInfo() {}

  public String getAgencyISIL() {
    return agencyISIL;
  }

  public String getAgencyName() {
    return agencyName;
  }

  public String getBranchName() {
    return branchName;
  }

  public String getJunction() {
    return junction;
  }

  public String getDropOffName() {
    return dropOffName;
  }

  public String getCVRNumber() {
    return CVRNumber;
  }

  public String getRouteNumber() {
    return routeNumber;
  }

  @Override
  public String toString() {
    return "AgencyRegistryInfo{" +
      "agencyISIL='" + agencyISIL + '\'' +
      ", agencyName='" + agencyName + '\'' +
      ", branchName='" + branchName + '\'' +
      ", junction='" + junction + '\'' +
      ", dropOffName='" + dropOffName + '\'' +
      ", CVRNumber='" + CVRNumber + '\'' +
      ", routeNumber='" + routeNumber + '\'' +
      '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match via getClass; with the class final this gives the same result as an
    // instanceof test.
    if (o == null || getClass() != o.getClass()) return false;

    AgencyRegistryInfo that = (AgencyRegistryInfo) o;

    // Null-safe field comparison: both null is a match, one null is a mismatch, otherwise
    // String.equals decides.
    if (agencyISIL != null ? !agencyISIL.equals(that.agencyISIL) : that.agencyISIL != null) return false;
    if (agencyName != null ? !agencyName.equals(that.agencyName) : that.agencyName != null) return false;
    if (branchName != null ? !branchName.equals(that.branchName) : that.branchName != null) return false;
    if (dropOffName != null ? !dropOffName.equals(that.dropOffName) : that.dropOffName != null) return false;
    if (junction != null ? !junction.equals(that.junction) : that.junction != null) return false;
    if (CVRNumber != null ? !CVRNumber.equals(that.CVRNumber) : that.CVRNumber != null) return false;
    if (routeNumber != null ? !routeNumber.equals(that.routeNumber) : that.routeNumber != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals, so two equal objects always share a hash code; null
    // fields are allowed by Objects.hash.
    return Objects.hash(agencyISIL, agencyName, branchName, junction, dropOffName, CVRNumber, routeNumber);
  }

  /**
   * Collects values through chainable setters in any order; calling a setter twice keeps the last
   * value, e.g. routeNumber("1").routeNumber("2") yields "2", and unset fields end up null.
   */
  public static class Builder {
    private String agencyISIL;
    private String agencyName;
    private String branchName;
    private String junction;
    private String dropOffName;
    private String CVRNumber;
    private String routeNumber;

    public Builder agencyISIL(String agencyISIL) {
      this.agencyISIL = agencyISIL;
      return this;
    }

    public Builder agencyName(String agencyName) {
      this.agencyName = agencyName;
      return this;
    }

    public Builder branchName(String branchName) {
      this.branchName = branchName;
      return this;
    }

    public Builder junction(String junction) {
      this.junction = junction;
      return this;
    }

    public Builder dropOffName(String dropOffName) {
      this.dropOffName = dropOffName;
      return this;
    }

    public Builder CVRNumber(String CVRNumber) {
      this.CVRNumber = CVRNumber;
      return this;
    }

    public Builder routeNumber(String routeNumber) {
      this.routeNumber = routeNumber;
      return this;
    }

    public AgencyRegistryInfo build() {
      // A new instance per call, reached through the private constructor; objects built earlier
      // are unaffected by later changes to the builder.
      final var registryInfo = new AgencyRegistryInfo();

      registryInfo.agencyISIL = this.agencyISIL;
      registryInfo.agencyName = this.agencyName;
      registryInfo.branchName = this.branchName;
      registryInfo.junction = this.junction;
      registryInfo.dropOffName = this.dropOffName;
      registryInfo.CVRNumber = this.CVRNumber;
      registryInfo.routeNumber = this.routeNumber;

      return registryInfo;
    }
  }
}
