/*
 * Holds a protocol's name and display name, both required under bean validation.
 */
package com.lorrovik.dl.loaner.domain;

import javax.validation.constraints.NotNull;

public class NotificationProtocol {
  @NotNull
  public String name;
  @NotNull
  public String displayName;
}
