/*
 * Holds two string-to-string maps and two string lists, each bound to a JSON property of the same
 * name. Unlike the request types beside it, none of these properties carries a required flag.
 * Every collection starts empty, but a setter or chaining call may replace it with the caller's
 * own collection or with null. The put and add methods then recreate an empty collection, while
 * the remove methods leave a null collection alone. Equality, hashing and the printed form cover
 * all four collections.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gives the type the logical name Jackson uses when type information is included.
 */
@JsonTypeName("ShelfmarkConfiguredValues")
public class ShelfmarkConfiguredValues {

  /**
   * Starts as an empty HashMap; after a setter call it holds the caller's map itself, and put and
   * remove act on that map.
   */
  private Map<String, String> classifications = new HashMap<>();

  private Map<String, String> genres = new HashMap<>();

  private List<String> keywords = new ArrayList<>();

  private List<String> ages = new ArrayList<>();

  public ShelfmarkConfiguredValues classifications(Map<String, String> classifications) {
    this.classifications = classifications;
    return this;
  }

  /**
   * Get classifications
   * @return classifications
  */
  @JsonProperty("classifications")
  public Map<String, String> getClassifications() {
    return classifications;
  }

  @JsonProperty("classifications")
  public void setClassifications(Map<String, String> classifications) {
    this.classifications = classifications;
  }

  /**
   * Recreates the map if it was set to null, so putting an item never fails because of a missing
   * map.
   */
  public ShelfmarkConfiguredValues putClassificationsItem(String key, String classificationsItem) {
    if (this.classifications == null) {
      this.classifications = new HashMap<>();
    }
    // put replaces any value under the same key: putting ("x", "1") then ("x", "2") leaves one
    // entry, "2".
    this.classifications.put(key, classificationsItem);
    return this;
  }

  /**
   * Remove classificationsItem
   * @param key
   * @return shelfmarkConfiguredValues
   */
  public ShelfmarkConfiguredValues removeClassificationsItem(String key) {
    // Removing an absent key leaves the map unchanged; the key is not checked for null here,
    // unlike the item in the list remove methods.
    if (this.classifications != null) {
      this.classifications.remove(key);
    }
    return this;
  }

  public ShelfmarkConfiguredValues genres(Map<String, String> genres) {
    this.genres = genres;
    return this;
  }

  /**
   * Get genres
   * @return genres
  */
  @JsonProperty("genres")
  public Map<String, String> getGenres() {
    return genres;
  }

  @JsonProperty("genres")
  public void setGenres(Map<String, String> genres) {
    this.genres = genres;
  }

  public ShelfmarkConfiguredValues putGenresItem(String key, String genresItem) {
    if (this.genres == null) {
      this.genres = new HashMap<>();
    }
    // Same replace-on-same-key rule as the classifications map: the last value put under a key
    // wins.
    this.genres.put(key, genresItem);
    return this;
  }

  /**
   * Remove genresItem
   * @param key
   * @return shelfmarkConfiguredValues
   */
  public ShelfmarkConfiguredValues removeGenresItem(String key) {
    if (this.genres != null) {
      this.genres.remove(key);
    }
    return this;
  }

  public ShelfmarkConfiguredValues keywords(List<String> keywords) {
    this.keywords = keywords;
    return this;
  }

  /**
   * Get keywords
   * @return keywords
  */
  @JsonProperty("keywords")
  public List<String> getKeywords() {
    return keywords;
  }

  @JsonProperty("keywords")
  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }

  public ShelfmarkConfiguredValues addKeywordsItem(String keywordsItem) {
    if (this.keywords == null) {
      this.keywords = new ArrayList<>();
    }
    // Duplicates are kept, so adding "x" twice gives ["x", "x"].
    this.keywords.add(keywordsItem);
    return this;
  }

  /**
   * Remove keywordsItem
   * @param keywordsItem
   * @return shelfmarkConfiguredValues
   */
  public ShelfmarkConfiguredValues removeKeywordsItem(String keywordsItem) {
    // Removes only the first equal entry: removing "x" from ["x", "y", "x"] leaves ["y", "x"].
    if (keywordsItem != null && this.keywords != null) {
      this.keywords.remove(keywordsItem);
    }
    return this;
  }

  public ShelfmarkConfiguredValues ages(List<String> ages) {
    this.ages = ages;
    return this;
  }

  /**
   * Get ages
   * @return ages
  */
  @JsonProperty("ages")
  public List<String> getAges() {
    return ages;
  }

  @JsonProperty("ages")
  public void setAges(List<String> ages) {
    this.ages = ages;
  }

  public ShelfmarkConfiguredValues addAgesItem(String agesItem) {
    if (this.ages == null) {
      this.ages = new ArrayList<>();
    }
    // Like keywords, ages may hold duplicates, and their insertion order is kept.
    this.ages.add(agesItem);
    return this;
  }

  /**
   * Remove agesItem
   * @param agesItem
   * @return shelfmarkConfiguredValues
   */
  public ShelfmarkConfiguredValues removeAgesItem(String agesItem) {
    // A null item or a null list is skipped; otherwise only the first equal entry is removed.
    if (agesItem != null && this.ages != null) {
      this.ages.remove(agesItem);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShelfmarkConfiguredValues shelfmarkConfiguredValues = (ShelfmarkConfiguredValues) o;
    // Map equality ignores insertion order, but list equality does not: keywords ["a", "b"] and
    // ["b", "a"] make two objects unequal.
    return Objects.equals(this.classifications, shelfmarkConfiguredValues.classifications) &&
        Objects.equals(this.genres, shelfmarkConfiguredValues.genres) &&
        Objects.equals(this.keywords, shelfmarkConfiguredValues.keywords) &&
        Objects.equals(this.ages, shelfmarkConfiguredValues.ages);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the collections equals compares; changing any of them while the object is a
    // hash key changes its hash.
    return Objects.hash(classifications, genres, keywords, ages);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShelfmarkConfiguredValues {\n");
    sb.append("    classifications: ").append(toIndentedString(classifications)).append("\n");
    sb.append("    genres: ").append(toIndentedString(genres)).append("\n");
    sb.append("    keywords: ").append(toIndentedString(keywords)).append("\n");
    sb.append("    ages: ").append(toIndentedString(ages)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Null prints as null; for other values each line after the first is indented four spaces, so
    // "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
