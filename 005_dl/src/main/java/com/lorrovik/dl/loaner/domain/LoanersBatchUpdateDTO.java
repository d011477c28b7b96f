/*
 * Carries a list of loaner ids together with one preferred language value.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;

import java.util.ArrayList;
import java.util.List;

public class LoanersBatchUpdateDTO extends POJO {

  private List<Long> loanerIds = new ArrayList<>();
  private String preferredLanguage;

  public LoanersBatchUpdateDTO() {
  }

  public LoanersBatchUpdateDTO(List<Long> loanerIds, String preferredLanguage) {
    // Copies the ids into the list created at declaration, so the caller's list is not kept. A
    // null list throws NullPointerException.
    this.loanerIds.addAll(loanerIds);
    this.preferredLanguage = preferredLanguage;
  }

  public List<Long> getLoanerIds() {
    return loanerIds;
  }

  public String getPreferredLanguage() {
    return preferredLanguage;
  }
}
