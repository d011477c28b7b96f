package com.lorrovik.dl.workflow;

import com.lorrovik.dl.api.POJO;
import com.googlecode.gentyref.GenericTypeReflector;

import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * A response's outcome is decided by the highest severity among its results: one FAILURE result
 * outweighs any number of SUCCESSFUL ones.
 */
public abstract class WorkflowResponse<E extends WorkflowResult> extends POJO
{
  /**
   * @apiNote Returns {@code true} if {@code responses} is <b>not</b> empty <b>AND</b> all responses are
   *          {@link #isSuccessful() successful}; otherwise {@code false}.
   */
  public static boolean allSuccessful(Collection<? extends WorkflowResponse<?>> responses)
  {
    // An empty collection yields false here, unlike Stream.allMatch alone, which is true for no
    // elements.
    return !responses.isEmpty() && responses.stream().allMatch(WorkflowResponse::isSuccessful);
  }

  /**
   * @apiNote Returns {@code true} if {@code responses} is <b>not</b> empty <b>AND</b> all responses are
   *          {@link #isSuccessful() successful} <b>OR</b> {@link #isUnsuccessfulButForceable() unsuccessful but forceable};
   *          otherwise {@code false}.
   */
  public static boolean allSuccessfulOrForceable(Collection<? extends WorkflowResponse<?>> responses)
  {
    return !responses.isEmpty() && responses.stream().allMatch(r -> r.isSuccessful() || r.isUnsuccessfulButForceable());
  }

  /**
   * @apiNote Returns {@code true} if {@code responses} is <b>not</b> empty <b>AND</b> all responses are
   *          {@link #isUnsuccessfulButForceable() unsuccessful but forceable}; otherwise {@code false}.
   */
  public static boolean allUnsuccessfulButForceable(Collection<? extends WorkflowResponse<?>> responses)
  {
    return !responses.isEmpty() && responses.stream().allMatch(WorkflowResponse::isUnsuccessfulButForceable);
  }

  /**
   * @apiNote Returns {@code true} if {@code responses} any responses are
   *          {@link #isSuccessful() successful}; otherwise false
   */
  public static boolean anySuccessful(Collection<? extends WorkflowResponse<?>> responses)
  {
    // Empty input yields false, as anyMatch finds no match.
    return responses.stream().anyMatch(WorkflowResponse::isSuccessful);
  }

  /**
   * @apiNote Returns {@code true} if {@code responses} any responses are
   *          {@link #isUnsuccessful() unsuccessful}; otherwise false
   */
  public static boolean anyUnsuccessful(Collection<? extends WorkflowResponse<?>> responses)
  {
    return responses.stream().anyMatch(WorkflowResponse::isUnsuccessful);
  }

  /**
   * The first type parameter, E, is resolved against the concrete subclass so the no-arg
   * constructor can pick the enum class at runtime.
   */
  private static final TypeVariable ENUM_TYPE = WorkflowResponse.class.getTypeParameters()[0];

  @NotNull
  @Size(min = 1)
  private final Set<E> results;

  public WorkflowResponse()
  {
    // This works only when a subclass binds E to a concrete enum type; left generic, E cannot be
    // resolved to an enum class.
    results = EnumSet.noneOf((Class) GenericTypeReflector.getTypeParameter(getClass(), ENUM_TYPE));
  }

  public WorkflowResponse(Set<E> results)
  {
    // EnumSet.copyOf throws on an empty set that is not already an EnumSet, since it cannot infer
    // the enum class from no elements.
    this.results = EnumSet.copyOf((Set) results);
  }

  public final void addResult(E result)
  {
    results.add(result);
  }

  public final void addResults(Collection<E> results)
  {
    this.results.addAll(results);
  }

  /**
   * Instead of adding a result, this method will clear <code>results</code> and add
   * the <code>result</code> was a result. This method is particularly helpful, when
   * you need to override a response.
   *
   * @param result the result to add as the only result
   */
  public final void overrideResults(E result)
  {
    results.clear();
    results.add(result);
  }

