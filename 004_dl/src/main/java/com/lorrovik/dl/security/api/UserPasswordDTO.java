/*
 * Holds a password and its repeat for user DTOs and checks them through bean validation. Each
 * AssertTrue getter is evaluated as a boolean property and reports its message key when false. A
 * blank password skips the length, repeated-character and complexity rules. It is rejected only
 * when the subclass's isNew returns true.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.userrealm.UserPasswordValidator;
import com.lorrovik.dl.util.HideInAudit;

import java.util.Objects;

import jakarta.validation.constraints.AssertTrue;

import org.apache.commons.lang3.StringUtils;

public abstract class UserPasswordDTO extends POJO {

  @HideInAudit
  private String password;

  @HideInAudit
  private String passwordCheck;

  public String getPassword() {
    return password;
  }

  public void setPassword(final String password) {
    this.password = password;
  }

  public String getPasswordCheck() {
    return passwordCheck;
  }

  public void setPasswordCheck(final String passwordCheck) {
    this.passwordCheck = passwordCheck;
  }

  @AssertTrue(message = "{com.lorrovik.dl.validation.userDetail.error.passwordmismatch.message}")
  public boolean isPasswordsMatch() {
    // && binds before ||, so this is true when both values are blank or when the two are equal.
    // For example, an empty string and null pass, while "abc" and null fail.
    return StringUtils.isBlank(this.password) && StringUtils.isBlank(this.passwordCheck) || Objects.equals(this.password, this.passwordCheck);
  }

  public abstract boolean isNew();

  @AssertTrue(message = "{com.lorrovik.dl.validation.userDetail.error.passwordmandatory.message}")
  public boolean isPasswordFilled() {
    // An existing object may leave the password blank; a new one must supply it.
    return !this.isNew() || StringUtils.isNotBlank(this.password);
  }
  @AssertTrue(message = "{com.lorrovik.dl.validation.userDetail.error.passwordlength.message}")
  public boolean isPasswordValidLength() {
    return StringUtils.isBlank(password) || UserPasswordValidator.isPasswordValidLength(password);
  }

  @AssertTrue(message = "{com.lorrovik.dl.validation.userDetail.error.passwordidentical.message}")
  public boolean isPasswordCompliantWithLessThanThreeIdenticalCharactersInARow() {
    return StringUtils.isBlank(password) || UserPasswordValidator.isPasswordCompliantWithLessThanThreeIdenticalCharactersInARow(password);
  }

  @AssertTrue(message = "{com.lorrovik.dl.validation.userDetail.error.passwordrules.message}")
  public boolean isPasswordCompliantWithAtleastThreeOutOfFourComplexityRules() {
    return StringUtils.isBlank(password) || UserPasswordValidator.isPasswordCompliantWithAtleastThreeOutOfFourComplexityRules(password);
  }
}
