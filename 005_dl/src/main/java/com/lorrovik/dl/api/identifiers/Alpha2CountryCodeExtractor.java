/*
 * Maps the country-code prefix of an agency or branch identifier to a two-letter country code.
 */
package com.lorrovik.dl.api.identifiers;

public class Alpha2CountryCodeExtractor {

  private Alpha2CountryCodeExtractor() {
  }

  public static String getAlpha2CountryCode(AgencyId agencyId) {
    return getAlpha2CountryCode(agencyId.getCountryCode());

  }

  public static String getAlpha2CountryCode(BranchId branchId) {
    return getAlpha2CountryCode(branchId.getCountryCode());
  }

  /**
   * Null and any unlisted prefix give "DK"; "CSE" gives "SE", while "NO" and "DE" map to
   * themselves.
   */
  private static String getAlpha2CountryCode(String prefixCode) {
    if (prefixCode == null) {
      return "DK";
    }
    switch (prefixCode) {
      case "CSE":
        return "SE";
      case "NO":
        return "NO";
      case "DE":
        return "DE";
      default:
        return "DK";
    }
  }
}
