package com.lorrovik.dl.domain.membership;

/**
 * The status of a membership.
 */
public enum MembershipStatus {

  /**
   * The membership is the current one.
   */
  CURRENT,

  /**
   * The membership follows the current membership.
   */
  NEXT,

  /**
   * The membership was cancelled.
   */
  CANCELLED,

  /**
   * The membership is expired.
   */
  EXPIRED
}
