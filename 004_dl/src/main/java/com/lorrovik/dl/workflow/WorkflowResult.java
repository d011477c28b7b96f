package com.lorrovik.dl.workflow;

import java.io.Serializable;

/**
 * Implementations are meant to be enums; E should be the implementing enum itself so that asEnum's
 * cast holds.
 */
public interface WorkflowResult<E extends Enum<E>> extends Comparable<E>, Serializable
{
  default E asEnum()
  {
    // Unchecked cast; it fails with ClassCastException at use if the implementing type is not E.
    return (E) this;
  }

  ResultType getResultType();

  /**
   * Determines if the result was a <b>failure</b>.
   * Derivative implementations can override this method in order to provide more
   * expressive and/or precise semantics.
   */
  default boolean isFailure()
  {
    return getResultType() == ResultType.FAILURE;
  }

  /**
   * Determines if the result was a <b>successful</b>.
   * Derivative implementations can override this method in order to provide more
   * expressive and/or precise semantics.
   */
  default boolean isSuccessful()
  {
    return getResultType() == ResultType.SUCCESSFUL;
  }

  /**
   * Returns {@code true} if this result was <i>NOT</i> completed successfully.
   * Derivative implementations can override this method in order to provide more
   * expressive and/or precise semantics.
   */
  default boolean isUnsuccessful()
  {
    // FAILURE is excluded, so a failed result reports false here and true only from isFailure.
    return getResultType() == ResultType.UNSUCCESSFUL_FORCEABLE ||
           getResultType() == ResultType.UNSUCCESSFUL_NOT_FORCEABLE;
  }

  /**
   * Returns {@code true} if this result was <i>NOT</i> completed successfully <i>AND</i> cannot be
   * "forced" to continue.
   * Derivative implementations can override this method in order to provide more
   * expressive and/or precise semantics.
   */
  default boolean isUnsuccessfulAndNotForceable()
  {
    return getResultType() == ResultType.UNSUCCESSFUL_NOT_FORCEABLE;
  }

  /**
   * Returns {@code true} if this result was <i>NOT</i> completed successfully, however, it can be
   * "forced" to continue.
   * Derivative implementations can override this method in order to provide more
   * expressive and/or precise semantics.
   */
  default boolean isUnsuccessfulButForceable()
  {
    return getResultType() == ResultType.UNSUCCESSFUL_FORCEABLE;
  }

  /**
   * Defaults let each enum constant opt out of display or text individually by overriding.
   */
  default boolean isVisibleInUI() { return true; }

  default boolean hasText() { return true; }
}
