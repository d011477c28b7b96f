/*
 * Three protocol constants, each carrying a string value equal to its own constant name.
 */
package com.lorrovik.dl.userrealm;

public enum LoanCollaborationProtocol {

  NCIP("NCIP"),
  ISO18626("ISO18626"),
  ORDER_RECEIPT("ORDER_RECEIPT");

  private final String value;

  LoanCollaborationProtocol(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}
