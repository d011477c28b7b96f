/*
 * Mutable holder for a notification's title, message and target loaner ids, plus an optional
 * sender email override. The no-argument constructor and setters allow bean-style filling, while
 * the three-argument constructor leaves the override null.
 */
package com.lorrovik.dl.loaner.domain;

import java.util.List;

public class CustomNotificationDTO {

  private String title;
  private String message;
  /**
   * Package-private, unlike the other fields, so classes in this package can reach it directly.
   * The constructor and setter keep the given list reference rather than a copy.
   */
  List<Long> loanerIds;
  private String senderEmailOverride;

  public CustomNotificationDTO() {
  }

  public CustomNotificationDTO(String title, String message, List<Long> loanerIds) {
    this.title = title;
    this.message = message;
    this.loanerIds = loanerIds;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public List<Long> getLoanerIds() {
    return loanerIds;
  }

  public void setLoanerIds(List<Long> loanerIds) {
    this.loanerIds = loanerIds;
  }

  public String getSenderEmailOverride() {
    return senderEmailOverride;
  }

  public void setSenderEmailOverride(String senderEmailOverride) {
    this.senderEmailOverride = senderEmailOverride;
  }
}
