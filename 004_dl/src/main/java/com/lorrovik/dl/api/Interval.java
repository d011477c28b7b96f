/*
 * Immutable pair of Comparable endpoints in which a null endpoint stands for an unbounded side,
 * created through static factories and read back as Optionals. Jackson builds instances from the
 * "from" and "to" JSON properties through the interval factory. The nested ValidInterval
 * annotation and IntervalValidator let Bean Validation reject an interval whose start lies after
 * its end, while intervals open on either side pass unchecked.
 */
package com.lorrovik.dl.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;
import java.util.Optional;

import jakarta.validation.Constraint;
import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.builder.ToStringBuilder;

/*
 * A generic interval class that allows infinite
 * intervalboundaries.
 *
 */
public final class Interval<ENDPOINT extends Comparable> {

	@JsonProperty("from")
	private final ENDPOINT from;

	@JsonProperty("to")
	private final ENDPOINT to;

	/**
	 * Private, so the static factories are the only way to create instances, and a null argument
	 * means that side is unbounded.
	 */
	private Interval(@JsonProperty("from") ENDPOINT from, @JsonProperty("to") ENDPOINT to) {
		super();
		this.from = from;
		this.to = to;
	}

    /**
     * Jackson calls this factory to deserialize, so a property absent from the JSON leaves that
     * endpoint null and the interval open on that side.
     */
    @JsonCreator
	public static <ENDPOINT extends Comparable> Interval<ENDPOINT> interval(@JsonProperty("from") ENDPOINT from, @JsonProperty("to") ENDPOINT to) {
		return new Interval<ENDPOINT>(from, to);
	}

	public static <ENDPOINT extends Comparable> Interval<ENDPOINT> infiniteIntervalTo(
			ENDPOINT to) {
		return new Interval<ENDPOINT>(null, to);
	}

	public static <ENDPOINT extends Comparable> Interval<ENDPOINT> infiniteIntervalFrom(
			ENDPOINT from) {
		return new Interval<ENDPOINT>(from, null);
	}

	/**
	 * Empty when the interval is unbounded below, as built by infiniteIntervalTo.
	 */
	public Optional<ENDPOINT> from() {
		return Optional.ofNullable(from);
	}

	public Optional<ENDPOINT> to() {
		return Optional.ofNullable(to);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Interval<?> that = (Interval<?>) o;
		return Objects.equals(from, that.from) &&
				Objects.equals(to, that.to);
	}

	@Override
	public int hashCode() {
		return Objects.hash(from, to);
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.append("from", from)
				.append("to", to)
				.toString();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.METHOD, ElementType.FIELD})
	@Constraint(validatedBy = IntervalValidator.class)
	public @interface ValidInterval {
		// The default is a message key, which the validation message interpolator resolves to
		// text.
		String message() default "{com.lorrovik.dl.validation.interval}";
	}

	public static class IntervalValidator implements ConstraintValidator<ValidInterval, Interval<? extends Comparable>> {

		@Override
		public boolean isValid(Interval<? extends Comparable> interval, ConstraintValidatorContext context) {
			// When either end is open, no ordering can be violated, so the interval is accepted.
			if (interval.from().isPresent() && interval.to().isPresent()) {
				// Equal endpoints are valid: from 5 to 5 gives compareTo 0 and passes, while from
				// 6 to 5 gives a positive result and fails.
				return interval.from().get().compareTo(interval.to().get()) <= 0;
			}
			return true;
		}
	}

}
