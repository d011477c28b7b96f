/*
 * Holds the details of one library agency as seven nullable strings, filled in only through the
 * nested Builder, which copies its values into a fresh instance on build. There are no setters, so
 * a built object does not change afterwards; equals and hashCode both use all seven fields, so
 * instances work as map keys or set entries.
 */
package com.lorrovik.dl.openagency.domain;

import java.util.Objects;

public class AgencyLibraryInfo {
  private String agencyISIL;
  private String agencyName;
  private String branchName;
  private String junction;
  private String dropOffName;
  private String CVRNumber;
  private String agencyType;

  /**
   * Private so instances come only from Builder.build, which as a nested class may call it and
   * write the private fields.
   */
  private AgencyLibraryInfo() {}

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

  public String getAgencyType() {
    return agencyType;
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
      ", agencyType='" + agencyType + '\'' +
      '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so a subclass instance never equals an
    // AgencyLibraryInfo even with the same field values.
    if (o == null || getClass() != o.getClass()) return false;

    AgencyLibraryInfo that = (AgencyLibraryInfo) o;

    // Each check is null-safe: two null fields count as equal, a null and a non-null field do not.
    if (agencyISIL != null ? !agencyISIL.equals(that.agencyISIL) : that.agencyISIL != null) return false;
    if (agencyName != null ? !agencyName.equals(that.agencyName) : that.agencyName != null) return false;
    if (branchName != null ? !branchName.equals(that.branchName) : that.branchName != null) return false;
    if (dropOffName != null ? !dropOffName.equals(that.dropOffName) : that.dropOffName != null) return false;
    if (junction != null ? !junction.equals(that.junction) : that.junction != null) return false;
    if (CVRNumber != null ? !CVRNumber.equals(that.CVRNumber) : that.CVRNumber != null) return false;
    if (agencyType != null ? !agencyType.equals(that.agencyType) : that.agencyType != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, keeping equal objects on equal hash
    // codes; Objects.hash accepts nulls.
    return Objects.hash(agencyISIL, agencyName, branchName, junction, dropOffName, CVRNumber, agencyType);
  }

  /**
   * Setters may be called in any order and return the builder for chaining; a field never set
   * stays null in the result.
   */
  public static class Builder {
    private String agencyISIL;
    private String agencyName;
    private String branchName;
    private String junction;
    private String dropOffName;
    private String CVRNumber;
    private String agencyType;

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

    public Builder agencyType(String agencyType) {
      this.agencyType = agencyType;
      return this;
    }

    public AgencyLibraryInfo build() {
      // Each build call makes a new object, so one builder can produce several instances, and
      // later setter calls do not touch objects already built.
      final var libraryInfo = new AgencyLibraryInfo();

      libraryInfo.agencyISIL = this.agencyISIL;
      libraryInfo.agencyName = this.agencyName;
      libraryInfo.branchName = this.branchName;
      libraryInfo.junction = this.junction;
      libraryInfo.dropOffName = this.dropOffName;
      libraryInfo.CVRNumber = this.CVRNumber;
      libraryInfo.agencyType = this.agencyType;

      return libraryInfo;
    }
  }
}
