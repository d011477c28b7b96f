/*
 * Holds one library branch entry: identifiers, contact and postal details, and a list of branch
 * names tagged by language. Instances come only from the nested Builder, which passes itself to
 * the private constructor; all fields are final and there are no setters. The builder starts with
 * an empty mutable list and turns a null list into an empty one, so branchNames is never null in a
 * built instance.
 */
package com.lorrovik.dl.openagency.domain;

import java.util.ArrayList;
import java.util.List;

public final class VipLibraryInfo {
  public enum Language {
    DAN,
    ENG
  }

  /**
   * Immutable pair of a language and a name; neither part is checked for null.
   */
  public static final class LocalizedName {
    private final Language language;
    private final String value;

    public LocalizedName(Language language, String value) {
      this.language = language;
      this.value = value;
    }

    public Language getLanguage() {
      return language;
    }

    public String getValue() {
      return value;
    }
  }

  private final String isil;
  private final String branchId;
  private final List<LocalizedName> branchNames;
  private final String branchPhone;
  private final String branchEmail;
  private final String branchIllEmail;
  private final String postalAddress;
  private final String postalCode;
  private final String city;
  private final String agencyCvrNumber;
  private final String agencyEanNumber;
  private final String branchPNumber;
  private final String agencyPNumber;

  // prevents instantiation from outside, this class is constructed by Builder.
  private VipLibraryInfo(Builder builder) {
    isil = builder.isil;
    branchId = builder.branchId;
    // Stores the builder's list object, not a copy, so names added through that builder after
    // build also show up here and in getBranchNames.
    branchNames = builder.branchNames;
    branchPhone = builder.branchPhone;
    branchEmail = builder.branchEmail;
    branchIllEmail = builder.branchIllEmail;
    postalAddress = builder.postalAddress;
    postalCode = builder.postalCode;
    city = builder.city;
    agencyCvrNumber = builder.agencyCvrNumber;
    agencyEanNumber = builder.agencyEanNumber;
    branchPNumber = builder.branchPNumber;
    agencyPNumber = builder.agencyPNumber;
  }

  public String getIsil() {
    return isil;
  }

  public String getBranchId() {
    return branchId;
  }

  public List<LocalizedName> getBranchNames() {
    return branchNames;
  }

  public String getBranchPhone() {
    return branchPhone;
  }

  public String getBranchEmail() {
    return branchEmail;
  }

  public String getBranchIllEmail() {
    return branchIllEmail;
  }

  public String getPostalAddress() {
    return postalAddress;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getCity() {
    return city;
  }

  public String getAgencyCvrNumber() {
    return agencyCvrNumber;
  }

  public String getAgencyEanNumber() {
    return agencyEanNumber;
  }

  public String getBranchPNumber() {
    return branchPNumber;
  }

  public String getAgencyPNumber() {
    return agencyPNumber;
  }

  public static class Builder {
    private String isil;
    private String branchId;
    private List<LocalizedName> branchNames = new ArrayList<>();
    private String branchPhone;
    private String branchEmail;
    private String branchIllEmail;
    private String postalAddress;
    private String postalCode;
    private String city;
    private String agencyCvrNumber;
    private String agencyEanNumber;
    private String branchPNumber;
    private String agencyPNumber;

    public Builder isil(String isil) {
      this.isil = isil;
      return this;
    }

    public Builder branchId(String branchId) {
      this.branchId = branchId;
      return this;
    }

    public Builder branchNames(List<LocalizedName> branchNames) {
      // A null argument becomes a new empty list, so addBranchName never meets null; the given
      // list itself is kept, replacing any names added before.
      this.branchNames = branchNames == null ? new ArrayList<>() : branchNames;
      return this;
    }

    /**
     * Appends to the current list, so order matters: e.g. addBranchName(DAN, "A") then
     * branchNames(null) leaves no names, while the reverse leaves one. The list must accept
     * additions; an unmodifiable list such as one from List.of makes add throw
     * UnsupportedOperationException.
     */
    public Builder addBranchName(Language language, String value) {
      this.branchNames.add(new LocalizedName(language, value));
      return this;
    }

    public Builder branchPhone(String branchPhone) {
      this.branchPhone = branchPhone;
      return this;
    }

    public Builder branchEmail(String branchEmail) {
      this.branchEmail = branchEmail;
      return this;
    }

    public Builder branchIllEmail(String branchIllEmail) {
      this.branchIllEmail = branchIllEmail;
      return this;
    }

    public Builder postalAddress(String postalAddress) {
      this.postalAddress = postalAddress;
      return this;
    }

    public Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder agencyCvrNumber(String agencyCvrNumber) {
      this.agencyCvrNumber = agencyCvrNumber;
      return this;
    }

    public Builder agencyEanNumber(String agencyEanNumber) {
      this.agencyEanNumber = agencyEanNumber;
      return this;
    }

    public Builder branchPNumber(String branchPNumber) {
      this.branchPNumber = branchPNumber;
      return this;
    }

    public Builder agencyPNumber(String agencyPNumber) {
      this.agencyPNumber = agencyPNumber;
      return this;
    }

    public VipLibraryInfo build() {
      // Hands the builder to the private constructor, which copies the scalar fields; each call
      // yields a new instance, but all instances from one builder share its list.
      return new VipLibraryInfo(this);
    }
  }
}
