/*
 * Carries a loaner together with two consent flags, the one held before saving and the one
 * requested now, and turns the pair into a SyncConsentState. Jackson builds it through the
 * annotated constructor, matching JSON keys to parameters by the annotation names.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loaner.api.SyncConsentState;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ConsentChangeDTO extends POJO {

  private LoanerEntity loaner;
  private boolean consentBeforeSave;
  private boolean consentToSyncWithNR;

  @JsonCreator
  public ConsentChangeDTO(@JsonProperty("loaner") LoanerEntity loaner, @JsonProperty("consentBeforeSave") boolean consentBeforeSave, @JsonProperty("consentToSyncWithNR") boolean consentToSyncWithNR) {
    this.loaner = loaner;
    this.consentBeforeSave = consentBeforeSave;
    this.consentToSyncWithNR = consentToSyncWithNR;
  }

  public LoanerEntity getLoaner() {
    return loaner;
  }

  public void setLoaner(LoanerEntity loaner) {
    this.loaner = loaner;
  }

  public boolean getConsentBeforeSave() {
    return consentBeforeSave;
  }

  public void setConsentBeforeSave(boolean consentBeforeSave) {
    this.consentBeforeSave = consentBeforeSave;
  }

  public boolean getConsentToSyncWithNR() {
    return consentToSyncWithNR;
  }

  public void setConsentToSyncWithNR(boolean consentToSyncWithNR) {
    this.consentToSyncWithNR = consentToSyncWithNR;
  }

  /**
   * Only the requested flag decides removal. If consentToSyncWithNR is false, the result is
   * REMOVE_CONSENT whatever consentBeforeSave holds. If it is true, the result is KEEP_CONSENT
   * when consent already existed and ADD_CONSENT otherwise. Example: before=false, now=true gives
   * ADD_CONSENT.
   */
  public SyncConsentState getSyncConsentState() {
    if (consentToSyncWithNR) {
      if (consentBeforeSave) {
        return SyncConsentState.KEEP_CONSENT;
      } else {
        return SyncConsentState.ADD_CONSENT;
      }
    } else {
      return SyncConsentState.REMOVE_CONSENT;
    }
  }
}
