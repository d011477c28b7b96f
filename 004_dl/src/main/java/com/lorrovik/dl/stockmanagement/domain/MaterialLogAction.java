/*
 * Kinds of event a material log records; MaterialLog stores them by constant name, so renaming one
 * changes stored values.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum MaterialLogAction {

  STATE_CHANGE,
  CHECKOUT,
  CHECKIN,
  PSEUDO_CHECKIN,
  LOAN_FORWARD,
  RENEW,
  RECORDID_CHANGE,
  LOAN_SUSPENDED,
  LOAN_SUSPENDED_ALLEGEDLY_RETURNED,
  ALARM_TRIGGERED,
  REMOTE_CHECKIN
}
