package com.lorrovik.dl.workflow;

@SuppressWarnings({"PMD.RedundantFieldInitializer"})
public enum ResultType
{
  /**
   * Represents the outcome of a step, process and/or workflow that was successful.
   */
  SUCCESSFUL(0),

  /**
   * Represents the outcome of a step, process and/or workflow that was <b>NOT</b> successful
   * but can be <b>forced</b> to proceed.
   */
  UNSUCCESSFUL_FORCEABLE(1),

  /**
   * Represents the outcome of a step, process and/or workflow that was <b>NOT</b> successful
   * <b>NOR</b> <b>forceable</b>.
   */
  UNSUCCESSFUL_NOT_FORCEABLE(2),

  /**
   * Represents a failure of a step workflow.
   */
  FAILURE(3);

  // Severity orders outcomes from 0 (successful) to 3 (failure); responses compare only this
  // number, so the order of values here decides which result dominates.
  private int severity;

  ResultType(int severity)
  {
    this.severity = severity;
  }

  public int severity()
  {
    return severity;
  }
}
