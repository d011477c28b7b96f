/*
 * Holds the Agresso account, three dimension codes and two long info texts, read from JSON and
 * checked with Bean Validation. Jackson reads and writes the fields directly and ignores getters
 * and setters. The JSON property names are therefore the field names, underscores included, such
 * as dim_1, and unknown properties are skipped rather than rejected.
 */
package com.lorrovik.dl.agresso.configuration;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

@JsonAutoDetect(
    creatorVisibility = JsonAutoDetect.Visibility.ANY,
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgressoConfiguration implements Serializable {

  /**
   * Every field must be non-blank. The account and dimension codes allow at most 25 characters,
   * and the two info texts at most 120.
   */
  @NotBlank
  @Size(max = 25)
  private String account;

  @NotBlank
  @Size(max = 25)
  private String dim_1;

  @NotBlank
  @Size(max = 25)
  private String dim_4;

  @NotBlank
  @Size(max = 25)
  private String dim_6;

  @NotBlank
  @Size(max = 120)
  private String long_info1;

  @NotBlank
  @Size(max = 120)
  private String long_info2;

  /**
   * These accessors serve Java callers only. Renaming them leaves the JSON form unchanged, while
   * renaming a field changes it.
   */
  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getDim_1() {
    return dim_1;
  }

  public void setDim_1(String dim_1) {
    this.dim_1 = dim_1;
  }

  public String getDim_4() {
    return dim_4;
  }

  public void setDim_4(String dim_4) {
    this.dim_4 = dim_4;
  }

  public String getDim_6() {
    return dim_6;
  }

  public void setDim_6(String dim_6) {
    this.dim_6 = dim_6;
  }

  public String getLong_info1() {
    return long_info1;
  }

  public void setLong_info1(String long_info1) {
    this.long_info1 = long_info1;
  }

  public String getLong_info2() {
    return long_info2;
  }

  public void setLong_info2(String long_info2) {
    this.long_info2 = long_info2;
  }
}