  public final void reset()
  {
    results.clear();
  }

  /**
   * Returns a set of results that have the same severity as (or "max severity"). In some cases, it may
   * be necessary to be able to look at the severity of this response and determine
   * whether or not it's actually successful. While this response will return a boolean value for
   * {@code isSuccessful()}, {@linkplain #isUnsuccessful()} et. al., this method provides an additional
   * degree of visibility. Useful for looking at results that have the same severity and for generating
   * notifications in the event of errors.
   */
  public final Set<E> getMaxSeverityResults()
  {
    // Returning early avoids getMaxResultSeverity, whose get() throws on an empty set.
    if (results.isEmpty()) { return results; }

    // Example: results with severities {0, 1, 1} give both severity-1 results; the returned set is
    // a new, independent copy.
    return results.stream().filter(e -> e.getResultType().severity() == getMaxResultSeverity()).collect(Collectors.toSet());
  }

  /**
   * Returns the {@link ResultType} that has the <i>maximum</i> severity from the set of
   * results. This method is similar to {@link #getMaxSeverityResults()} except that it does
   * not return a {@link Set} of {@link Enum}s.
   * @return a {@link ResultType} for which there is a result that maps to it
   */
  public ResultType getResultTypeWithMaxSeverity()
  {
    // Yields null when there are no results, so callers must handle an empty response.
    return results.stream()
                  .map(E::getResultType)
                  .max(Comparator.comparing(ResultType::severity))
                  .orElse(null);
  }

  private int getMaxResultSeverity()
  {
    // Precondition: results must not be empty, or get() throws NoSuchElementException; every
    // caller checks emptiness first.
    return results.stream().map(r -> r.getResultType().severity()).max(Integer::compareTo).get();
  }

  public final boolean has(E result)
  {
    Objects.requireNonNull(result, "the result cannot be null");

    return results.contains(result);
  }

  /**
   * @return {@code true}, if the only outcome in {@link #results} is <code>result</code>;
   * otherwise {@code false}
   */
  public final boolean hasOnly(E result)
  {
    Objects.requireNonNull(result, "the result cannot be null");

    return results.size() == 1 && results.contains(result);
  }

  public final boolean isEmpty()
  {
    return results.isEmpty();
  }

  /**
   * Determines if the responses was successful. Another way to say
   * this is, if all step and/or processes of the workflow was completed successfully.
   */
  public final boolean isSuccessful()
  {
    // An empty response is never successful, so a response with no results added yet does not
    // count as passing.
    return !results.isEmpty() && getMaxResultSeverity() == ResultType.SUCCESSFUL.severity();
  }

  /**
   * Returns {@code true} if this response was <i>NOT</i> completed successfully, however, it can be
   * "forced" to continue.
   */
  public final boolean isUnsuccessfulButForceable()
  {
    return !results.isEmpty() && getMaxResultSeverity() == ResultType.UNSUCCESSFUL_FORCEABLE.severity();
  }

  /**
   * Returns {@code true} if this response was <i>NOT</i> completed successfully <i>AND</i> cannot be
   * "forced" to continue.
   */
  public final boolean isUnsuccessfulAndNotForceable()
  {
    return !results.isEmpty() && getMaxResultSeverity() == ResultType.UNSUCCESSFUL_NOT_FORCEABLE.severity();
  }

  /**
   * Returns {@code true} if this response was <i>NOT</i> completed successfully.
   */
  public final boolean isUnsuccessful()
  {
    if (results.isEmpty()) { return false; }

    int maxResultSeverity = getMaxResultSeverity();

    // FAILURE (3) is deliberately not counted as unsuccessful; isFailure covers it separately.
    return maxResultSeverity == ResultType.UNSUCCESSFUL_FORCEABLE.severity() ||
           maxResultSeverity == ResultType.UNSUCCESSFUL_NOT_FORCEABLE.severity();
  }

  public final boolean isFailure()
  {
    return !results.isEmpty() && getMaxResultSeverity() == ResultType.FAILURE.severity();
  }
}
