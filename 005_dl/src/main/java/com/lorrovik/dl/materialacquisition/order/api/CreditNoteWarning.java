/*
 * Value object for one credit note warning: a translation key suffix, its format parameters, and
 * whether it forces automatic rejection. Equality and hashing cover all three and compare the
 * parameter arrays by content, so identical warnings collapse into one entry in a set.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import java.util.Arrays;
import java.util.Objects;

public class CreditNoteWarning {

  public static final String DUPLICATE_CREDIT_NOTE = "duplicateCreditNote";
  public static final String MISSING_CREDITED_QUANTITY = "missingCreditedQuantity";
  public static final String MISSING_LINE_EXTENSION_AMOUNT = "missingLineExtensionAmount";

  private final String translationKeySuffix;
  private final Object[] params;
  private final boolean autoReject;

  public CreditNoteWarning(String translationKeySuffix, boolean autoReject, Object... params) {
    this.translationKeySuffix = translationKeySuffix;
    this.autoReject = autoReject;
    // Copies the array so that later changes by the caller cannot alter the warning; a null array
    // passed as the varargs would throw here.
    this.params = params.clone();
  }

  public CreditNoteWarning(String translationKeySuffix, Object... params) {
    this(translationKeySuffix, false, params);
  }

  public String getTranslationKeySuffix() {
    return translationKeySuffix;
  }

  public Object[] getParams() {
    // Returns a copy, so the stored parameters stay unchanged.
    return params.clone();
  }

  public boolean isAutoReject() {
    return autoReject;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (null == o || getClass() != o.getClass()) {
      return false;
    }
    CreditNoteWarning that = (CreditNoteWarning) o;
    return autoReject == that.autoReject && Objects.equals(translationKeySuffix, that.translationKeySuffix) && Arrays
        .equals(params, that.params);
  }

  @Override
  public int hashCode() {
    int result = Objects.hash(translationKeySuffix, autoReject);
    result = 31 * result + Arrays.hashCode(params);
    return result;
  }

  /**
   * Shortcut for a warning with the auto-reject flag set.
   */
  public static CreditNoteWarning autoReject(String translationKeySuffix, Object... params) {
    return new CreditNoteWarning(translationKeySuffix, true, params);
  }

}
